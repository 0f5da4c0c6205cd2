/*
 * Bundles four untyped observable streams into one data class compared by value.
 */
package app.mapping

import io.reactivex.Observable

data class CheckInGenerateQrCodeAppOutput(
    val selectedClubIdS: Observable<*>,

    val generateQrCodeInProgressS: Observable<*>,

    val userQrCodeDataS: Observable<*>,

    val fmQrCodeDataS: Observable<*>,

)
