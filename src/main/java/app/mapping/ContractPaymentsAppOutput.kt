package app.mapping

import qg.g_2

/**
 * Holds the charges stream and a busy flag.
 */
internal data class ContractPaymentsAppOutput(
    val chargesS: g_2<*>,
    val isBusyS: g_2<Boolean>
)
