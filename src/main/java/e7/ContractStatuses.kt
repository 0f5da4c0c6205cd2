/*
 * Holds the names of every ContractStatus constant, in declaration order.
 */
package e7

import com.talsatro.perfectgym.profile.contracts.ContractStatus

internal object ContractStatuses {
    val statusNames = ContractStatus.entries.map { it.name }
}
