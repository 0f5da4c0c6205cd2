/*
 * Decides which status box a class details screen shows and builds that screen's state. The
 * capacity checks compare attendeesCount with attendeesLimit and the standby limit. boxTypeOfData
 * turns those checks, plus the user's own reservation, into one BoxType. The box helpers map that
 * type to texts, icons and colours, and buildBoxModel combines them with class details into a
 * ClassDetailsState. Every check returns false, and every spot count returns null, when
 * attendeesLimit is null.
 */
package app.quanovio

import com.talsatro.perfectgym.classes.BoxType
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.UserReservationStatus
import com.talsatro.perfectgym.data.WithAttendees
import com.perfectgym.perfectgymgo2.oktopus.R
import app.classes2.ClassDetailsState
import app.classes2.HeaderState

/**
 * True when at least 70% of the spots are taken but the class is not full in either sense.
 * Example: with limit 10, standby 2 and count 7, the ratio is 7/10 = 0.7, which gives true.
 */
internal fun WithAttendees.isAlmostFull(): Boolean {
    val attendeesLimit = attendeesLimit ?: return false
    if (isFullWithStandby() || isFullyBooked()) return false
    val spotsInPercents = attendeesCount.toDouble() / attendeesLimit
    return spotsInPercents >= 0.7
}

/**
 * True when the regular spots are gone but standby spots remain, since it yields to
 * isFullWithStandby. Example: with limit 10, standby 2 and count 10, 10 - 10 = 0 gives true, while
 * count 12 gives false.
 */
internal fun WithAttendees.isFullyBooked(): Boolean {
    val attendeesLimit = attendeesLimit ?: return false
    if (isFullWithStandby()) return false
    return attendeesLimit - attendeesCount <= 0
}

/**
 * Example: limit 10 plus standby 2 minus count 12 equals 0, which gives true.
 */
internal fun WithAttendees.isFullWithStandby(): Boolean {
    val attendeesLimit = attendeesLimit ?: return false
    return attendeesLimit + attendeesStandbyLimit - attendeesCount <= 0
}

/**
 * Returns null when the class is almost full, because spotsWhenAlmostFull returns the same
 * difference in that case.
 */
internal fun FullQuanoVio.freeSpots(): Int? {
    val attendeesLimit = attendeesLimit
    if (attendeesLimit == null || isAlmostFull()) return null
    return attendeesLimit - attendeesCount
}

internal fun FullQuanoVio.spotsWhenAlmostFull(): Int? {
    val attendeesLimit = attendeesLimit
    if (attendeesLimit == null || !isAlmostFull()) return null
    return attendeesLimit - attendeesCount
}

/**
 * Gives the header's content description. For Default it picks the plural form by attendeesLimit
 * and formats availableSpots out of attendeesLimit.
 */
internal fun boxText(
    type: BoxType,
    freeSpotsWhenAlmostFull: Int,
    availableSpots: Int,
    attendeesLimit: Int,
    standbyPosition: Int?
): String = when (type) {
    BoxType.OnlyStandbySpots -> R.string.android_classes_details_box_reservation_list.lang()
    BoxType.Full -> R.string.android_classes_details_box_class_is_full.lang()
    BoxType.SignedUp -> R.string.android_classes_details_box_signed_up.lang()
    BoxType.LastSpots -> R.plurals.android_classes_details_box_last_spots.plural(freeSpotsWhenAlmostFull, freeSpotsWhenAlmostFull)
    BoxType.Default -> R.plurals.android_wcag_classes_details_box_available_spots.plural(attendeesLimit, availableSpots, attendeesLimit)
    BoxType.SignedOnReserveList -> reserveListText(standbyPosition)
}

/**
 * Falls back to a generic reserve-list text when the position is unknown.
 */
private fun reserveListText(standbyPosition: Int?) = standbyPosition?.let {
    R.string.android_classes_position_on_reserve_list.lang(standbyPosition)
} ?: R.string.android_classes_signed_up_reserve_list.lang()

/**
 * Gives the header's visible text. It differs from boxText only for Default, where it returns null
 * when no fraction exists, as on a class without a limit.
 */
internal fun boxStatusText(
    type: BoxType,
    freeSpotsWhenAlmostFull: Int,
    availableSpots: String?,
    standbyPosition: Int?,
): String? = when (type) {
    BoxType.OnlyStandbySpots -> R.string.android_classes_details_box_reservation_list.lang()
    BoxType.Full -> R.string.android_classes_details_box_class_is_full.lang()
    BoxType.SignedUp -> R.string.android_classes_details_box_signed_up.lang()
    BoxType.LastSpots -> R.plurals.android_classes_details_box_last_spots.plural(freeSpotsWhenAlmostFull, freeSpotsWhenAlmostFull)
    BoxType.Default -> if (availableSpots != null) R.string.android_classes_details_box_available_spots.lang(availableSpots) else null
    BoxType.SignedOnReserveList -> reserveListText(standbyPosition)
}

