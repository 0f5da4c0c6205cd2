package app.mapping

import qg.g_2

/**
 * Pairs the referrals output streams with a single command stream, typed with a wildcard.
 */
data class ReferralsAppModelOutput(val output: ReferralsAppOutput, val commandS: g_2<*>)
