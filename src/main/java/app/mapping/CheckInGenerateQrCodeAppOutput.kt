package app.mapping

/**
 * Groups the four stream fields exposed by the check-in QR screen.
 */
data class CheckInGenerateQrCodeAppOutput(
    val selectedClubIdS: qg.g_2,

    val generateQrCodeInProgressS: qg.g_2,

    val userQrCodeDataS: qg.g_2,

    val fmQrCodeDataS: qg.g_2,

)
