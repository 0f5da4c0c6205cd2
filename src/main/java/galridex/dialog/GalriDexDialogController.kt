/*
 * Drives one modal dialog through a flow of states. The constructor's kind decides whether accept
 * reads incoming values as booking steps, cancelling steps or an overlapping training. Each
 * distinct state first opens or closes the dialog, then rebuilds the content from translated
 * strings and state data and hands a BookingDialogContent to the current DialogView. Button clicks
 * from every DialogView this controller creates are forwarded into one EventSubject, exposed both
 * as eventS and as events. The last applied state, the dialog and its view are shared fields, so
 * each new state is compared with and applied to what the previous one left.
 */
package galridex.dialog

import androidx.appcompat.app.AlertDialog as ModalDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog.Builder
import app.quanovio.formatDateLong3 as formatDate
import app.quanovio.formatDuration
import app.model.AppProviders
import app.model.StateEventHub
import app.model.requests.DataFailure
import app.model.requests.Success
import app.support.Translator
import app.support.subscribeWith
import app.training.BookingConfirmation
import app.training.BookingSummary
import app.training.CancelConfirmation
import app.training.CancelSummary
import app.training.CancellingFlowState
import app.training.IdleBookingState
import app.training.IdlePtCancelState
import app.training.GalriDexFlowState
import app.training.GalriDexWaitingState
import app.training.PtCancelWaitingState
import com.talsatro.perfectgym.views.dialog.pt.PtDetailsBox
import com.perfectgym.perfectgymgo2.oktopus.R
import dialogs.BookingDialogContent
import ui.dialog.DialogView
import events.EventSubject
import io.reactivex.Observable as EventStream

/**
 * Fulfils StateEventHub by exposing the click stream as eventS and taking states through accept.
 */
