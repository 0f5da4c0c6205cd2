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
import classinfo.boxAccent
import classinfo.boxBackground
import classinfo.boxIcon
import classinfo.boxIconTint
import classinfo.boxStyle
import classinfo.boxSubtitle
import classinfo.boxTitle
import classinfo.boxTypeOf
import classinfo.durationText
import classinfo.formatDate
import classinfo.spotCount
import classinfo.standbyCount
import classinfo.timeRangeText
import classinfo.toDateTime
import classinfo.waitingListInfo
import com.talsatro.perfectgym.classes.BoxType
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.widget.SignUpInfoView
import com.perfectgym.perfectgymgo2.oktopus.R
import common.ContextHolder
import common.Translations
import app.support.RxExtensions.materializeOnSignal as filterValues
import common.prepareEvents
import common.subscribeTo
import dialog.DialogData
import functions.FunctionAdapter
import reminders.AppointmentInserter
import reminders.reminderDialogData
import share.ShareApp
import share.ShareList
import app.calendar.FamilyMemberState
import signupinfo.SignUpInfoAction
import signupinfo.SignUpInfoAltAction
import strings.formatString
import views.bindToolbarTitle

class ClassSignUpView(context: Context) : ConstraintLayout(context, null), StateEventHub {

    /**
     * Stays null until the first accept, so mappers that read it before then get a null booking
     * state.
     */
    var state: ClassSignUpState? = null
    override val eventS = eg.e_2<Any>()
    val binding: ScreenSignUpBinding
    val dialogPresenter: BookingDialogPresenter
    val reminderHelper: AppointmentInserter
    val listHelper: ShareApp

    val toolbar: Toolbar
        get() = binding.toolbar as Toolbar

    init {
        LayoutInflater.from(context).inflate(R.layout.class_sign_up_screen, this)
        // Each required child is looked up at once, and a missing one throws with its resource
        // name instead of failing later on a cast.
        val quanoVioBox = ma.f9_2.a(this, R.id.quanoVioBox) as QuanoVioBoxView?
                ?: throw missingView(R.id.quanoVioBox)
        val familyBookingInfoLay = ma.f9_2.a(this, R.id.familyBookingInfoLay) as LinearLayout?
                ?: throw missingView(R.id.familyBookingInfoLay)
        ma.f9_2.a(this, R.id.familyMembersScroll) as ScrollView?
                ?: throw missingView(R.id.familyMembersScroll)
        val signUpSwipeToRefresh = ma.f9_2.a(this, R.id.signUpSwipeToRefresh) as SwipeRefreshLayout?
                ?: throw missingView(R.id.signUpSwipeToRefresh)
        val toolbarView = ma.f9_2.a(this, R.id.toolbar) as Toolbar?
                ?: throw missingView(R.id.toolbar)
        val userBookingInfo = ma.f9_2.a(this, R.id.userBookingInfo) as SignUpInfoView?
                ?: throw missingView(R.id.userBookingInfo)
        binding = ScreenSignUpBinding(
                quanoVioBox, familyBookingInfoLay, signUpSwipeToRefresh, toolbarView, userBookingInfo, 8)
        dialogPresenter = BookingDialogPresenter(context)
        reminderHelper = AppointmentInserter(context, true)
        listHelper = ShareApp(context)
        toolbarView.bindToolbarTitle()
        rootView.setBackgroundResource(R.color.colorPrimary)
        subscribeTo(
                eh.f0_2(ag.c_2(1, signUpSwipeToRefresh), FunctionAdapter(SignUpEventFunction(21), 27), 3),
                eventS
        )
        val dialogEvents = eh.f0_2(
                eh.f0_2(dialogPresenter.events, FunctionAdapter(SignUpEventFunction(17), 28), 3),
                FunctionAdapter(SignUpEventFunction(18), 29), 3)
        val reminderEvents = eh.f0_2(reminderHelper.events, DelegatingFunction(0, SignUpEventFunction(19)), 3)
        val listEvents = eh.f0_2(listHelper.events, DelegatingFunction(2, SignUpEventFunction(20)), 3)
        // Booking actions are mapped to the current booking state, filterValues keeps only
        // non-empty results, and only those become SignUpEventFunction(22) events.
        val signUpEvents = eh.f0_2(
                filterValues(eh.f0_2(
                        userBookingInfo.eventS.F(SignUpInfoAction::class.java),
                        DelegatingFunction(4, BookingStateMapper(this, 0)), 3)),
                DelegatingFunction(5, SignUpEventFunction(22)), 3)
        val altEvents = eh.f0_2(
                filterValues(eh.f0_2(
                        userBookingInfo.eventS.F(SignUpInfoAltAction::class.java),
                        FunctionAdapter(BookingStateMapper(this, 1), 25), 3)),
                FunctionAdapter(SignUpEventFunction(16), 26), 3)
        // All dialog, share, reminder and booking streams are merged into one stream and forwarded
        // to eventS.
        subscribeTo(
                prepareEvents(qg.g_2.D(signUpEvents, altEvents, dialogEvents, listEvents, reminderEvents)),
                eventS
        )
    }

