/*
 * A FrameLayout card that shows a ClassDetailsState and reports button taps. State arrives through
 * accept, which casts the event and calls render; render sets every child view from that one state
 * and hides the card when it is null. Throttled taps on the sign-up and cancel buttons go out on
 * eventS as BoxActionClick and BoxCancelClick, so the view both receives state and emits events as
 * a StateEventHub. Spoken descriptions come from translator format strings and use the same number
 * format as the visible rating. Booking entries drive the family members row and the waiting-list
 * footer.
 */
package com.talsatro.perfectgym.classes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.binding.QuanoVioBoxBinding
import app.classes2.ClassDetailsState
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.AppProviders
import app.model.StateEventHub
import app.model.StyleableIds
import app.support.ListJoiner
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.setCustomAccessibility
import app.trainer3.setTextOrHide
import app.trainer3.withStyledAttributesDefaults
import com.talsatro.perfectgym.data.FamilyReservationStatus
import com.talsatro.perfectgym.data.familyReservationStatus
import com.talsatro.perfectgym.data.label
import com.perfectgym.perfectgymgo2.oktopus.R
import java.text.NumberFormat
import app.support.subscribeWith
import app.trainer3.throttledClicks
import classesbox.BoxActionClick
import classesbox.BoxCancelClick

/**
 * JvmOverloads provides the (Context, AttributeSet) constructor used for XML inflation; the
 * default style attribute is always 0.
 */
class QuanoVioBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0), StateEventHub {
    private val binding: QuanoVioBoxBinding
    override val eventS: EventSource<Any> = EventSubject()
    /**
     * Ratings always show exactly one decimal with no grouping, using the provided locale's
     * decimal separator: 4 becomes "4.0" and 4.56 becomes "4.6".
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance(AppProviders.provideLocale()).apply {
        isGroupingUsed = false
        maximumFractionDigits = 1
        minimumFractionDigits = 1
    }

    /**
     * A null event renders the empty, hidden card; a non-null event that is not a
     * ClassDetailsState makes the cast throw.
     */
    override fun accept(event: Any?) {
        render(event as ClassDetailsState?)
    }

    init {
        // The layout is inflated directly into this FrameLayout (attachToParent is true).
        binding = QuanoVioBoxBinding.inflate(LayoutInflater.from(context), this, true)
        withStyledAttributesDefaults(this, attrs, StyleableIds.badgeAttrs) { 0 }
        // The sign-up and cancel buttons' taps go out on eventS (the class details screen books and cancels on them).
        binding.quanoVioBoxSignUpButton.throttledClicks().map { BoxActionClick }.subscribeWith(eventS)
        binding.quanoVioBoxCancelBookingButton.throttledClicks().map { BoxCancelClick }.subscribeWith(eventS)
    }

