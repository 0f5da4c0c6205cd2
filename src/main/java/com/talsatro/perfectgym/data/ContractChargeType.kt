/*
 * Each charge type keeps its exact string form, and lookup by string falls back to OTHER.
 */
package com.talsatro.perfectgym.data

enum class ContractChargeType(val value: String) {
    PRORATA("Prorata"),
    ADMIN_FEE("AdminFee"),
    JOINING_FEE("JoiningFee"),
    PREPAID("Prepaid"),
    MEMBERSHIP("Membership"),
    FREEZE("Freeze"),
    MANUAL("Manual"),
    OTHER("Other"),
    REJECTION_FEE("RejectionFee"),
    UPFRONT("Upfront"),
    ADDON("AddOn"),
    CLASS_IN_ADVANCE("ClassInAdvance"),
    CLASS_IN_ARREARS("ClassInArrears"),
    ;

    /**
     * Matching is exact and case-sensitive over a linear scan of entries, so "AddOn" gives ADDON
     * while "addon" and "ADDON" both give OTHER.
     */
    companion object {
        // Unknown values fall back to OTHER
        @JvmStatic
        fun fromValue(value: String): ContractChargeType = entries.find { it.value == value } ?: OTHER
    }
}
