package com.talsatro.perfectgym.data.repo

import qg.g_2

/**
 * Data class, so equality compares the three stream references.
 */
data class RemoteAccountT(
    override val tokenS: g_2<*>,
    override val remoteAccountId: g_2<*>,
    override val triggerS: g_2<*>
): RemoteAccountI
