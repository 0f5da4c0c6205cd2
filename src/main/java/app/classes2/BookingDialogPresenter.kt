/*
 * Shows a booking dialog that follows a stream of BookingOutcome states and reports the user's
 * actions back. accept hands each state to updateState. updateState ignores a repeated state, then
 * decides whether the dialog should be visible, creating or dismissing a non-cancelable
 * AlertDialog as needed. It then maps the state to a BookingDialogContent and renders it into
 * contentView. Events from each created DialogView are forwarded into eventSubject and published
 * as eventS. buildDialogModel builds the book, reserve or cancel confirmation from the class
 * details and the booking matched by relationId.
 */
package app.classes2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import app.model.requests.ErrorChecks
import app.model.requests.DataFailure as ErrorResult
import app.model.requests.Success
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.perfectgym.perfectgymgo2.oktopus.R
import app.booking.BookConfirmation
import app.booking.BookingOutcome
import app.booking.CancelConfirmation
import app.booking.NoMembership
import app.booking.SignUpItem
import app.booking.Summary
import app.booking.Waiting
import app.quanovio.buildBoxModel
import app.quanovio.DateUtils2
import app.quanovio.formatStartDate
import app.quanovio.isFullWithStandby
import app.core.AppInjector
import app.model.StateEventHub
import app.dialog.BookingDialogContent
import ui.dialog.DialogView
import app.dialog.render
import app.booking.BookingAction
import events.EventSubject
import app.strings.StringResources
import app.support.ActivityHolder
import app.support.subscribeWith as bindTo

/**
 * Receives states through accept and publishes user events through eventS, as required by
 * StateEventHub.
 */
class BookingDialogPresenter(val context: Context) : StateEventHub {
    /**
     * Every DialogView created in updateState is subscribed into this subject, so subscribers of
     * eventS keep one stream across dialogs.
     */
    val eventSubject = EventSubject<Any>()
    /**
     * Replaced only when a new dialog is created and not cleared on dismiss, so later renders
     * still target the last view.
     */
    var contentView: DialogView? = null
    /**
     * Non-null only while a dialog is shown; updateState uses it to decide whether a new dialog
     * must be built.
     */
    var dialog: AlertDialog? = null
    /**
     * Last applied state; updateState compares with equality, so re-sending an equal state neither
     * toggles visibility nor re-renders.
     */
    var state: BookingOutcome? = null

    /**
     * The unchecked cast accepts null, but any non-null input that is not a BookingOutcome throws
     * ClassCastException.
     */
    override fun accept(input: Any?) {
        updateState(input as BookingOutcome?)
    }

