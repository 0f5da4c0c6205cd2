/*
 * Immutable snapshot of screen flags and account data, compared and copied by value as a data
 * class.
 */
package app.navigation

import com.talsatro.perfectgym.data.Account

data class ScreenState(
    val isInProgress: Boolean,
    val isGuest: Boolean,
    val userAccount: Account?,
    val isProductsAndServicesAvailable: Boolean,
    val isGoalsAvailable: Boolean,
    val remoteAccountId: Long?,
    val showRemoveAccountDialog: Boolean,
    val isDigitalMemberCardEnabled: Boolean,
) {
    /**
     * Labels the output State instead of the class name and prints null for any unset nullable
     * field.
     */
    override fun toString(): String =
        "State(isInProgress=$isInProgress, isGuest=$isGuest, userAccount=$userAccount, " +
            "isProductsAndServicesAvailable=$isProductsAndServicesAvailable, isGoalsAvailable=$isGoalsAvailable, " +
            "remoteAccountId=$remoteAccountId, showRemoveAccountDialog=$showRemoveAccountDialog, " +
            "isDigitalMemberCardEnabled=$isDigitalMemberCardEnabled)"
}
