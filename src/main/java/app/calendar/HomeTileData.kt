package app.calendar

/** Which of the home screen's shortcut tiles are switched on (the manage-memberships tile always is). */
data class HomeTileData(
    val buyProducts: Boolean,
    val coursesBooking: Boolean,
    val facilityBooking: Boolean,
    val mobileCheckInGenerateQrCode: Boolean,
    val mobileCheckInScanQrCode: Boolean
)
