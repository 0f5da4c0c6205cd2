package com.talsatro.perfectgym.data.repo

import qg.g_2

/**
 * Adds a remote account id stream on top of the token and trigger.
 */
interface RemoteAccountI: TokenI {
    /**
     * Untyped stream; fetchers decide what element type they read from it.
     */
    val remoteAccountId: g_2<*>
}
