package app.classes2

import app.classes.list.ChooseDetails
import app.mapping.AppModelOutput
import app.support.RxExtensions
import app.support.ValueHolder
import app.refresh.ClassesRefresh
import app.training.IdlePtCancelState
import classesui.FilterEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import io.reactivex.Observable
import io.reactivex.functions.Function4
import java.time.LocalDate

/**
 * The timetable's model (ClassesScreenView's events in, ClassesState out): the app's classes of the current
 * filter by day, narrowed by the search text (class, trainer or club name); the days with classes and with the
 * member's bookings mark the calendar. A picked day (calendar or list) loads that day's classes; the filter action
 * opens the classes filter; a tapped class opens its details (the class details, or the class of one type's
 * details outside the classes module); the screen's start and a pull to refresh fetch the classes again.
 */
object ClassesModel {
    @Suppress("UNCHECKED_CAST")
    fun classesModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // Seeded, so the screen has a state at once: its filter icon reads the state back while the menu is built.
        val classesS = (appModel.classes.classesS as Observable<List<QuanoVioWithBookings>>).startWithArray(emptyList())
        val filterS = (appModel.classes.currentFilterS as Observable<ClassesFilter>).startWithArray(ClassesFilter())
        val inProgressS = (appModel.classes.bookingInProgressS as Observable<Boolean>).startWithArray(false)
        val searchS = Observable.merge(
            events.ofType(SearchQuery::class.java).map { ValueHolder(it.query) },
            events.ofType(SearchQueryEvent::class.java).map { ValueHolder<String?>(it.query) }
        ).startWithArray(ValueHolder(null))
        // A pull to refresh (or the screen's start) shows the current state again, which ends the refresh indicator.
        val refreshS = Observable.mergeArray(events.ofType(SwipeToRefreshEvent::class.java), events.ofType(classesui.RefreshEvent::class.java), events.ofType(RefreshEvent::class.java))
            .map { Unit }.startWithArray(Unit)

        val stateS = Observable.combineLatest(classesS, filterS, inProgressS, searchS,
            Function4<List<QuanoVioWithBookings>, ClassesFilter, Boolean, ValueHolder<String?>, ClassesState> { classes, filter, inProgress, search ->
                classesState(classes, filter, inProgress, search.value, LocalDate.now())
            })
            .let { state -> Observable.combineLatest(state, refreshS, io.reactivex.functions.BiFunction { value: ClassesState, _: Unit -> value }) }

        val moduleS = RxExtensions.replayLatest((appModel.moduleS as Observable<Any>).map { ValueHolder((if (it is ValueHolder<*>) it.value else it) as? Module) })
        val appEvents = Observable.mergeArray<Any>(
            events.ofType(FilterEvent::class.java).map { AppEvent.User.ChooseScreen(Screen.CLASSES_FILTER) },
            // The screen's start and a pull fetch the classes again (the classes' refresh type).
            Observable.merge(events.ofType(classesui.RefreshEvent::class.java), events.ofType(RefreshEvent::class.java), events.ofType(SwipeToRefreshEvent::class.java))
                .map { AppEvent.User.Refresh(ClassesRefresh) },
            events.ofType(SelectDay::class.java).map { AppEvent.User.Classes.LoadClassesForDate(it.date) },
            events.ofType(LoadClassesForDate::class.java).map { AppEvent.User.Classes.LoadClassesForDate(it.date) },
            events.ofType(ChooseClassDetails::class.java).withLatestFrom(moduleS.startWithArray(ValueHolder(null)),
                io.reactivex.functions.BiFunction { event: ChooseClassDetails, module: ValueHolder<Module?> ->
                    ChooseDetailsEvent(event.choice.classes).createChooseDetailsAppEvent(module.value ?: Module.CLASSES)
                })
        )
        return Pair(stateS, appEvents)
    }

    /**
     * The timetable's state: the classes whose class, trainer or club name holds the search text (any case; a
     * blank text keeps them all), the days that have classes and those with the member's (or a family member's)
     * bookings; filters count as set when the filter names clubs or a class tag.
     */
    fun classesState(classes: List<QuanoVioWithBookings>, filter: ClassesFilter, inProgress: Boolean, search: String?, today: LocalDate): ClassesState {
        val shown = if (search.isNullOrBlank()) classes else classes.filter { item ->
            listOfNotNull(item.details.name, item.details.trainerName, item.details.clubName).any { it.contains(search.trim(), ignoreCase = true) }
        }
        return ClassesState(
            isInProgress = inProgress,
            currentTag = filter.tag,
            quanoVio = shown,
            today = today,
            hasFilters = !filter.selectedClubsIds.isNullOrEmpty() || filter.tag != null,
            bookingFlowState = null,
            showClassRemindersDialog = false,
            ptOverlappingBox = null,
            cancellingPtFlowState = IdlePtCancelState,
            daysWithClasses = shown.map { it.startDateTime.toLocalDate() }.toSet(),
            daysWithBookedClasses = shown.filter { it.hasBookings() }.map { it.startDateTime.toLocalDate() }.toSet(),
            classOverlappingInfo = emptyList()
        )
    }
}
