/*
 * Enumerates seven payment states, with ordinals following declaration order from Unknown.
 */
package com.talsatro.perfectgym.data

enum class PaymentStatus {
    Unknown,
    Succeed,
    Failed,
    InProgress,
    ToPay,
    NothingToPay,
    SucceedConfirmed
}
