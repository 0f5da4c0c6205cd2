package com.talsatro.perfectgym.data.repo

import qg.g_2

/**
 * Extends the trigger with the token stream every authenticated fetch needs.
 */
interface TokenI: RepoTriggerI {
    val tokenS: g_2<*>
}
