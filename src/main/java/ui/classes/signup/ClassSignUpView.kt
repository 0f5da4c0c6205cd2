/*
 * Shows a booked class's details along with the booking status of the user and each family member,
 * and turns every interaction on the screen into events on one shared subject. The constructor
 * inflates the layout, fails early if a required view is absent, and creates the dialog, reminder
 * and share helpers. It then wires swipe-refresh, booking-info actions, dialog, share and reminder
 * streams into eventS. Each state pushed through accept is stored for BookingStateMapper to read
 * and is drawn by renderSignUp. Detaching from the window dismisses the dialog and disposes the
 * helpers.
 */
package ui.classes.signup

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.AppProviders
import app.model.StateEventHub
import bindings.ScreenSignUpBinding
import app.classes2.BookingDialogPresenter
import app.classes2.ClassDetailsState
import app.classes2.HeaderState
import app.quanovio.boxBackgroundRes as boxAccent
import app.quanovio.boxAccentColor as boxBackground
import app.quanovio.boxIconRes as boxIcon
import app.quanovio.boxSecondaryIconRes as boxIconTint
import app.quanovio.boxTextColor as boxStyle
import app.quanovio.boxText as boxSubtitle
import app.quanovio.boxStatusText as boxTitle
import app.quanovio.boxTypeOfData
import app.quanovio.DateUtils2.formatDuration as durationText
import app.quanovio.DateUtils2.formatDate
import app.quanovio.spotsWhenAlmostFull
import app.quanovio.freeSpots
import app.quanovio.parseLocalDateTime
import app.quanovio.formatTimeHhMm
import app.quanovio.DateUtils2.toLocalDateTime as toDateTime
import app.quanovio.fractionText
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.classes.BoxType
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.widget.SignUpInfoView
import com.perfectgym.perfectgymgo2.oktopus.R
import common.ContextHolder
import app.support.Translations
import app.support.RxExtensions.materializeOnSignal as filterValues
import app.support.RxExtensions.throttled as prepareEvents
import app.support.subscribeTo
import ui.dialog.BookingDialogContent as DialogData
import app.classes3.MappingFunction as FunctionAdapter
import dialogs.DetailsController as AppointmentInserter
import app.dialog.dialogContent
import share.ShareApp
import share.ShareList
import app.calendar.FamilyMemberState
import signupinfo.SignUpInfoAction
import signupinfo.SignUpInfoAltAction
import app.text.StringResources.getString as formatString
import app.trainer3.bindToolbarTitle
import app.trainer3.throttledRefreshes
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class ClassSignUpView(context: Context) : ConstraintLayout(context, null), StateEventHub {

    /**
     * Holds the last value given to accept, including null; BookingStateMapper reads its
     * bookingState when a booking-info action fires, so each action carries the state rendered
     * most recently.
     */
    var state: ClassSignUpState? = null
    /**
     * Every stream built in init and in renderSignUp is subscribed into this one subject, so
     * outside listeners see all of the screen's events here.
     */
    override val eventS = events.EventSubject<Any>()
    val binding: ScreenSignUpBinding
    val dialogPresenter: BookingDialogPresenter
    val reminderHelper: AppointmentInserter
    val listHelper: ShareApp

    val toolbar: Toolbar
        get() = binding.toolbar as Toolbar

    init {
        // Inflating with this view as root attaches the children directly to it, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.class_sign_up_screen, this)
        // A null lookup becomes the NullPointerException from missingView, which names the
        // resource, so a broken layout fails during construction instead of on first render.
        val quanoVioBox = findViewById<android.view.View>(R.id.quanoVioBox) as QuanoVioBoxView?
                ?: throw missingView(R.id.quanoVioBox)
        val familyBookingInfoLay = findViewById<android.view.View>(R.id.familyBookingInfoLay) as LinearLayout?
                ?: throw missingView(R.id.familyBookingInfoLay)
        // The scroll container is only checked for presence; no reference to it is kept.
        findViewById<android.view.View>(R.id.familyMembersScroll) as ScrollView?
                ?: throw missingView(R.id.familyMembersScroll)
        val signUpSwipeToRefresh = findViewById<android.view.View>(R.id.signUpSwipeToRefresh) as SwipeRefreshLayout?
                ?: throw missingView(R.id.signUpSwipeToRefresh)
        val toolbarView = findViewById<android.view.View>(R.id.toolbar) as Toolbar?
                ?: throw missingView(R.id.toolbar)
        val userBookingInfo = findViewById<android.view.View>(R.id.userBookingInfo) as SignUpInfoView?
                ?: throw missingView(R.id.userBookingInfo)
        binding = ScreenSignUpBinding(
                quanoVioBox, familyBookingInfoLay, signUpSwipeToRefresh, toolbarView, userBookingInfo)
        dialogPresenter = BookingDialogPresenter(context)
        reminderHelper = AppointmentInserter(context, true)
        listHelper = ShareApp(context)
        toolbarView.bindToolbarTitle()
        rootView.setBackgroundResource(R.color.colorPrimary)
        // Refresh gestures take their own subscription and skip prepareEvents, unlike the merged
        // streams further down.
        subscribeTo(
                ObservableMap(signUpSwipeToRefresh.throttledRefreshes(), FunctionAdapter(SignUpEventFunction(21), 27)),
                eventS
        )
        // Dialog events pass through two mapping steps in order, the first one's output feeding
        // the second, before they are merged.
        val dialogEvents = ObservableMap(
                ObservableMap(dialogPresenter.eventS, FunctionAdapter(SignUpEventFunction(17), 28)),
                FunctionAdapter(SignUpEventFunction(18), 29))
        // Kind 0 casts the mapped result to ReminderDialogEvent, so the function must return that
        // type or the stream throws ClassCastException.
        val reminderEvents = ObservableMap(reminderHelper.events, DelegatingFunction(0, SignUpEventFunction(19)))
        // Kind 2 calls the function but discards its result and emits DismissSignal, so every
        // share-list event becomes a dismissal.
        val listEvents = ObservableMap(listHelper.events, DelegatingFunction(2, SignUpEventFunction(20)))
        // The main booking action is mapped by kind 4 to a ValueHolder of the current
        // bookingState, then by kind 5 to a SignUpAction, and the cast throws if another type
        // comes back.
        val signUpEvents = ObservableMap(
                filterValues(ObservableMap(
                        userBookingInfo.eventS.ofType(SignUpInfoAction::class.java),
                        DelegatingFunction(4, BookingStateMapper(this, 0)))),
                DelegatingFunction(5, SignUpEventFunction(22)))
        // The alternate action follows the same route, but BookingStateMapper's eventType 1 yields
        // the same bookingState as 0.
        val altEvents = ObservableMap(
                filterValues(ObservableMap(
                        userBookingInfo.eventS.ofType(SignUpInfoAltAction::class.java),
                        FunctionAdapter(BookingStateMapper(this, 1), 25))),
                FunctionAdapter(SignUpEventFunction(16), 26))
        // mergeArray interleaves the five streams in order of arrival, not in argument order.
        subscribeTo(
                prepareEvents(Observable.mergeArray<Any>(signUpEvents, altEvents, dialogEvents, listEvents, reminderEvents)),
                eventS
        )
    }

    private fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A value that is not a ClassSignUpState throws ClassCastException; null clears state and
     * skips rendering, so the views keep whatever was last drawn.
     */
    override fun accept(value: Any?) {
        val viewState = value as ClassSignUpState?
        state = viewState
        if (viewState == null) return
        binding.renderSignUp(viewState)
    }

    private fun ScreenSignUpBinding.renderSignUp(viewState: ClassSignUpState) {
        val quanoVio = viewState.quanoVio
        dialogPresenter.updateState(viewState.bookingDialogState)
        (signUpSwipeToRefresh as SwipeRefreshLayout).isRefreshing = viewState.isRefreshing
        val detailsBox = quanoVioBox as QuanoVioBoxView
        // boxType is null when there is no class, and then the details box is rendered with null.
        val boxType = quanoVio?.let { boxTypeOf(it) }
        val detailsState = if (quanoVio != null && boxType != null) {
            val details = quanoVio.details
            // Missing counts default to zero; for example, spotCount null, standbyCount 3 and
            // attendeesLimit null give the subtitle 0, 3 and 0.
            val title = boxTitle(boxType, spotCount(details) ?: 0, waitingListInfo(details), null)
            val subtitle = boxSubtitle(
                    boxType, spotCount(details) ?: 0, standbyCount(details) ?: 0, details.attendeesLimit ?: 0, null)
            val header = HeaderState(
                    title, subtitle, boxStyle(boxType), boxIcon(boxType), boxIconTint(boxType), boxBackground(boxType))
            // The header is shown only for these box types
            val visibleHeader = if (boxType == BoxType.OnlyStandbySpots || boxType == BoxType.Full ||
                    boxType == BoxType.LastSpots || boxType == BoxType.Default) header else null
            val name = details.name
            val clubName = details.clubName
            // The raw start date is converted to a date-time first, and only then formatted.
            val startDate = formatDate(toDateTime(details.startDate))
            val rating = details.rating
            val ratingsCount = details.ratingsCount
            val timeRange = timeRangeText(details)
            val duration = durationText(details)
            var trainerName = details.trainerName
            // A missing trainer name becomes a localized placeholder, formatted with no arguments,
            // using ContextHolder's context or else the application.
            if (trainerName == null) {
                AppProviders.ensureInitialized()
                val args = arrayOf<Any>()
                val appContext = ContextHolder.context ?: AppProviders.provideApplication.application
                trainerName = formatString(
                        args, args.size, appContext, R.string.android_classes_details_trainer_name_placeholder)
            }
            // The arguments are positional; the flag after ratingsCount is fixed at false, and the
            // one after it is the negation of isReservationRequired.
            ClassDetailsState(
                    visibleHeader, name, clubName, startDate, timeRange, duration, trainerName, rating, ratingsCount,
                    false, !details.isReservationRequired, details.trainerPhotoUrl, false, false, boxAccent(boxType),
                    details.clubZone, null, details.isFavourite, false, quanoVio.bookings, false)
        } else {
            null
        }
        detailsBox.render(detailsState)
        (userBookingInfo as SignUpInfoView).showBooking(
                FamilyMemberState(viewState.bookingState, quanoVio?.details?.name ?: ""))

        val familyLayout = familyBookingInfoLay as LinearLayout
        val familyMemberStates = viewState.familyMemberStates
        val className = quanoVio?.details?.name ?: ""
        val count = familyMemberStates.size
        // Clearing the layout and adding exactly one view per member keeps the child count equal
        // to the list size. That lets getChildAt(index) below match each state, and an empty list
        // leaves the layout empty.
        familyLayout.removeAllViews()
        for (i in 0 until count) {
            familyLayout.addView(SignUpInfoView(familyLayout.context))
        }
        // Each row's actions map through kind 1 to SignUpAction and through kind 3 to
        // SignUpAltAction, capturing the memberInfo shown at this render.
        familyMemberStates.forEachIndexed { index, memberState ->
            val memberView = familyLayout.getChildAt(index) as SignUpInfoView
            val memberInfo = FamilyMemberState(memberState, className)
            memberView.showBooking(memberInfo)
            subscribeTo(
                    Observable.merge<Any>(
                            ObservableMap(memberView.eventS.ofType(SignUpInfoAction::class.java),
                                    DelegatingFunction(1, FamilyMemberEventFunction(memberInfo, 0))),
                            ObservableMap(memberView.eventS.ofType(SignUpInfoAltAction::class.java),
                                    DelegatingFunction(3, FamilyMemberEventFunction(memberInfo, 1)))
                    ),
                    eventS
            )
        }

        // The dialog content stays null unless showRemindersDialog is set, and update receives it
        // on every render either way.
        var reminderDialog: DialogData? = null
        if (viewState.showRemindersDialog) {
            AppProviders.ensureInitialized()
            val dialogTitle = Translations.get(R.string.android_class_reminders_dialog_title, null)
            AppProviders.ensureInitialized()
            val negativeText = Translations.get(R.string.glossary_no, null)
            AppProviders.ensureInitialized()
            // The arguments go in order: title, then the negative "no" text, then the positive
            // "yes" text.
            reminderDialog = dialogContent(
                    dialogTitle, negativeText, Translations.get(R.string.glossary_yes, null))
        }
        reminderHelper.update(reminderDialog)
        // The share items are wrapped in a fresh ShareList on every render.
        listHelper.update(ShareList(viewState.shareItems))
    }

    /**
     * The dialog is dismissed and the helpers disposed before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        dialogPresenter.dialog?.dismiss()
        listHelper.dispose()
        reminderHelper.dispose()
        super.onDetachedFromWindow()
    }
}

// The class box's counts and times under the names this view reads them by (app/quanovio's box rules).
private fun boxTypeOf(quanoVio: FullQuanoVioWithBookings) = quanoVio.boxTypeOfData()
private fun spotCount(details: FullQuanoVio) = details.spotsWhenAlmostFull()
private fun standbyCount(details: FullQuanoVio) = details.freeSpots()
private fun waitingListInfo(details: FullQuanoVio) = details.fractionText()
/**
 * Only the start time is produced, as hours and minutes, even though the name says time range.
 */
private fun timeRangeText(details: FullQuanoVio) = details.startDate.parseLocalDateTime().formatTimeHhMm()
