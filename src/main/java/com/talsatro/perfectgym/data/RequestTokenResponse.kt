/*
 * Wraps a single request token, which may be null.
 */
package com.talsatro.perfectgym.data

data class RequestTokenResponse(val requestToken: String?)
