/*
 * A contract row for the contracts list, carrying the status that groups rows under headers.
 */
package e7

import com.talsatro.perfectgym.profile.contracts.ContractStatus

data class Contract(
        override val id: Long,
        val name: String,
        val status: ContractStatus
) : ListItem()
