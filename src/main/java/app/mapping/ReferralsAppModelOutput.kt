/*
 * Pairs the referral output streams with a separate command stream.
 */
package app.mapping

import io.reactivex.Observable


data class ReferralsAppModelOutput(val output: ReferralsAppOutput, val commandS: Observable<*>)
