@file:Suppress("UNCHECKED_CAST")

package app.model

import app.mapping.AuthAppOutput
import app.onlinejoin.OnlineJoinViewS

/** The online-join address as the e-mail screen reads it: the load results. */
val OnlineJoinViewS.second get() = requestsContractsS

/** The e-mail the user gave, as the password screen reads it. */
val AuthAppOutput.email: io.reactivex.Observable<String> get() = providedEmailS

/** A log-in for an address that no account has, as the password screen shows it; empty until one fails so. */
val AuthAppOutput.error: io.reactivex.Observable<String> get() = (authAccNotFoundS as io.reactivex.Observable<Any>)
    .map { app.support.Translator.translate(com.perfectgym.perfectgymgo2.oktopus.R.string.api_error_account_not_found) }.startWith("")

/** The server's answer to a submitted two-factor code: a holder, empty while there is no error. */
val AuthAppOutput.errorFromServer: io.reactivex.Observable<*> get() = twoFactorCodeErrorS

/** Whether a log-in step is running. */
val AuthAppOutput.loading: io.reactivex.Observable<Boolean> get() = authInProgressS

/** The secret to set up two-factor authentication with: a holder, empty until it is loaded. */
val AuthAppOutput.twoFactorSecret: io.reactivex.Observable<Any> get() = twoFactorSecretS as io.reactivex.Observable<Any>

/** The server's answer to the setup code: a holder, empty while there is no error. */
val AuthAppOutput.twoFactorCodeError: io.reactivex.Observable<app.support.Option> get() = twoFactorCodeErrorS as io.reactivex.Observable<app.support.Option>

/** Whether two-factor setup may be skipped. */
val AuthAppOutput.twoFactorSkippable: io.reactivex.Observable<Boolean> get() = twoFactorSkippableS as io.reactivex.Observable<Boolean>

/** Whether a log-in step is running, as the two-factor setup reads it. */
val AuthAppOutput.userToken2S: io.reactivex.Observable<Boolean> get() = authInProgressS

/** The e-mail the user gave, as the first-password screen reads it. */
val AuthAppOutput.primaryTeamShortNameS: io.reactivex.Observable<String> get() = providedEmailS

/** Whether a log-in step is running, as the first-password screen reads it. */
val AuthAppOutput.isAuthingS: io.reactivex.Observable<Boolean> get() = authInProgressS

/** Whether the account was made through Facebook. */
val AuthAppOutput.facebookSelectedS: io.reactivex.Observable<Boolean> get() = isFacebookLoginS

/** The log-in token, as the reset-password screen reads it. */
val AuthAppOutput.authS: io.reactivex.Observable<Any> get() = userTokenS as io.reactivex.Observable<Any>

/** The e-mail the user gave, as the membership screen reads it. */
val AuthAppOutput.providedEmail: io.reactivex.Observable<String> get() = providedEmailS

/** The password the user gave (a holder, empty once logged in), as the membership screen reads it. */
val AuthAppOutput.providedPassword: io.reactivex.Observable<*> get() = providedPasswordS

/** Whether a log-in step is running, as the membership screen reads it. */
val AuthAppOutput.authInProgress: io.reactivex.Observable<Boolean> get() = authInProgressS
