/*
 * Gives the home screen's tile, class header, check-in and badge types the names the tile code
 * uses; an alias is the same type, not a wrapper, so an event sent under one name matches a check
 * for the other, and TileRows only holds the three row layouts.
 */
package tiles

import android.widget.LinearLayout

// The shortcut tiles' taps under the names the home screen listens for.
typealias HomeTileEventFirst = home.BuyProductsClick
typealias HomeTileEventSecond = home.ManageMembershipsClick
typealias HomeTileEventThird = home.MobileCheckInScanQrCodeClick
typealias HomeTileEventFourth = home.CoursesBookingClick
typealias OpenGroupClassDialog = home.ClassHeader
typealias OpenCamera = home.MobileCheckInGenerateQrCodeClick

/** The notifications button's state: the count of new notifications. */
typealias NotificationsButtonState = app.calendar.BadgeState

/** The three rows the shortcut tiles are laid out in. */
class TileRows(val rowOne: LinearLayout, val rowTwo: LinearLayout, val rowThree: LinearLayout)
