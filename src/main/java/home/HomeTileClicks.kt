/*
 * Each shortcut tile has one singleton ComponentEvent with a Unit payload, so a handler tells taps
 * apart by which object arrives.
 */
package home

import ui.ComponentEvent

// The taps on the home screen's shortcut tiles (HomeTileHolder), one a tile.
object BuyProductsClick : ComponentEvent<Unit>
object CoursesBookingClick : ComponentEvent<Unit>
/** The facility booking tile's tap. */
object ClassHeader : ComponentEvent<Unit>
object ManageMembershipsClick : ComponentEvent<Unit>
object MobileCheckInGenerateQrCodeClick : ComponentEvent<Unit>
object MobileCheckInScanQrCodeClick : ComponentEvent<Unit>
