/*
 * Carries the server's next-step answer as a raw string. Action turns that string into a known
 * step by exact, case-sensitive match.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * The server's answer to an e-mail check: which step the app takes next for that address.
 */
@JsonClass(generateAdapter = true)
data class VerifyEmailGoApiDto(val action: String) {

    enum class Action(val action: String) {
        LOG_IN("LogIn"),
        PASSWORD_FB("PasswordFb"),
        SIGN_UP("SignUp"),
        ON_LINE_JOIN("OnLineJoin");

        companion object {
            /**
             * Returns null for any string that no constant carries, such as "login" or an unknown
             * new step, so callers must handle a missing Action.
             */
            fun fromValue(value: String): Action? = values().firstOrNull { it.action == value }
        }
    }
}