    fun updateState(newState: BookingOutcome?) {
        if (state != newState) {
            state = newState
            // Hidden for no state, for SignUpItem and for results whose error is handled elsewhere.
            val shouldBeVisible = newState != null && newState != SignUpItem &&
                ((newState as? Summary)?.result as? ErrorResult)?.let { failure ->
                    ErrorChecks.isUnauthorized(failure.throwable)
                } != true
            // A dialog is built only if none exists, so consecutive visible states reuse one
            // dialog and view; for example, Waiting followed by a Summary re-renders the same
            // window.
            if (shouldBeVisible && dialog == null) {
                contentView = DialogView(context, QuanoVioBoxView(context))
                    .also { view ->
                        view.eventS.bindTo(eventSubject)
                        dialog = AlertDialog.Builder(view.context, R.style.BaseDialogTheme).also { builder ->
                            builder.setView(view)
                        }.create().also { dialog ->
                            dialog.setCancelable(false)
                            dialog.show()
                        }
                    }
            } else if (!shouldBeVisible) {
                // Clearing the field after dismiss forces the next visible state to build a fresh
                // dialog and view.
                dialog?.also { dialog ->
                    dialog.dismiss()
                    this.dialog = null
                }
            }
            // Every state maps to content; states with nothing to show get an empty
            // BookingDialogContent.
            val renderState: BookingDialogContent = when (newState) {
                NoMembership -> BookingDialogContent(
                    icon = R.drawable.membership_not_found_image,
                    title = AppInjector.strings().getFormattedString(R.string.android_class_booking_no_membership_title, null),
                    description = AppInjector.strings().getFormattedString(R.string.android_class_booking_no_membership_message, null),
                    rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_error_button_confirm, null)
                )
                // These states also hide the dialog, so the empty content goes to the leftover
                // view, if any.
                SignUpItem, null -> BookingDialogContent()
                // A booking or cancelling that starts shows nothing until its confirmation comes.
                is BookingAction -> BookingDialogContent()
                is BookConfirmation -> buildDialogModel(newState.detailsWithBookings, newState.relationId)
                is CancelConfirmation -> buildDialogModel(newState.detailsWithBookings, newState.relationId)
                // Waiting shows an animated progress icon with no button text, so the user has
                // nothing to press while waiting.
                Waiting -> BookingDialogContent(
                    icon = R.drawable.animated_progressbar,
                    title = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_waiting_title, null),
                    description = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_waiting_description, null)
                )
                is Summary -> {
                    // A result that is not Success is cast to ErrorResult below, so any other
                    // result type throws there.
                    val result = newState.result
                    if (result is Success) {
                        // Assumes a successful booking result always carries ClassBookingInfo;
                        // other data throws ClassCastException.
                        val data = result.data as ClassBookingInfo
                        // The reserve list is checked first, so a result with both
                        // signedUpOnReserveList and signedUp true shows the reservation message.
                        if (data.signedUpOnReserveList) {
                            BookingDialogContent(
                                icon = R.drawable.ic_reservation,
                                title = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_reservation_title, null),
                                description = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_reservation_description, null),
                                rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_button_confirm, null)
                            )
                        } else if (data.signedUp) {
                            // When details are null the description falls back to an empty string.
                            val details = newState.details.details
                            BookingDialogContent(
                                icon = R.drawable.ic_booked,
                                title = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_sign_up_title, null),
                                description = details?.run {
                                    // The description is filled with the class name, the formatted
                                    // start and the date parsed from startDate and formatted
                                    // again.
                                    AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_sign_up_description, null, name, formatStartDate(), DateUtils2.formatDate(DateUtils2.parseDate(startDate)))
                                } ?: "",
                                rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_button_confirm, null)
                            )
                        } else if (!data.signedUp) {
                            BookingDialogContent(
                                icon = R.drawable.ic_booking_canceled,
                                title = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_cancellation_title, null),
                                description = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_cancellation_description, null),
                                rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_success_cancellation_ok, null)
                            )
                        } else {
                            BookingDialogContent()
                        }
                    } else {
                        val throwable = (result as ErrorResult).throwable
                        // The safe cast sends any throwable that is not a PGApiException, or a
                        // null throwable, to the generic error branch.
                        val standbyLimitReached = throwable as? RetrofitPerfectGymApi.PGApiException
                        if (standbyLimitReached?.code == "StandbyListLimitReached") {
                            BookingDialogContent(
                                icon = R.drawable.ic_broken_heart,
                                title = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_error_full_class_title, null),
                                description = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_error_full_class_description, null),
                                rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_error_button_confirm, null)
                            )
                        } else {
                            // Shows the throwable's message, or the result's own message when
                            // there is no throwable or it has no message.
                            BookingDialogContent(
                                icon = R.drawable.ic_booking_error,
                                title = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_error_title, null),
                                description = throwable?.message ?: result.message,
                                rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_error_button_confirm, null)
                            )
                        }
                    }
                }
            }
            // Runs whether or not the dialog is visible; nothing is rendered until a first dialog
            // has created contentView.
            contentView?.render(renderState)
        }
    }

    /**
     * Publishes eventSubject as a plain Observable, so callers cannot push events into it.
     */
    override val eventS: io.reactivex.Observable<*> get() = eventSubject

    companion object {
        @JvmStatic
        fun buildDialogModel(bookings: FullQuanoVioWithBookings?, relationId: Long?): BookingDialogContent {
            val user = bookings?.bookings?.find { it.relationId == relationId }
            return when {
                // Without bookings data there is nothing to confirm, so the content is empty.
                bookings == null -> BookingDialogContent()
                // The class is full with standby and the user holds no booking, so the
                // confirmation offers a place on the reserve list.
                bookings.details.isFullWithStandby() && user == null -> {
                    val name = bookings.bookings?.find { it.relationId == relationId }?.firstName ?: ""
                    BookingDialogContent(
                        icon = null,
                        title = if (relationId == null) {
                            // A null relationId gives the plain reservation title; any other value
                            // gives the family title formatted with a first name.
                            StringResources.format(arrayOf<Any?>(), currentContext, R.string.android_dialog_booking_confirmation_reservation_title)
                        } else {
                            StringResources.format(arrayOf<Any?>(name), currentContext, R.string.android_dialog_booking_confirmation_family_reservation_title)
                        },
                        box = bookings.details?.run { FullQuanoVioWithBookings(this, emptyList()).buildBoxModel(ratingVisible = false, isFooterVisible = false) },
                        description = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_confirmation_sign_up_description, null),
                        leftButtonText = AppInjector.strings().getFormattedString(R.string.glossary_cancel, null),
                        rightButtonText = AppInjector.strings().getFormattedString(R.string.android_common_dialog_button_confirm, null)
                    )
                }
                // Not full with standby and not booked, so a normal sign-up is confirmed.
                user == null -> {
                    val name = bookings.bookings.find { it.relationId == relationId }?.firstName ?: ""
                    BookingDialogContent(
                        icon = null,
                        title = if (relationId == null) {
                            StringResources.format(arrayOf<Any?>(), currentContext, R.string.android_dialog_booking_confirmation_sign_up_title)
                        } else {
                            StringResources.format(arrayOf<Any?>(name), currentContext, R.string.android_dialog_booking_confirmation_family_sign_up_title)
                        },
                        box = bookings.details?.run { FullQuanoVioWithBookings(this, emptyList()).buildBoxModel(ratingVisible = false, isFooterVisible = false) },
                        description = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_confirmation_sign_up_description, null),
                        leftButtonText = AppInjector.strings().getFormattedString(R.string.glossary_cancel, null),
                        rightButtonText = AppInjector.strings().getFormattedString(R.string.android_common_dialog_button_confirm, null)
                    )
                }
                else -> {
                    val name = bookings.bookings?.find { it.relationId == relationId }?.firstName ?: ""
                    BookingDialogContent(
                        icon = R.drawable.ic_booking_error,
                        title = if (relationId == null) {
                            StringResources.format(arrayOf<Any?>(), currentContext, R.string.android_dialog_booking_confirmation_cancellation_title)
                        } else {
                            StringResources.format(arrayOf<Any?>(name), currentContext, R.string.android_dialog_booking_confirmation_family_cancellation_title)
                        },
                        description = bookings.details?.run {
                            // Uses the class name, formatted start and parsed date; with no
                            // details it falls back to the cancel button string.
                            StringResources.format(arrayOf<Any?>(this.name, formatStartDate(), DateUtils2.formatDate(DateUtils2.parseDate(startDate))), currentContext, R.string.android_dialog_booking_confirmation_cancellation_description)
                        } ?: StringResources.format(arrayOf<Any?>(), currentContext, R.string.android_dialog_booking_confirmation_cancellation_button_cancel),
                        leftButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_confirmation_cancellation_button_cancel, null),
                        rightButtonText = AppInjector.strings().getFormattedString(R.string.android_dialog_booking_confirmation_cancellation_button_confirm, null)
                    )
                }
            }
        }

        // Current activity if there is one, otherwise the application.
        private val currentContext: Context
            get() {
                AppInjector.strings()
                return ActivityHolder.currentActivity ?: AppInjector.provideApplication.application
            }
    }
}