internal fun boxIconRes(type: BoxType): Int? = when (type) {
    BoxType.OnlyStandbySpots -> R.drawable.ic_clock
    BoxType.LastSpots -> R.drawable.ic_last_spots
    else -> null
}

internal fun boxSecondaryIconRes(type: BoxType): Int? = when (type) {
    BoxType.OnlyStandbySpots -> R.color.colorPrimary
    else -> null
}

internal fun boxAccentColor(type: BoxType): Int = when (type) {
    BoxType.OnlyStandbySpots -> R.color.colorAccent
    BoxType.Full -> R.color.colorSecondaryAccent
    else -> R.color.colorPrimary
}

internal fun boxTextColor(type: BoxType): Int = when (type) {
    BoxType.SignedOnReserveList, BoxType.LastSpots -> R.color.colorSecondaryAccent
    BoxType.Default -> R.color.colorAccent
    BoxType.SignedUp -> R.color.colorGreen
    else -> R.color.colorPrimary
}

internal fun boxBackgroundRes(type: BoxType): Int = when (type) {
    BoxType.Full, BoxType.OnlyStandbySpots -> R.drawable.gray_gradient_background
    else -> R.drawable.blue_gradient_background
}

/**
 * The user's waiting-list status outranks their bookings, and both outrank capacity. The three
 * capacity checks exclude one another, so their order among themselves does not change the result.
 */
internal fun FullQuanoVioWithBookings.boxTypeOfData(): BoxType? = when {
    reservationStatus() is UserReservationStatus.OnWaitingList -> BoxType.SignedOnReserveList
    hasBookings() -> BoxType.SignedUp
    details.isFullyBooked() -> BoxType.OnlyStandbySpots
    details.isFullWithStandby() -> BoxType.Full
    details.isAlmostFull() -> BoxType.LastSpots
    else -> BoxType.Default
}

internal fun FullQuanoVioWithBookings.buildBoxModel(
    ratingVisible: Boolean,
    isFooterVisible: Boolean
): ClassDetailsState? {
    val type = boxTypeOfData() ?: return null
    // The first booking without a relationId supplies the standby position, or null when there is
    // none.
    val standbyPosition = bookings.firstOrNull { it.relationId == null }?.standbyPosition
    val boxStatusText = boxStatusText(type, details.spotsWhenAlmostFull() ?: 0, details.fractionText(), standbyPosition)
    val iconRes = boxIconRes(type)
    // The header is dropped when it has neither text nor icon, which happens for a Default box on
    // a class without a limit.
    val header: HeaderState? = HeaderState(
        text = boxStatusText,
        contentDescription = boxText(
            type = type,
            freeSpotsWhenAlmostFull = details.spotsWhenAlmostFull() ?: 0,
            availableSpots = details.freeSpots() ?: 0,
            attendeesLimit = details.attendeesLimit ?: 0,
            standbyPosition = standbyPosition
        ),
        textColor = boxTextColor(type),
        icon = iconRes,
        iconTint = boxSecondaryIconRes(type),
        background = boxAccentColor(type)
    ).takeIf { boxStatusText != null || iconRes != null }
    // Sign-up is shown only when the class needs no reservation, and the open, cancel and
    // favourite-click flags are fixed to false.
    return ClassDetailsState(
        header = header,
        name = details.name,
        clubName = details.clubName,
        time = details.startDate.parseLocalDateTime().formatTimeHhMm(),
        duration = details.formatDuration(),
        date = details.formattedStartDate(),
        trainerName = details.trainerName ?: R.string.android_classes_details_trainer_name_placeholder.lang(),
        rating = details.rating,
        ratingsCount = details.ratingsCount,
        ratingVisible = ratingVisible,
        isClassOpen = false,
        isSignUpVisible = !details.isReservationRequired,
        trainerImageUrl = details.trainerPhotoUrl,
        isCancelVisible = false,
        background = boxBackgroundRes(type),
        clubZone = details.clubZone,
        standbyPosition = standbyPosition,
        isFavourite = details.isFavourite,
        isIsFavouriteClickable = false,
        bookings = bookings,
        isFooterVisible = isFooterVisible,
    )
}
