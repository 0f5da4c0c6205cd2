/*
 * Carries one observable command stream whose element type is left unspecified.
 */
package app.mapping

import io.reactivex.Observable

data class EvlaBexDialogAppModelOutput(val commandS: Observable<*>)
