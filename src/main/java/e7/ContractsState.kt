/*
 * Screen state that ContractsScreen renders; toString labels it State rather than by the class
 * name.
 */
package e7

import com.talsatro.perfectgym.data.RemoteAccountContract

data class ContractsState(
        val contracts: List<RemoteAccountContract>,
        val isInProgress: Boolean,
        val isBuyContractAvailable: Boolean
) {
    override fun toString(): String =
            "State(contracts=$contracts, isInProgress=$isInProgress, isBuyContractAvailable=$isBuyContractAvailable)"
}
