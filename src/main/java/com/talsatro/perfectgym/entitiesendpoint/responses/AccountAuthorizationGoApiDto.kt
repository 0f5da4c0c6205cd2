/*
 * Response holding an authorization token, its type and header text, an email-confirmed flag, an
 * action string and an optional expiry time, read by Moshi. The nested Action enum lists the known
 * action names with matching JSON names, but the action property itself stays a plain String.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountAuthorizationGoApiDto(
    val token: String,
    val action: String,
    val isEmailConfirmed: Boolean,
    val tokenType: String,
    val authorizationHeader: String,
    val expireTime: String? = null,
) {

    /**
     *     LogIn,
     *     SignUp,
     *     WaitingForEmailConfirmation,
     *     LogInShouldSetupTwoFactor,
     *     TwoFactorSetupRequired,
     *     TwoFactorCodeRequired
     */
    enum class Action(val value: String) {

        @Json(name = "LogIn")
        logIn("LogIn"),

        @Json(name = "SignUp")
        signUp("SignUp"),

        @Json(name = "WaitingForEmailConfirmation")
        waitingForEmailConfirmation("WaitingForEmailConfirmation"),

        @Json(name = "LogInShouldSetupTwoFactor")
        logInShouldSetupTwoFactor("LogInShouldSetupTwoFactor"),

        @Json(name = "TwoFactorSetupRequired")
        twoFactorSetupRequired("TwoFactorSetupRequired"),
        @Json(name = "TwoFactorCodeRequired")
        twoFactorCodeRequired("TwoFactorCodeRequired"),
    }

}
