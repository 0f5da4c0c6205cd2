/*
 * Groups the charges banner's three display modes under one object, so callers name them as
 * ContractDetails.ChargesVisibility.
 */
package com.talsatro.perfectgym.profile.contracts.details

/**
 * Names of the contract details screen: whether a charges banner shows, with or without its pay
 * buttons.
 */
object ContractDetails {
    enum class ChargesVisibility { VISIBLE_WITH_BUTTONS, VISIBLE_NO_BUTTONS, INVISIBLE }
}
