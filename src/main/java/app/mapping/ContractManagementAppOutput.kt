/*
 * Holds one Boolean stream that reports whether contract management is busy.
 */
package app.mapping

import io.reactivex.Observable


data class ContractManagementAppOutput(
    val isBusyS: Observable<Boolean>
)