class GalriDexDialogController(
    private val context: Context,
    // 0: booking flow, 1: cancelling flow, anything else: overlapping training
    private val kind: Int,
) : StateEventHub {
    /**
     * Single sink for dialog clicks that outlives any one dialog, so subscribers stay attached
     * while dialogs are created and dismissed.
     */
    private val eventSubject: EventSubject<Any> = EventSubject()
    override val eventS: EventStream<Any> get() = eventSubject

    /**
     * Last applied state of whichever kind. Equality against it turns a repeated equal state into
     * a no-op, with no dialog change and no content rebuild. It starts null, so a first null is
     * ignored outright and a first idle state only records itself, because no dialog or view
     * exists yet.
     */
    private var state: Any? = null

    /** The dialog's button clicks, under the name the PT slots screen reads them. */
    val events: EventStream<Any> get() = eventSubject

    /** The booking flow's step (kind 0), the cancelling flow's (kind 1), the overlapping training (kind 2). */
    fun showResult(state: GalriDexFlowState?) = accept(state)

    /**
     * The method name does not pick the branch: accept routes by kind, exactly as for showResult
     * and showClubContact.
     */
    fun showTrainerInfo(state: CancellingFlowState?) = accept(state)

    fun showClubContact(state: OverlappingPtState?) = accept(state)
    /**
     * Set when a dialog is built and cleared when it is dismissed. Its null check decides whether
     * an incoming non-idle state builds a new dialog or only replaces content.
     */
    var dialog: ModalDialog? = null
    /**
     * Keeps the latest DialogView even after dismissal, so the content update that follows a close
     * still reaches the old view. The next dialog creation replaces it.
     */
    private var dialogView: DialogView? = null

    /**
     * Casts the value to the flow type for this kind. A null passes through, while a non-null
     * value of another type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> applyBookingState(value as GalriDexFlowState?)
            1 -> applyCancelState(value as CancellingFlowState?)
            else -> applyOverlappingPtState(value as OverlappingPtState?)
        }
    }

    /**
     * Trace: going from idle to BookingConfirmation builds and shows the dialog, then sets
     * confirmation content. GalriDexWaitingState only swaps the content, and BookingSummary swaps
     * it again. IdleBookingState then dismisses the dialog and sets empty content on the retained
     * view.
     */
    private fun applyBookingState(newState: GalriDexFlowState?) {
        val translator = Translator
        if (state != newState) {
            state = newState
            // Creation runs before setContent below, so the first non-idle step's content lands in
            // the freshly built view.
            if ((newState != IdleBookingState) && (newState != null) && (dialog == null)) {
                // The booking flow uses PtDetailsBox as the custom body; the cancel flow builds
                // its DialogView without one.
                val dialogBody = PtDetailsBox(context, null)
                val dialogView = DialogView(context, dialogBody)
                // Forwards this view's clicks into the shared subject read through eventS and
                // events.
                dialogView.getEventS().subscribeWith(eventSubject)
                this@GalriDexDialogController.dialogView = dialogView
                val builder = Builder(context, R.style.BaseDialogTheme).apply {
                    setView(dialogView)
                }
                dialog = builder.create()
                // Back presses and outside touches do not close the dialog; an idle or null state
                // is what dismisses it here.
                dialog!!.setCancelable(false)
                dialog!!.show()
            } else if ((newState == null || newState == IdleBookingState) && (dialog != null)) {
                // Dismisses and then clears the field, so the next non-idle state builds a fresh
                // dialog and view.
                dialog!!.dismiss()
                dialog = null
            }
            dialogView?.setContent(
                when (newState) {
                    is BookingConfirmation -> {
                        AppProviders.provideTranslator()
                        val title = translator.getFormattedString(
                            R.string.android_dialog_pt_booking_confirmation_sign_up_title,
                            null
                        )
                        // Maps the slot's fields into the confirmation body. The date goes through
                        // formatDate, and wcagTime carries wcagStartTime next to the displayed
                        // start time.
                        val customBodyContent = with(newState.slot) {
                            BookingConfirmationState(
                                trainingName = name,
                                clubName = clubName,
                                trainerName = trainerName,
                                trainerImageUrl = trainerPhoto,
                                date = date().formatDate(),
                                time = displayStartTime(),
                                wcagTime = wcagStartTime(),
                                duration = formatDuration(),
                                backgroundRes = R.drawable.blue_gradient_background,
                            )
                        }
                        AppProviders.provideTranslator()
                        val cancelButton = translator.getFormattedString(
                            R.string.glossary_cancel,
                            null
                        )
                        AppProviders.provideTranslator()
                        val confirmButton = translator.getFormattedString(
                            R.string.android_common_dialog_button_confirm,
                            null
                        )
                        // No image is set because the custom body carries the details; both cancel
                        // and confirm texts are supplied.
                        BookingDialogContent(
                            image = null,
                            customBodyContent = customBodyContent,
                            title = title,
                            cancelButton = cancelButton,
                            confirmButton = confirmButton,
                        )
                    }
                    // Waiting content is an animated progress drawable with title and description,
                    // and no button texts are passed.
                    GalriDexWaitingState -> {
                        AppProviders.provideTranslator()
                        val title = translator.getFormattedString(
                            R.string.android_dialog_booking_waiting_title,
                            null
                        )
                        AppProviders.provideTranslator()
                        val description = translator.getFormattedString(
                            R.string.android_dialog_booking_waiting_description,
                            null
                        )
                        BookingDialogContent(
                            image = R.drawable.animated_progressbar,
                            title = title,
                            description = description,
                        )
                    }
                    is BookingSummary -> {
                        val result = newState.result
                        val sessionsLeft = newState.sessionsLeft
                        when (result) {
                            is Success -> {
                                AppProviders.provideTranslator()
                                // sessionsLeft is both the plural quantity and the format
                                // argument. With 3 left, the plural form for 3 is chosen and 3 is
                                // inserted, and that text becomes the argument of the success
                                // description.
                                val sessions = translator.getFormattedString(
                                    R.plurals.android_glossary_sessions,
                                    sessionsLeft,
                                    sessionsLeft
                                )
                                AppProviders.provideTranslator()
                                val description = translator.getFormattedString(
                                    R.string.android_dialog_pt_booking_success_description,
                                    null,
                                    sessions
                                )
                                AppProviders.provideTranslator()
                                val title = translator.getFormattedString(
                                    R.string.android_dialog_pt_booking_success_title,
                                    null
                                )
                                AppProviders.provideTranslator()
                                val confirmButton = translator.getFormattedString(
                                    R.string.android_dialog_booking_success_button_confirm,
                                    null
                                )
                                BookingDialogContent(
                                    image = R.drawable.ic_booked,
                                    title = title,
                                    description = description,
                                    confirmButton = confirmButton,
                                )
                            }
                            is DataFailure -> {
                                AppProviders.provideTranslator()
                                val title = translator.getFormattedString(
                                    R.string.android_dialog_booking_error_title,
                                    null
                                )
                                // Prefers the throwable's message and falls back to the failure's
                                // own message when there is no throwable or it has no message.
                                val description = result.throwable?.message ?: result.message
                                AppProviders.provideTranslator()
                                val confirmButton = translator.getFormattedString(
                                    R.string.android_dialog_booking_error_button_confirm,
                                    null
                                )
                                BookingDialogContent(
                                    image = R.drawable.ic_warning,
                                    title = title,
                                    description = description,
                                    confirmButton = confirmButton,
                                )
                            }
                        }
                    }
                    // Idle or null gives empty content, which only reaches a view kept from a
                    // dismissed dialog.
                    IdleBookingState, null -> BookingDialogContent()
                }
            )
        }
    }

    /**
     * Follows the same open, close and refresh sequence as the booking flow, keyed on
     * IdlePtCancelState instead of IdleBookingState.
     */
    fun applyCancelState(newState: CancellingFlowState?) {
        val translator = Translator
        if (state != newState) {
            state = newState
            if ((newState != IdlePtCancelState) && (newState != null) && (dialog == null)) {
                // There is no custom body, so the booked training's details are rendered into the
                // description string instead.
                val dialogView = DialogView(context, null)
                dialogView.getEventS().subscribeWith(eventSubject)
                this@GalriDexDialogController.dialogView = dialogView
                val builder = Builder(context, R.style.BaseDialogTheme).apply {
                    setView(dialogView)
                }
                dialog = builder.create()
                dialog!!.setCancelable(false)
                dialog!!.show()
            } else if ((newState == null || newState == IdlePtCancelState) && (dialog != null)) {
                dialog!!.dismiss()
                dialog = null
            }
            dialogView?.setContent(
                when (newState) {
                    is CancelConfirmation -> {
                        val bookedPt = newState.bookedPt
                        AppProviders.provideTranslator()
                        val title = translator.getFormattedString(
                            R.string.android_dialog_pt_booking_cancel_confirmation_title,
                            null
                        )
                        AppProviders.provideTranslator()
                        // The template receives the training name, trainer name, club name,
                        // formatted date and display start time, in that order.
                        val description = with(bookedPt) {
                            translator.getFormattedString(
                                R.string.android_dialog_pt_booking_cancel_confirmation_description,
                                null,
                                name,
                                trainerName,
                                clubName,
                                date().formatDate(),
                                displayStartTime(),
                            )
                        }
                        AppProviders.provideTranslator()
                        val cancelButton = translator.getFormattedString(
                            R.string.android_dialog_pt_booking_cancel_confirmation_button_cancel,
                            null
                        )
                        AppProviders.provideTranslator()
                        val confirmButton = translator.getFormattedString(
                            R.string.android_dialog_pt_booking_cancel_confirmation_button_confirm,
                            null
                        )
                        BookingDialogContent(
                            // image resource id
                            image = 2131165517,
                            title = title,
                            description = description,
                            cancelButton = cancelButton,
                            confirmButton = confirmButton,
                        )
                    }
                    // Same waiting content as the booking flow: the same strings and progress
                    // drawable, with no button texts.
                    PtCancelWaitingState -> {
                        AppProviders.provideTranslator()
                        val title = translator.getFormattedString(
                            R.string.android_dialog_booking_waiting_title,
                            null
                        )
                        AppProviders.provideTranslator()
                        val description = translator.getFormattedString(
                            R.string.android_dialog_booking_waiting_description,
                            null
                        )
                        BookingDialogContent(
                            image = R.drawable.animated_progressbar,
                            title = title,
                            description = description,
                        )
                    }
                    is CancelSummary -> {
                        // The summary result selects success or error content. The error branch
                        // uses the same message fallback as the booking summary.
                        when (val result = newState.result) {
                            is Success -> {
                                AppProviders.provideTranslator()
                                val title = translator.getFormattedString(
                                    R.string.android_dialog_pt_booking_cancel_summary_success_title,
                                    null
                                )
                                AppProviders.provideTranslator()
                                val description = translator.getFormattedString(
                                    R.string.android_dialog_pt_booking_cancel_summary_success_description,
                                    null
                                )
                                AppProviders.provideTranslator()
                                val confirmButton = translator.getFormattedString(
                                    R.string.android_dialog_booking_error_button_confirm,
                                    null
                                )
                                BookingDialogContent(
                                    image = R.drawable.ic_booking_canceled,
                                    title = title,
                                    description = description,
                                    confirmButton = confirmButton,
                                )
                            }
                            is DataFailure -> {
                                AppProviders.provideTranslator()
                                val title = translator.getFormattedString(
                                    R.string.android_dialog_booking_error_title,
                                    null
                                )
                                val description = result.throwable?.message ?: result.message
                                AppProviders.provideTranslator()
                                val confirmButton = translator.getFormattedString(
                                    R.string.android_dialog_booking_error_button_confirm,
                                    null
                                )
                                BookingDialogContent(
                                    image = R.drawable.ic_warning,
                                    title = title,
                                    description = description,
                                    confirmButton = confirmButton,
                                )
                            }
                        }
                    }
                    // Idle or null gives empty content for a view kept after dismissal.
                    IdlePtCancelState, null -> BookingDialogContent()
                }
            )
        }
    }

    /**
     * This flow has no idle object: any non-null state opens the dialog and null closes it.
     * Content is rebuilt even for null, wrapping a null body together with the two button texts.
     */
    fun applyOverlappingPtState(newState: OverlappingPtState?) {
        if (state != newState) {
            state = newState
            if ((newState != null) && (dialog == null)) {
                // OverlappingPtView is the body in this flow.
                val dialogBody = OverlappingPtView(context)
                val dialogView = DialogView(context, dialogBody)
                dialogView.getEventS().subscribeWith(eventSubject)
                this@GalriDexDialogController.dialogView = dialogView
                val builder = Builder(context, R.style.BaseDialogTheme).apply {
                    setView(dialogView)
                }
                dialog = builder.create()
                dialog!!.setCancelable(false)
                dialog!!.show()
            } else if ((newState == null) && (dialog != null)) {
                dialog!!.dismiss()
                dialog = null
            }
            dialogView?.setContent(
                run {
                    AppProviders.provideTranslator()
                    val confirmButton = Translator.getFormattedString(
                        R.string.android_dialog_pt_overlapping_pt_button_confirm,
                        null
                    )
                    AppProviders.provideTranslator()
                    val cancelButton = Translator.getFormattedString(
                        R.string.android_dialog_pt_overlapping_pt_button_cancel,
                        null
                    )
                    // The state object itself becomes customBodyContent, and OverlappingPtState is
                    // the type OverlappingPtView.accept casts its message to.
                    BookingDialogContent(
                        customBodyContent = newState,
                        cancelButton = cancelButton,
                        confirmButton = confirmButton,
                    )
                }
            )
        }
    }
}
