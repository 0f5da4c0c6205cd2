/*
 * Builds the classes screen from the classes_screen layout and links its search box,
 * pull-to-refresh, calendar, class list and several dialog controllers to one event stream. Events
 * from these widgets are mapped to screen events, merged, moved to the io scheduler and sent into
 * eventS. accept takes a ClassesState, which may be null, and passes its parts to the refresh
 * indicator, calendar, list, collapsing title and dialogs. The calendar and the list are also
 * wired to each other directly, so a day picked in one moves the other without a round trip
 * through the state. When the view leaves the window, open dialogs are dismissed and the type
 * filter is detached.
 */
package app.classes2

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.calendar.CalendarState
import app.calendar.SelectDay as CalendarSelectDay
import app.classes.list.ChooseDetails
import app.classes.list.LastVisibleDayChanged
import app.classes.list.localDate
import app.classes.list.ListItemsEvent
import app.classes.list.LoadClassesForDate as ListLoadClassesForDate
import app.classes.list.ScrollRequest
import app.classes.list.SelectDay as ListSelectDay
import app.classes.list.State
import app.core.ConsumerUx
import app.presenter.TrainerPresenter as ClassTypeFilter
import app.presenter.ListState as ClassTypeFilterState
import dialogs.DetailsController
import app.dialog.dialogContent
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.labels.tagLabel
import app.trainer3.bindToolbarTitle
import app.trainer3.inflate2
import app.trainer3.throttledRefreshes
import app.util.appString
import app.util.combineWith
import app.util.shareLatest
import app.util.subscribeForever
import app.support.subscribeTo
import app.util.texts
import app.util.throttleWithTimeout
import app.util.toDisplayText
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClassesScreenBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding3.widget.queryTextChanges
import java.util.concurrent.TimeUnit.MILLISECONDS
import galridex.dialog.GalriDexDialogController

/**
 * The view is both the source of screen events (eventS) and the sink for rendered state (accept),
 * and it holds one controller per dialog for its whole lifetime.
 */
class ClassesScreenView(context: Context, flags: Int) : CoordinatorLayout(context, null), ConsumerUx<ClassesState?> {
    /**
     * Backs eventS, and all merged streams built in init are subscribed into it.
     */
    private val eventSubject = EventSubject<Any>()
    private val dayFilter = BookingDialogPresenter(context)
    private val classTypeFilter = ClassTypeFilter(context)
    private val reminderDialog: DetailsController = DetailsController(context, true)
    private val ptOverlappingStartDialog = GalriDexDialogController(context, 2)

    private val ptOverlappingEndDialog = GalriDexDialogController(context, 1)
    /**
     * Set again on every accept and copied straight to the refresh spinner.
     */
    private var inProgress = false
    private val binding: ClassesScreenBinding
    val toolbar: Toolbar
        get() = binding.toolbar
    val bottomNavigation: BottomNavigationBar
        get() = binding.bottomNavigation

    override val eventS: EventSource<Any>
        get() = eventSubject

    /** The timetable's activities build it with the default flags. */
    constructor(context: Context) : this(context, 0)

