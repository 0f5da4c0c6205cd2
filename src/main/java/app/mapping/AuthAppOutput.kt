/*
 * Bundles the reactive output streams of the authentication flow into one value, so a consumer
 * subscribes to each field on its own: token, email verification and confirmation, progress,
 * credentials, account deletion, logout and two-factor events.
 */
package app.mapping

import io.reactivex.Observable


data class AuthAppOutput(
     val userTokenS : Observable<*>,
     val verifyEmailActionS : Observable<Any>,
     val authAccNotFoundS : Observable<String>,
     val isEmailConfirmedS : Observable<Boolean>,
     val authInProgressS : Observable<Boolean>,
     val providedEmailS : Observable<String>,
     val providedPasswordS : Observable<String>,
     val isFacebookLoginS : Observable<Boolean>,
     val emailErrorS : Observable<Unit>,
     val deleteAccountRequestFinishedS: Observable<Unit>,
     val logoutS : Observable<Unit>,
     val twoFactorSecretS : Observable<String>,
     val twoFactorCodeErrorS : Observable<Unit>,
     val twoFactorSkippableS : Observable<Unit>,
     val twoFactorResolvedS : Observable<Unit>
)
