package com.talsatro.perfectgym.entitiesendpoint.responses

/**
 * Whether a scanned club entrance code lets the member in, with the server's message.
 */
class VerifyClubEntranceByQrCodeGoApiDto(val success: Boolean, val message: String)
