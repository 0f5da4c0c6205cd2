package com.talsatro.perfectgym.data.repo

import qg.g_2

/**
 * Plain class, unlike RemoteAccountT, so equality is by identity.
 */
class TokenT(override val tokenS: g_2<*>, override val triggerS: g_2<*>): TokenI
