package app.mapping

import qg.g_2

/**
 * Holds only a busy flag stream for contract management.
 */
internal data class ContractManagementAppOutput(
    val isBusyS: g_2<Boolean>
)
