package com.talsatro.perfectgym.data

/**
 * Both lists default to empty, so an absent set of charges reads as none rather than null.
 */
data class Charges(
        val outstandingCharges: List<ContractCharge> = emptyList(),
        val upcomingCharges: List<ContractCharge> = emptyList()) {
    /** Which of the two lists a charge is in. */
    enum class Kind { OUTSTANDING, UPCOMING }
}