    /**
     * inflate2 must run before bind(this), because the binding looks up the children of the layout
     * that was just added to this view.
     */
    init {
        inflate2(R.layout.classes_screen, true)
        binding = ClassesScreenBinding.bind(this)
        binding.toolbar.bindToolbarTitle()
        binding.searchView.queryHint = toDisplayText(appString(R.string.android_classes_query_hint))
        // queryTextChanges emits the current text as soon as it is subscribed, so skip(2) drops
        // that value and the next one, and only later edits collapse the app bar.
        binding.searchView.queryTextChanges().skip(2)
            .subscribeForever { binding.appBarLayout.setExpanded(false) }

        val refreshConsumer = binding.swipeToRefresh
            .throttledRefreshes()
            .map { SwipeToRefreshEvent }
        // A query goes out only after 300 ms with no further change, so typing "yoga" quickly
        // yields a single SearchQueryEvent("yoga"); the initial empty text is not skipped here.
        val searchConsumer = binding.searchView.queryTextChanges()
            .debounce(COUNTER_SEARCH_QUERY_MILLIS, MILLISECONDS)
            .map { SearchQueryEvent(it.toString()) }
        val filterEventS = dayFilter.eventS
            .map { ChooseDay(it) }
        val reminderEventS = reminderDialog.events
            .map { ChooseReminder(it) }
        val ptOverlappingStartDialogResultS = ptOverlappingStartDialog.eventS
            .map { PtStartDialogResult(it) }
        val ptOverlappingEndDialogResultS = ptOverlappingEndDialog.eventS
            .map { PtEndDialogResult(it) }
        val cancelEventS = classTypeFilter.eventS
            .map { UpdateClassTypeFilter(it) }
        val chooseDetailsS = binding.classesListView.eventS
            .ofType(ChooseDetails::class.java)
            .map { ChooseClassDetails(it) }
        // Both ListSelectDay and ListItemsEvent become TryScrollToPickedDay, the second keeping
        // its ignoreSlamming flag, while ScrollRequest becomes SelectClassesDay.
        val scrolledListS = binding.classesListView.eventS
            .ofType(ListSelectDay::class.java)
            .map { TryScrollToPickedDay(it) }
        val daySelectS = binding.classesListView.eventS
            .ofType(ScrollRequest::class.java)
            .map { SelectClassesDay(it) }
        val loadDateS = binding.classesListView.eventS
            .ofType(ListLoadClassesForDate::class.java)
            .map { LoadClassesForDate(it.localDate) }
        val lastVisibleDayS = binding.classesListView.eventS
            .ofType(LastVisibleDayChanged::class.java)
            .map { UpdateLastVisibleDay(it.localDate) }
        val scrollS = binding.classesListView.eventS
            .ofType(ListItemsEvent::class.java)
            .map { TryScrollToPickedDay(it.localDate, it.ignoreSlamming) }
        val listEventS = Observable.mergeArray(
            chooseDetailsS,
            scrolledListS,
            daySelectS,
            loadDateS,
            lastVisibleDayS,
            scrollS
        )
        val calendarDaySelectS = binding.calendarView.eventS
            .ofType(CalendarSelectDay::class.java)
            .map { SelectDay(it.date) }

        // Every mapped stream ends on the io scheduler before reaching eventS, so whatever handles
        // these events does not run on the main thread.
        Observable.mergeArray(
            calendarDaySelectS,
            searchConsumer,
            filterEventS,
            listEventS,
            cancelEventS,
            ptOverlappingEndDialogResultS,
            ptOverlappingStartDialogResultS,
            refreshConsumer,
            reminderEventS
        )
            .observeOn(Schedulers.io())
            .subscribeTo(eventS)
        // A row's sign-up, waiting-list and cancel taps go on to the model as they are.
        Observable.merge(
            binding.classesListView.eventS.ofType(app.classes.list.BookingAction::class.java),
            binding.classesListView.eventS.ofType(app.classes.list.CancelBookingAction::class.java)
        )
            .observeOn(Schedulers.io())
            .subscribeTo(eventS)

        // Shared so that the direct list scroll below and the combined stream further down use the
        // same calendar picks.
        val calendarSelectedDays = binding.calendarView.eventS
            .ofType(CalendarSelectDay::class.java)
            .map { it.date }
            .shareLatest()
        // A calendar pick scrolls the list to that date right away.
        calendarSelectedDays.subscribeForever(binding.classesListView::scrollToDate)

        // The reverse link: a day selected in the list becomes the calendar's selected date.
        binding.classesListView.eventS
            .ofType(ListSelectDay::class.java)
            .map { it.date }
            .subscribeForever(binding.calendarView::selectDate)

        binding.classesListView.eventS
            .ofType(LastVisibleDayChanged::class.java)
            .subscribeForever { }

        // Last-visible-day events from the list are shared so they can be combined with calendar
        // picks.
        val scrolledDaySelects = binding.classesListView.eventS
            .ofType(LastVisibleDayChanged::class.java)
            .shareLatest()
        // Calendar picks and list positions are combined on io and throttled against new picks,
        // then moved to the main thread because scrollToDate touches the list view.
        calendarSelectedDays
            .combineWith(scrolledDaySelects, Schedulers.io())
            .throttleWithTimeout(calendarSelectedDays)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeForever(binding.classesListView::scrollToDate)
    }

    /**
     * A null state resets everything: the spinner stops, the calendar and list get null, the
     * default title is shown, the dialogs get null inputs and the filter gets an empty list.
     */
    override fun accept(value: Any?) {
        val state = value as ClassesState?
        inProgress = state?.isInProgress ?: false
        binding.swipeToRefresh.isRefreshing = inProgress
        binding.calendarView.setState(state?.let { CalendarState(it.today, it.daysWithClasses, it.daysWithBookedClasses) })
        binding.classesListView.state = state?.let { State(it.today, it.quanoVio) }
        // The tag's label is used only when currentTag has a name; for example, a null currentTag
        // falls back to android_classes_title.
        binding.collapsingToolbar.title =
            state?.currentTag?.name?.let { tagLabel(it).resolve(texts) }
                ?: appString(R.string.android_classes_title)

        dayFilter.updateState(state?.bookingFlowState)

        // Dialog content is built only when the flag is exactly true; otherwise setDialog receives
        // null.
        val dialog = if (state?.showClassRemindersDialog == true) {
            dialogContent(
                title = texts.resolve(R.string.android_class_reminders_dialog_title, null),
                buttonNo = texts.resolve(R.string.glossary_no, null),
                buttonYes = texts.resolve(R.string.glossary_yes, null)
            )
        }
        else null
        reminderDialog.setDialog(dialog)

        // The start dialog is driven by ptOverlappingBox and the end dialog by the cancelling PT
        // flow state.
        ptOverlappingStartDialog.applyOverlappingPtState(state?.ptOverlappingBox)
        ptOverlappingEndDialog.applyCancelState(state?.cancellingPtFlowState)

        classTypeFilter.render(ClassTypeFilterState(state?.classOverlappingInfo ?: emptyList<Any>()))

    }

    /**
     * Three of the controllers expose a nullable dialog, hence the safe calls, while the reminder
     * controller dismisses directly.
     */
    override fun onDetachedFromWindow() {
        dayFilter.dialog?.dismiss()
        reminderDialog.dismiss()
        classTypeFilter.detach()
        ptOverlappingStartDialog.dialog?.dismiss()
        ptOverlappingEndDialog.dialog?.dismiss()
        super.onDetachedFromWindow()

    }

    companion object {
        /**
         * The debounce window for search input, in milliseconds.
         */
        private const val COUNTER_SEARCH_QUERY_MILLIS = 300L
    }
}
