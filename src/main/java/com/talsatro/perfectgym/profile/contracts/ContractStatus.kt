/*
 * Maps each contract status to the string resource used as its list section header.
 */
package com.talsatro.perfectgym.profile.contracts

import androidx.annotation.StringRes
import com.perfectgym.perfectgymgo2.oktopus.R

enum class ContractStatus(@StringRes val headerRes: Int) {
    Current(R.string.android_contracts_header_active),
    Ended(R.string.android_contracts_header_ended),
    NotStarted(R.string.android_contracts_header_not_started),
    Freezed(R.string.android_contracts_header_freezed)
}
