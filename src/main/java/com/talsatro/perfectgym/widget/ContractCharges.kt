/*
 * Holds the PaymentState enum, which lists the states a payment can be in.
 */
package com.talsatro.perfectgym.widget

class ContractCharges {

    enum class PaymentState {
        PAY,
        IN_PROGRESS,
        FAILURE,
        PAID,
        NOTHING_TO_PAY
    }
}