    fun render(state: ClassDetailsState?) {
        // 0 and 8 are View.VISIBLE and View.GONE; a null state collapses the whole card.
        val visibility = if (state != null) 0 else 8
        binding.quanoVioBoxLayout.setVisibility(visibility)
        // Resource id 0 clears the background.
        binding.quanoVioBoxView.setBackgroundResource(state?.background ?: 0)
        if (state != null) {
            // One of four spoken summaries is picked from isFavourite and whether there are
            // bookings; null bookings count as empty, so the plain description is used.
            binding.accessibilityReader.setContentDescription(if (state.isFavourite) {
                val bookings = state.bookings ?: emptyList()
                if (bookings.isEmpty()) describeClass(R.string.android_wcag_favourite_class_details_box, state) else describeClassWithBookings(R.string.android_wcag_favourite_class_details_box_with_bookings, state)
            } else {
                val bookings = state.bookings ?: emptyList()
                if (bookings.isEmpty()) describeClass(R.string.android_wcag_non_favourite_class_details_box, state) else describeClassWithBookings(R.string.android_wcag_non_favourite_class_details_box_with_bookings, state)
            })
        }
        // Without a header, the header row is hidden, its text is cleared and hidden, and the text
        // color falls back to colorPrimary.
        val header = state?.header
        binding.quanoVioBoxHeader.setVisibility(if (header != null) 0 else 8)
        val headerText = binding.quanoVioBoxHeaderText
        headerText.setTextOrHide(header?.text)
        val headerContext = headerText.getContext()
        headerText.setTextColor(headerContext.getColor(header?.textColor ?: R.color.colorPrimary))
        headerText.setContentDescription(header?.contentDescription)
        val icon = header?.icon
        binding.quanoVioBoxHeaderIcon.setImageDrawable(if (icon != null) context.getDrawable(icon) else null)
        val iconTint = header?.iconTint
        // The tint is applied only when the state supplies one; otherwise the drawable keeps its
        // own colors.
        if (iconTint != null) {
            binding.quanoVioBoxHeaderIcon.getDrawable().setTint(context.getColor(iconTint))
        }
        binding.quanoVioBoxHeader.setBackgroundResource(header?.background ?: 0)
        val rating = if (state != null) state.rating else 0.0
        // Star and rating hide together. For example, a rating of 0.0 stays hidden even when
        // ratingVisible is true.
        val ratingShown = rating > 0.0 && state != null && state.ratingVisible
        binding.quanoVioStarIcon.setVisibility(if (ratingShown) 0 else 8)
        binding.quanoVioBoxRating.setVisibility(if (ratingShown) 0 else 8)
        // The text is set even when hidden; a null state formats 0 as "0.0".
        binding.quanoVioBoxRating.setText(numberFormat.format(state?.rating ?: 0))
        binding.quanoVioBoxClubZoneName.setText(state?.clubZone)
        // The zone name and its icon show or hide together, depending only on whether clubZone is
        // null.
        for (view in listOf(binding.quanoVioBoxClubZoneName, binding.quanoVioBoxClubZoneImage)) {
            view.setVisibility(if (state?.clubZone == null) 8 else 0)
        }
        binding.quanoVioBoxTrainerName.setText(state?.trainerName)
        binding.quanoVioBoxTrainerImage.loadImage(state?.trainerImageUrl, R.drawable.ic_photo_placeholder, true, false, false, dpToPx(context, 16))
        // Sign-up hides with INVISIBLE (4) and keeps its space, while cancel below uses GONE (8).
        // Both are hidden while the class is open, which is when quanoVioBoxOpen is shown instead.
        binding.quanoVioBoxSignUpButton.setVisibility(if (state != null && state.isSignUpVisible && !state.isClassOpen) 0 else 4)
        // Built even for a null state, in which case the name and time arguments are empty
        // strings.
        val signUpDescription = AppProviders.provideTranslator().getFormattedString(R.string.android_wcag_sign_up_for_class_button_with_start_time, null, state?.name.orEmpty(), state?.time.orEmpty())
        binding.quanoVioBoxSignUpButton.setContentDescription(signUpDescription)
        binding.quanoVioBoxCancelBookingButton.setVisibility(if (state != null && state.isCancelVisible && !state.isClassOpen) 0 else 8)
        val cancelDescription = AppProviders.provideTranslator().getFormattedString(R.string.android_wcag_cancel_class_booking_button_with_start_time, null, state?.name.orEmpty(), state?.time.orEmpty())
        binding.quanoVioBoxCancelBookingButton.setContentDescription(cancelDescription)
        binding.quanoVioBoxOpen.setVisibility(if (state != null && state.isClassOpen) 0 else 8)
        val className = binding.quanoVioBoxClassName
        val name = state?.name
        className.setTextOrHide(name)
        val clubNameView = binding.quanoVioBoxClubName
        val clubName = state?.clubName
        clubNameView.setTextOrHide(clubName)
        val timeView = binding.quanoVioBoxTime
        val time = state?.time
        timeView.setTextOrHide(time)
        val durationView = binding.quanoVioBoxDuration
        val duration = state?.duration
        durationView.setTextOrHide(duration)
        val dateView = binding.quanoVioBoxDate
        val date = state?.date
        dateView.setTextOrHide(date)
        // The heart always reflects isFavourite, but the button only takes clicks and focus when
        // isFavouriteClickable is set.
        val favouriteClickable = state != null && state.isFavouriteClickable
        val favourite = state != null && state.isFavourite
        val favouriteButton = binding.quanoVioBoxIsFavourite
        favouriteButton.setClickable(favouriteClickable)
        favouriteButton.setFocusable(favouriteClickable)
        val heartIcon = if (favourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty
        val favouriteContext = favouriteButton.getContext()
        favouriteButton.setImageDrawable(favouriteContext.getDrawable(heartIcon))
        // Values 1 and 2 are IMPORTANT_FOR_ACCESSIBILITY_YES and _NO. A clickable heart is
        // announced with a like or unlike action and a matching description, and a non-clickable
        // one is skipped by screen readers.
        if (favouriteClickable) {
            favouriteButton.setImportantForAccessibility(1)
            setCustomAccessibility(favouriteButton, if (favourite) R.string.android_wcag_class_details_favourite_button_unlike_action else R.string.android_wcag_class_details_favourite_button_like_action, if (favourite) R.string.android_wcag_class_details_favourite_button_liked_class_description else R.string.android_wcag_class_details_favourite_button_unliked_class_description)
        } else {
            favouriteButton.setImportantForAccessibility(2)
        }
        val bookings = state?.bookings ?: emptyList()
        // The family members row is shown only when at least one booking belongs to a related person
        val hasFamilyBookings = bookings.any { it.relationId != null }
        binding.familyMembersGroup.setVisibility(if (hasFamilyBookings) 0 else 8)
        // The text lists every booking's relationDescription, not only family ones, sorted by
        // ListJoiner.comparator and joined with ", ". It is set even when the row is hidden.
        val familyMembers = bookings.sortedWith(ListJoiner.comparator).joinToString(", ") { it.relationDescription }
        binding.quanoVioBoxClubFamilyMembers.setText(familyMembers)
        val footerVisible = state != null && state.isFooterVisible
        val familyReservationStatus = (state?.bookings ?: emptyList()).familyReservationStatus()
        // The footer is hidden when isFooterVisible is false or when everyone is on the regular
        // list.
        binding.quanoVioBoxFooter.setVisibility(if (!footerVisible || familyReservationStatus == FamilyReservationStatus.AllOnRegularList) 8 else 0)
        // A user on standby gets that status's own label. Both family-member standby cases share
        // one translated string, and an all-regular list gives an empty text.
        binding.quanoVioBoxFooterWaitingListTxt.setText(when {
            familyReservationStatus is FamilyReservationStatus.UserStandby -> familyReservationStatus.label
            familyReservationStatus == FamilyReservationStatus.FamilyMemberStandby ->
                AppProviders.provideTranslator().getString(R.string.android_classes_family_member_on_waiting_list)
            familyReservationStatus == FamilyReservationStatus.UserAndFamilyMemberStandby ->
                AppProviders.provideTranslator().getString(R.string.android_classes_family_member_on_waiting_list)
            familyReservationStatus == FamilyReservationStatus.AllOnRegularList -> ""
            else -> throw NoWhenBranchMatchedException()
        })
    }

    /**
     * Argument order must match the format string: name, formatted rating, date, time, duration,
     * trainer, club, zone. Null texts become empty, and a missing trainer is replaced by the
     * translated placeholder.
     */
    private fun describeClass(@StringRes descriptionId: Int, state: ClassDetailsState): String {
        val translator = AppProviders.provideTranslator()
        return translator.getFormattedString(
            descriptionId,
            null,
            state.name.orEmpty(),
            numberFormat.format(state.rating),
            state.date.orEmpty(),
            state.time.orEmpty(),
            state.duration.orEmpty(),
            state.trainerName ?: AppProviders.provideTranslator().getFormattedString(R.string.android_classes_details_trainer_name_placeholder, null),
            state.clubName.orEmpty(),
            state.clubZone.orEmpty()
        )
    }

    /**
     * Same arguments as describeClass plus a final ListJoiner.join of the bookings, so the paired
     * "with bookings" strings need one more placeholder.
     */
    private fun describeClassWithBookings(@StringRes descriptionId: Int, state: ClassDetailsState): String {
        val translator = AppProviders.provideTranslator()
        return translator.getFormattedString(
            descriptionId,
            null,
            state.name.orEmpty(),
            numberFormat.format(state.rating),
            state.date.orEmpty(),
            state.time.orEmpty(),
            state.duration.orEmpty(),
            state.trainerName ?: AppProviders.provideTranslator().getFormattedString(R.string.android_classes_details_trainer_name_placeholder, null),
            state.clubName.orEmpty(),
            state.clubZone.orEmpty(),
            ListJoiner.join(state.bookings ?: emptyList())
        )
    }
}
