package app.onlinejoin

import io.reactivex.Observable

/**
 * The online-join address as the welcome and e-mail screens read it: the load result, and whether
 * the offer to join online is shown.
 */
data class OnlineJoinViewS(
    val requestsContractsS: Observable<*>,
    val showConfirmBannerS: Observable<Boolean>
)

/** The online-join address has been loaded. */
data class ContractsLoaded(val url: String)
