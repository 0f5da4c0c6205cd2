/*
 * Maps feature strings to enum constants through each constant's value. fromValue scans entries in
 * order, compares value exactly and case-sensitively, and falls back to UNKNOWN for any unmatched
 * string.
 */
package com.talsatro.perfectgym.data

enum class DynamicFeature(
    val value: String
) {
    CLASSES("Classes"),
    CLASSES_RATINGS("Ratings"),
    CLASSES_WHO_IS_IN("ClassesWhoIsIn"),
    CLUB_GAMES("ClubGames"),
    CLUB_WHO_IS_IN("ClubWhoIsIn"),
    COURSES("Courses"),
    DIGITAL_MEMBER_CARD("DigitalMemberCard"),
    FACILITY_BOOKING("FacilityBooking"),
    FAMILY_BOOKING("FamilyBooking"),
    GOALS("Goals"),
    INSTRUCTORS("Instructors"),
    /**
     * Lookups match the value string, not the constant name, so this constant answers to
     * "MobileCheckIn".
     */
    MOBILE_CHECK_IN_GENERATE_QR_CODE("MobileCheckIn"),
    MOBILE_CHECK_IN_SCAN_QR_CODE("MobileCheckInQRCodeScan"),
    PAYMENTS_PRODUCTS("ProductPayments"),
    PAYMENTS_CONTRACT("ContractPayments"),
    PERFECT_SCORE("PerfectScore"),
    PERSONAL_TRAININGS("PersonalTrainings"),
    REFERRALS("Referrals"),
    /**
     * Returned for every unmatched string, and also when the input is exactly "unknown".
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * For example, fromValue("Ratings") gives CLASSES_RATINGS, while "classes" gives UNKNOWN
         * because case must match.
         */
        @JvmStatic
        fun fromValue(value: String): DynamicFeature = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
