package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Every auth field is a separate stream; the Unit streams only signal events.
 */
data class AuthAppOutput(
     val userTokenS : g_2<*>,
     val verifyEmailActionS : g_2<Any>,
     val authAccNotFoundS : g_2<String>,
     val isEmailConfirmedS : g_2<Boolean>,
     val authInProgressS : g_2<Boolean>,
     val providedEmailS : g_2<String>,
     val providedPasswordS : g_2<String>,
     val isFacebookLoginS : g_2<Boolean>,
     val emailErrorS : g_2<Unit>,
     val deleteAccountRequestFinishedS: g_2<Unit>,
     val logoutS : g_2<Unit>,
     val twoFactorSecretS : g_2<String>,
     val twoFactorCodeErrorS : g_2<Unit>,
     val twoFactorSkippableS : g_2<Unit>,
     val twoFactorResolvedS : g_2<Unit>
)
