/*
 * Validity trigger kinds keyed by string value, with an UNKNOWN fallback.
 */
package com.talsatro.perfectgym.data

enum class ValidityTrigger(val value: String) {
    AT_RETAIL("AtRetail"),
    AT_FIRST_USE("AtFirstUse"),
    AT_CONTRACT_START("AtContractStart"),
    UNKNOWN("Unknown"),
    ;

    companion object {
        /**
         * The match is case-sensitive, so "atretail" yields UNKNOWN.
         */
        @JvmStatic
        fun fromString(value: String) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
