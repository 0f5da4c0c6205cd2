package app.checkin

/** A row of the scan screen's people: the account itself (a null id) or one of its family members. */
data class HomeState(val id: Long?, val firstName: String?, val lastName: String?, val label: String, val photoUrl: String?)

/** A person's row tapped on the scan screen: whom the next scanned code is for (null: the account itself). */
data class MemberIdWrapper(val memberId: Long?)

/** A club's code that the camera read, as the scan screen's model takes it. */
data class ScanResult(val value: String)

/** A club's code that the camera read. */
data class QrCodeScanned(val text: String) {
    fun toModelEvent() = ScanResult(text)
}

/** The club let the member in, with the server's message. */
data class AccessGrantedMessage(val message: String)

/** The club refused the member, with the server's message. */
data class AccessDeniedMessage(val message: String)

/** The scan is paused or resumed (the view's scan button). */
object Trigger

/** The shown result (or error) is dismissed. */
object CloseClicked

/** The app's system settings are asked for (to grant the camera). */
object SettingsClicked

/** The screen is closed. */
object ScreenClicked

/** An error is shown. */
object OpenClicked

/** No check-in result is shown. */
object Closed

/**
 * The scan screen: the account and its family members (these only with family booking), whom the
 * codes are for, whether a check-in runs, whether the camera scans, and the last result
 * ([AccessGrantedMessage], [AccessDeniedMessage] or [Closed]).
 */
data class CheckInScanQrCodeState(
    val people: List<HomeState>,
    val selected: HomeState?,
    val isLoading: Boolean,
    val isScanning: Boolean,
    val result: Any,
    val isErrorVisible: Boolean
)