    private fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null value still clears the stored state, but the previous rendering stays on screen.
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
        val boxType = quanoVio?.let { boxTypeOf(it) }
        // With no details, or a box type that cannot be resolved, the details box is given null.
        val detailsState = if (quanoVio != null && boxType != null) {
            val details = quanoVio.details
            // A missing spot, standby or limit count is treated as 0.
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
            val startDate = formatDate(toDateTime(details.startDate))
            val rating = details.rating
            val ratingsCount = details.ratingsCount
            val timeRange = timeRangeText(details)
            val duration = durationText(details)
            var trainerName = details.trainerName
            // A missing trainer name is replaced by the localized placeholder, falling back to the
            // application context when ContextHolder has none.
            if (trainerName == null) {
                AppProviders.ensureInitialized()
                val args = arrayOf<Any>()
                val appContext = ContextHolder.context ?: AppProviders.provideApplication.application
                trainerName = formatString(
                        args, args.size, appContext, R.string.android_classes_details_trainer_name_placeholder)
            }
            ClassDetailsState(
                    visibleHeader, name, clubName, startDate, timeRange, duration, trainerName, rating, ratingsCount,
                    false, !details.isReservationRequired, details.trainerPhotoUrl, false, false, boxAccent(boxType),
                    details.clubZone, details.isFavourite, false, quanoVio.bookings, false, 65536)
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
        // The family rows are rebuilt on every render, so the child index always matches the index
        // in familyMemberStates.
        familyLayout.removeAllViews()
        for (i in 0 until count) {
            familyLayout.addView(SignUpInfoView(familyLayout.context))
        }
        familyMemberStates.forEachIndexed { index, memberState ->
            val memberView = familyLayout.getChildAt(index) as SignUpInfoView
            val memberInfo = FamilyMemberState(memberState, className)
            memberView.showBooking(memberInfo)
            // A subscription is added for every member on each render, and nothing shown here
            // disposes the ones from earlier renders.
            subscribeTo(
                    qg.g_2.B(
                            eh.f0_2(memberView.eventS.F(SignUpInfoAction::class.java),
                                    DelegatingFunction(1, FamilyMemberEventFunction(memberInfo, 0)), 3),
                            eh.f0_2(memberView.eventS.F(SignUpInfoAltAction::class.java),
                                    DelegatingFunction(3, FamilyMemberEventFunction(memberInfo, 1)), 3)
                    ),
                    eventS
            )
        }

        var reminderDialog: DialogData? = null
        // When the flag is false, null is passed so the reminder helper has no dialog to show.
        if (viewState.showRemindersDialog) {
            AppProviders.ensureInitialized()
            val dialogTitle = Translations.get(R.string.android_class_reminders_dialog_title, null)
            AppProviders.ensureInitialized()
            val negativeText = Translations.get(R.string.glossary_no, null)
            AppProviders.ensureInitialized()
            reminderDialog = reminderDialogData(
                    dialogTitle, null, 0, negativeText, Translations.get(R.string.glossary_yes, null), 6)
        }
        reminderHelper.update(reminderDialog)
        listHelper.update(ShareList(viewState.shareItems))
    }

    /**
     * The dialog and helpers are released before the view detaches so they do not keep a reference
     * to a window that has gone.
     */
    override fun onDetachedFromWindow() {
        dialogPresenter.dialog?.dismiss()
        listHelper.dispose()
        reminderHelper.dispose()
        super.onDetachedFromWindow()
    }
}
