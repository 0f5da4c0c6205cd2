/*
 * Maps product availability rules to their string codes and back.
 */
package com.talsatro.perfectgym.data

enum class ProductAvailability(val value: String) {
    EVERYONE("Everyone"),
    DURING_REGISTRATION("OnlyDuringRegistration"),
    WITH_ACTIVE_CONTRACT("WithActiveContract"),
    WITH_PAYMENT_PLAN("WithPaymentPlan"),
    WITHOUT_CONTRACT("WithoutContract"),
    UNKNOWN("Unknown"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match on value; any unmatched code, e.g. "everyone", yields
         * UNKNOWN instead of throwing.
         */
        @JvmStatic
        fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
