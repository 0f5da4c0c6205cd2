/*
 * A row showing one person's booking for a class, driven by a FamilyMemberState passed to accept
 * or showBooking. A null state hides the whole row. Otherwise the row fills in the photo, name,
 * waiting-list indicator, reservation status and accessibility descriptions, and shows exactly one
 * of the sign-up or cancel buttons. Clicks on those two buttons are mapped separately, through
 * SignUpClicks and CancelBookingClicks, before entering the shared eventS relay.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.calendar.FamilyMemberState
import clubs.ClubItemViews
import com.talsatro.perfectgym.data.BookingState
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import model.localized
import app.support.subscribeWith
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.postOnParent
import app.trainer3.throttledClicks

class SignUpInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), StateEventHub {

    private val eventSubject = EventSubject<Any>()
    private val binding: ClubItemViews

    init {
        inflate2(R.layout.sign_up_info_item, true)
        binding = ClubItemViews.bind(this)
        // Each button's throttled clicks pass through its own mapper before reaching eventS, so
        // both buttons share one relay.
        binding.signUpForClassButton
            .throttledClicks()
            .map(SignUpClicks)
            .subscribeWith(eventS)
        binding.cancelBookingButton
            .throttledClicks()
            .map(CancelBookingClicks)
            .subscribeWith(eventS)
    }

    override val eventS: EventSource<Any> get() = eventSubject

    override fun accept(t: Any?) {
        // The cast accepts null, which hides the row, but any non-null value that is not a
        // FamilyMemberState throws ClassCastException.
        showBooking(t as FamilyMemberState?)
    }

    fun showBooking(familyMemberState: FamilyMemberState?) {
        isVisible = familyMemberState != null
        familyMemberState?.run {
            val bookingState = fmBookingState
            val className = className
            // A null accountRelationId marks the row as the user's own booking. It then gets the
            // fixed ic_you image and the self-worded accessibility strings; any other id loads the
            // photo at 40dp, with a placeholder image.
            if (bookingState.accountRelationId == null) {
                binding.familyMemberPhoto.setImageResource(R.drawable.ic_you)
            } else {
                binding.familyMemberPhoto.loadImage(
                    imageUrl = bookingState.photoUrl,
                    defaultImageResource = R.drawable.ic_classes_participant_placeholder,
                    size = context.dpToPx(40),
                )
            }
            binding.familyMemberName.text = bookingState.displayName
            binding.familyMemberWaitingListIndicator.isVisible =
                bookingState.bookingState == BookingState.ON_WAITING_LIST

            // A null standbyPosition gives the reservation-list label; otherwise the position
            // number is formatted into the waiting-list text.
            val reservationStatusText = if (bookingState.standbyPosition == null) {
                R.string.android_classes_details_box_reservation_list.localized()
            } else {
                R.string.android_class_sign_up_waiting_list_position.localized(bookingState.standbyPosition)
            }
            binding.reservationStatusTxt.text = reservationStatusText

            with(binding.signUpForClassButton) {
                // The button is shown only for NOT_SIGNED_UP, and in every other state it becomes
                // INVISIBLE and keeps its space. The cancel button below uses isVisible and so
                // collapses to GONE, which means exactly one of the two is visible for any booking
                // state.
                visibility = if (bookingState.bookingState == BookingState.NOT_SIGNED_UP) View.VISIBLE else View.INVISIBLE

                val bookingContentDescription = if (bookingState.accountRelationId == null) {
                    R.string.android_wcag_sign_up_for_class_button.localized(className)
                } else {
                    R.string.android_wcag_sign_up_family_member_for_class_button.localized(
                        bookingState.displayName,
                        className,
                    )
                }
                contentDescription = bookingContentDescription
                // postOnParent runs with a 4dp value only when the button ended up visible, so a
                // hidden button skips it.
                if (visibility == View.VISIBLE) {
                    postOnParent(this@SignUpInfoView, context.dpToPx(4))
                }
            }
            with(binding.cancelBookingButton) {
                isVisible = bookingState.bookingState != BookingState.NOT_SIGNED_UP

                val cancelBookingContentDescription = if (bookingState.accountRelationId == null) {
                    // The own-booking variant passes an empty string as its second format
                    // argument, next to the class name.
                    R.string.android_wcag_cancel_class_booking_button.localized(className, "")
                } else {
                    R.string.android_wcag_cancel_family_class_booking_button.localized(
                        bookingState.displayName,
                        className,
                    )
                }
                contentDescription = cancelBookingContentDescription
                if (visibility == View.VISIBLE) {
                    postOnParent(this@SignUpInfoView, context.dpToPx(4))
                }
            }
        }
    }
}
