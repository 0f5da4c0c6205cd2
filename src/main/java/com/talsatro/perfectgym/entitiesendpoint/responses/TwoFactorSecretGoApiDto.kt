package com.talsatro.perfectgym.entitiesendpoint.responses

/**
 * The secret for an authenticator app, also as an otpauth:// URI.
 */
class TwoFactorSecretGoApiDto(val secret: String, val otpAuthUri: String)
