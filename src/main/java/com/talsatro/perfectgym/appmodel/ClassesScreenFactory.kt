/*
 * Builds the classes screen's app model by wiring the given event, data and action streams into
 * state and navigation streams. User events from appEvents are split by type: book and cancel
 * events go to the repository and their results trigger a bookings refetch, while date, club and
 * details choices feed filters and club selections that drive switchMap loads. Load results are
 * split by wrapper type into state streams that are collected into ClassesStateOutputStreams.
 * productSelectedRelay is the one piece of shared mutable state; it is written both from filter
 * changes and from classes results, and read into relayStateS.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.ActionMapper as ActionForwarder
import app.mapping.ActionMapper
import app.mapping.ClassesAppModelOutput
import app.mapping.ClassesFunctions
import mapping.ClassesMappers
import app.mapping.ClassesAppOutput as ClassesStateOutputStreams
import app.mapping.PerfectGymApiBridge as CombinedStreamAction
import app.mapping.ConsumerAction
import app.mapping.ErrorMessageMapper
import app.accounts.FailureMessageMapper as FailureMessageFunction
import mapping.FunctionAdapter
import app.mapping.FunctionDispatcher
import app.mapping.MappingFunctionAdapter
import app.mapping.MultiCombiner
import app.mapping.PairMapFunction
import app.mapping.DbApiForwarder as StreamAction

import app.model.requests.Failure
import app.model.requests.DataFailure
import app.model.requests.Success as RequestOk
import app.model.requests.FetchResult
import app.model.requests.PendingResponse as Progress
import app.model.requests.ListHolder as Success

import app.support.RxExtensions
import app.support.ValueHolder

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.repo.ClassBookingData
import com.talsatro.perfectgym.data.repo.ClassWithRelationIds
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import com.talsatro.perfectgym.util.LifecycleCallbackType

import combiners.ToPairCombiner
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.Observable as SharedObservable
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged as ObservableDistinct
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import events.EventSubject
import events.StateRelay
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler

object ClassesScreenFactory {

    /**
     * Takes every input as a stream or action and returns output streams; the body only composes
     * operators, so no input is read while this runs except where an RxExtensions call itself does
     * so.
     */
    @JvmStatic
    fun createClassesScreen(
        appEvents: EventSubject<AppEvent>,
        dataRepo: DataRepo,
        screenLifecycleS: SharedObservable<Any>,
        userTokenS: Observable2<ValueHolder<String?>>,
        profileS: Observable2<Any>,
        selectedClubIdS: SharedObservable<Any>,
        bookingFlowEnded: SharedObservable<Any>,
        selectedRemoteAccountS: Observable2<Any>,
        classesByFilterAction: StreamAction,
        firstClassDetailsAction: StreamAction,
        accountAction: CombinedStreamAction,
        secondClassDetailsAction: StreamAction,
        classBookingsS: Observable2<Any>,
        clubClassesAction: StreamAction,
        clubDetailsAction: StreamAction,
        familyMembersS: Observable2<Any>,
        featureSettingS: Observable2<Any>,
        scheduler: Scheduler
    ): ClassesAppModelOutput {

        // Shared selection state, created from an empty set; written at two points below and read
        // only by relayStateS.
        val productSelectedRelay = StateRelay.createDefault<Any>(emptySet<Any>())

        // Book events are reused three times: for the two bookClass arguments and for the
        // in-progress flag.
        val bookEvents = appEvents.ofType(AppEvent.User.Classes.Book::class.java)
        // Both mapped arguments come from the same book events, so each book event supplies one
        // value to each argument.
        val bookClassAction =
            dataRepo.bookClass(
                userTokenS,
                ObservableMap(bookEvents, FunctionAdapter(ClassesFunctions(15), 2)) as Observable2<ClassWithRelationIds>,
                ObservableMap(bookEvents, FunctionAdapter(ClassesFunctions(16), 12)) as Observable2<Unit>
            ).streamS

        // The mapped cancel events are shared between the booking-data argument, the Unit argument
        // derived from them, and the in-progress flag.
        val cancelBookingEvents = RxExtensions.publishLatest(
            ObservableMap(
                appEvents.ofType(AppEvent.User.Classes.CancelBooking::class.java),
                FunctionAdapter(ClassesFunctions(23), 24),
            )
        )
        // Its stream feeds bookingChangesS, the in-progress flag and failuresS.
        val cancelBookingAction =
            dataRepo.cancelClassBooking(
                userTokenS,
                cancelBookingEvents as Observable2<ClassBookingData>,
                ObservableMap(cancelBookingEvents, FunctionAdapter(ClassesMappers(2), 29)) as Observable2<Unit>
            ).streamS

        val selectedAccountS = RxExtensions.replayLatest(
            ObservableMap(selectedRemoteAccountS, MappingFunctionAdapter(ClassesMappers(3), 0))
        )
        // Book and cancel results are merged and only RequestOk values pass; their data, wrapped
        // in ValueHolder, marks a booking change for the refetch trigger and for the output.
        val bookingChangesS = RxExtensions.replayLatest(
            Observable2.merge(bookClassAction, cancelBookingAction).ofType(RequestOk::class.java).map { ValueHolder(it.data) }
        )

        // The last argument re-triggers the bookings fetch after every booking change; the
        // company's first id makes the first fetch happen (a trigger before the company is known
        // would be dropped by the fetch, which pairs each trigger with the latest company); the
        // trigger comes on the scheduler, after the fetch has the id.
        val companyIdS = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(bookingFlowEnded as Observable2<ValueHolder<Long?>>))
        // Its streamS feeds bookingInProgressS and failuresS, so a fetch result can both end the
        // busy state and surface as an error.
        val fetchBookingsAction: FetchOutputI<CompanyI, FetchResult> =
            dataRepo.fetchBookingsData(
                userTokenS,
                companyIdS,
                selectedAccountS as Observable2<ValueHolder<Long?>>,
                RxExtensions.publishLatest(
                    Observable2.merge(ObservableMap(bookingChangesS, FunctionAdapter(ClassesFunctions(17), 16)) as Observable2<Unit>, companyIdS.take(1).map { Unit }.observeOn(scheduler))
                )
            )

        // CREATE lifecycle events of both the CLASSES and CLASSES_OF_TYPE screens count as the
        // screen being created.
        val type = LifecycleCallbackType.CREATE
        val classesScreenCreatedS = RxExtensions.withState(
            Observable2.merge(
                AppValidation.createScreenLifecycleStream(appEvents, Screen.CLASSES, type),
                AppValidation.createScreenLifecycleStream(appEvents, Screen.CLASSES_OF_TYPE, type)
            ),
            selectedClubIdS
        )
        // observeOn moves the mapped values onto the given scheduler before they merge with date
        // events.
        val classBookingStateS =
            ObservableMap(classesScreenCreatedS, FunctionAdapter(ClassesFunctions(26), 27))
                .observeOn(scheduler)

        // A screen creation is handled the same way as an explicit load-for-date event.
        val singleBookingEventS =
            Observable2.merge(
                ObservableMap(
                    appEvents.ofType(AppEvent.User.Classes.LoadClassesForDate::class.java),
                    MappingFunctionAdapter(ClassesMappers(6), 8),
                ),
                classBookingStateS
            )

        // An identity key with an equals predicate makes each ObservableDistinct below drop only
        // consecutive equal values: A, A, B, A passes as A, B, A.
        val identity = Functions.identity<Any>()
        val equality = ObjectHelper.equalsPredicate<Any>()
        // A repeated load for the same value does not start a new classes load.
        val loadClassesForDateEventS =
            RxExtensions.replayLatest(ObservableDistinct(singleBookingEventS, identity, equality))

        // Separate from chooseClubEventsForSelection below; each is its own ofType stream over
        // appEvents.
        val chooseClubEvents = appEvents.ofType(AppEvent.User.Classes.ChooseClubClasses::class.java)
        // The starting ValueHolder(null) lets the combineLatest below emit as soon as profileS has
        // a value, before any matching lifecycle event.
        val clubFromLifecycleS =
            ObservableMap(
                ObservableFilter(screenLifecycleS, MappingFunctionAdapter(ClassesMappers(8), 4)),
                MappingFunctionAdapter(ClassesMappers(9), 5),
            ).startWith(ValueHolder(null))
        // Either a lifecycle club paired with the profile or a mapped choose-club event can drive
        // the filter.
        val loadClassesForChosenUnselectedClubById =
            Observable2.merge(
                Observable2.combineLatest(clubFromLifecycleS, profileS, ToPairCombiner),
                ObservableMap(chooseClubEvents, MappingFunctionAdapter(ClassesMappers(10), 6))
            )

        // Emits nothing until both the date events and selectedClubIdS have emitted once.
        val dateWithClubS = RxExtensions.replayLatest(
            Observable2.combineLatest(loadClassesForDateEventS, selectedClubIdS, MultiCombiner(10))
        )
        val selectedClubMappedS = RxExtensions.replayLatest(
            ObservableMap(selectedClubIdS, MappingFunctionAdapter(ClassesMappers(11), 7))
        )
        // A filter source appears only after all three inner sides have a value; date events that
        // arrive before selectedClubMappedS has a value are dropped by withLatestFrom and never
        // reach the inner pair.
        val filterSourceS =
            Observable2.combineLatest(
                loadClassesForChosenUnselectedClubById,
                Observable2.combineLatest(
                    dateWithClubS,
                    RxExtensions.replayLatest(
                        loadClassesForDateEventS.withLatestFrom(
                            selectedClubMappedS,
                            MappingFunctionAdapter(PairMapFunction(12), 9)
                        )
                    ),
                    MultiCombiner(11)
                ),
                MultiCombiner(12)
            )
        // Duplicate consecutive sources are removed here before the filter stream is built.
        val distinctFilterSourceS =
            RxExtensions.replayLatest(ObservableDistinct(filterSourceS, identity, equality))
        // classesFilterS is the one source for classes loads, filter change pairs and
        // currentFilterS.
        val classesFilterS =
            RxExtensions.replayLatest(ObservableDistinct(distinctFilterSourceS, identity, equality))

        // Pairs each filter with the one before it
        val filterChangesS = classesFilterS.scan(
            Pair(ClassesFilter(), ClassesFilter()),
            MappingFunctionAdapter(PairMapFunction(13), 18)
        )
        // Each previous-and-current pair is mapped, filtered and mapped again, and what passes is
        // written into productSelectedRelay.
        RxExtensions.subscribeWith(
            ObservableMap(
                ObservableFilter(
                    ObservableMap(filterChangesS, FunctionAdapter(ClassesFunctions(11), 1)),
                    FunctionAdapter(ClassesFunctions(12), 3),
                ),
                FunctionAdapter(ClassesFunctions(13), 4),
            ),
            productSelectedRelay
        )

        // In this file Success is ListHolder; switchMap drops an in-flight load when a newer
        // filter arrives, so only the latest filter's results are wrapped and kept.
        val classesS = RxExtensions.replayLatest(
            classesFilterS.switchMap(FunctionAdapter(ActionMapper(1, classesByFilterAction), 5)).map { Success(it) }
        )
        // ofType(Success) keeps exactly the wrappers made by map { Success(it) } above; request
        // successes appear as RequestOk instead.
        val classesSuccessS = RxExtensions.replayLatest(
            ObservableMap(classesS.ofType(Success::class.java), FunctionAdapter(ClassesFunctions(14), 6))
        )
        // Each classes result is combined with the relay's current value and written back to the
        // same relay, so relay values depend on the order of filter changes and results.
        RxExtensions.subscribeWith(
            classesSuccessS.withLatestFrom(productSelectedRelay, FunctionAdapter(PairMapFunction(11), 7)),
            ConsumerAction(productSelectedRelay, 0)
        )

        val chooseClubEventsForSelection = appEvents.ofType(AppEvent.User.Classes.ChooseClubClasses::class.java)
        // Lifecycle club values again start with ValueHolder(null), and equal consecutive profiles
        // are dropped, so a re-sent profile does not reload club data.
        val clubWithProfileS =
            Observable2.combineLatest(
                ObservableMap(
                    ObservableFilter(screenLifecycleS, MappingFunctionAdapter(ClassesMappers(4), 1)),
                    MappingFunctionAdapter(ClassesMappers(5), 2),
                ).startWith(ValueHolder(null)),
                ObservableDistinct(profileS, identity, equality),
                ToPairCombiner
            )
        // Needs a value from selectedClubIdS before any club choice is emitted.
        val clubChoiceS =
            Observable2.combineLatest(
                Observable2.merge(
                    clubWithProfileS,
                    ObservableMap(chooseClubEventsForSelection, MappingFunctionAdapter(ClassesMappers(7), 3))
                ),
                selectedClubIdS,
                MultiCombiner(13)
            )
        // One selection drives both club classes and club details, so each new choice starts both
        // loads and cancels both earlier ones.
        val loadClassesForChosenSelectedClubById = RxExtensions.replayLatest(
            RxExtensions.replayLatest(ObservableDistinct(clubChoiceS, identity, equality))
        )

        val clubClassesS = RxExtensions.replayLatest(
            loadClassesForChosenSelectedClubById.switchMap(FunctionAdapter(ActionForwarder(16, clubClassesAction), 8)).map { Success(it) }
        )
        val clubDetailsS = RxExtensions.replayLatest(
            loadClassesForChosenSelectedClubById.switchMap(FunctionAdapter(ActionForwarder(17, clubDetailsAction), 9)).map { Success(it) }
        )
        // The account action reruns whenever the club or the booking-flow stream emits, once both
        // have emitted at least once; switchMap drops the previous run.
        val accountStateS = RxExtensions.replayLatest(
            Observable2.combineLatest(selectedClubIdS, bookingFlowEnded, ToPairCombiner)
                .switchMap(FunctionAdapter(ActionForwarder(18, accountAction), 10)).map { Success(it) }
        )
        val accountStateMappedS = RxExtensions.replayLatest(
            ObservableMap(accountStateS, FunctionAdapter(ClassesFunctions(18), 11))
        )

        // This and the next two event maps, plus the ChooseQuanoVioForBooking map, all feed
        // toggleFavouriteAction.
        val quanoVioEvents = ObservableMap(
            appEvents.ofType(AppEvent.User.Classes.ChooseQuanoVio::class.java),
            FunctionAdapter(ClassesFunctions(19), 13),
        )
        val classesForSignupEvents = ObservableMap(
            appEvents.ofType(AppEvent.User.Classes.ChooseClassesForSignup::class.java),
            FunctionAdapter(ClassesFunctions(20), 14),
        )
        val classesOfTypeDetailsEvents = ObservableMap(
            appEvents.ofType(AppEvent.User.Classes.ChooseClassesOfTypeDetails::class.java),
            FunctionAdapter(ClassesFunctions(21), 15),
        )
        // Each of the four event types yields one value here, and every value starts both detail
        // loads below.
        val toggleFavouriteAction = RxExtensions.replayLatest(
            Observable2.merge(
                classesForSignupEvents,
                quanoVioEvents,
                ObservableMap(
                    appEvents.ofType(AppEvent.User.Classes.ChooseQuanoVioForBooking::class.java),
                    FunctionAdapter(ClassesFunctions(22), 17),
                ),
                classesOfTypeDetailsEvents
            )
        )
        // A newer event cancels an unfinished load for the earlier one.
        val firstClassDetailsS = RxExtensions.replayLatest(
            toggleFavouriteAction.switchMap(FunctionAdapter(ActionForwarder(19, firstClassDetailsAction), 18)).map { Success(it) }
        )
        val secondClassDetailsS = RxExtensions.replayLatest(
            toggleFavouriteAction.switchMap(FunctionAdapter(ActionForwarder(20, secondClassDetailsAction), 19)).map { Success(it) }
        )

        // The bookings input is shared by the status results and by failuresS.
        val classBookingsSharedS = RxExtensions.replayLatest(classBookingsS)
        // Only Success bookings are mapped; equal consecutive statuses are dropped.
        val bookingsStatusResultsS = RxExtensions.replayLatest(
            ObservableDistinct(
                ObservableMap(
                    classBookingsSharedS.ofType(Success::class.java),
                    FunctionAdapter(ClassesFunctions(24), 20),
                ),
                identity,
                equality
            )
        )

        // Starts false so consumers have an idle state before any booking activity. Book and
        // cancel events, refused book and cancel results, and fetch results each map to a flag,
        // and repeated equal flags are suppressed.
        val bookingInProgressS = RxExtensions.replayLatest(
            ObservableDistinct(
                Observable2.merge(
                    ObservableMap(bookEvents, FunctionAdapter(ClassesFunctions(25), 21)),
                    ObservableMap(cancelBookingEvents, FunctionAdapter(ClassesFunctions(27), 22)),
                    ObservableMap(fetchBookingsAction.streamS, FunctionAdapter(ClassesFunctions(28), 23)),
                    ObservableMap(Observable2.merge(bookClassAction, cancelBookingAction).ofType(DataFailure::class.java), FunctionAdapter(ClassesFunctions(28), 23))
                ).startWith(false),
                identity,
                equality
            )
        )

        val showInstagramProfileS = ObservableMap(
            appEvents.ofType(AppEvent.User.Classes.ShowInstagramProfile::class.java),
            FunctionAdapter(ClassesFunctions(29), 25),
        )
        // Emits only once bookings status, feature settings and family members have all emitted.
        val bookingsWithFamilyS = RxExtensions.replayLatest(
            ObservableMap(
                Observable2.combineLatest(
                    RxExtensions.replayLatest(
                        Observable2.combineLatest(
                            bookingsStatusResultsS,
                            RxExtensions.replayLatest(
                                ObservableMap(featureSettingS, FunctionAdapter(ClassesMappers(0), 26))
                            ),
                            MultiCombiner(5)
                        )
                    ),
                    familyMembersS,
                    MultiCombiner(6)
                ),
                FunctionAdapter(ClassesMappers(1), 28),
            )
        )

        // Failures from nine streams are merged; firstClassDetailsS failures do not pass through
        // here and are mapped inside firstDetailsStateS instead.
        val failuresS = RxExtensions.publishLatest(
            Observable2.mergeArray(
                bookClassAction.ofType(Failure::class.java),
                fetchBookingsAction.streamS.ofType(Failure::class.java),
                classBookingsSharedS.ofType(Failure::class.java),
                classesS.ofType(Failure::class.java),
                clubDetailsS.ofType(Failure::class.java),
                clubClassesS.ofType(Failure::class.java),
                secondClassDetailsS.ofType(Failure::class.java),
                accountStateS.ofType(Failure::class.java),
                cancelBookingAction.ofType(Failure::class.java)
            )
        )
        // Navigation carries Instagram profile requests and failure messages built by
        // ErrorMessageMapper.
        val navigationS = Observable2.merge(
            showInstagramProfileS,
            RxExtensions.materializeOnSignal(
                ObservableMap(failuresS, ErrorMessageMapper(FailureMessageFunction, 0))
            )
        )

        // Relay values are observed on the scheduler and emit only after bookingsWithFamilyS has a
        // value.
        val relayStateS = RxExtensions.replayLatest(
            Observable2.combineLatest(productSelectedRelay.observeOn(scheduler), bookingsWithFamilyS, MultiCombiner(7))
        )
        // Consumers get a default ClassesFilter() before the first real filter.
        val currentFilterS = RxExtensions.replayLatest(classesFilterS.startWith(ClassesFilter()))

        // Success and failure details both become state values; the empty list is prepended after
        // the distinct step, so it is never compared with them.
        val clubDetailsStateS = RxExtensions.replayLatest(
            ObservableDistinct(
                Observable2.merge(
                    ObservableMap(
                        clubDetailsS.ofType(Success::class.java),
                        MappingFunctionAdapter(ClassesMappers(12), 14),
                    ),
                    ObservableMap(
                        clubDetailsS.ofType(Failure::class.java),
                        MappingFunctionAdapter(ClassesMappers(17), 15),
                    )
                ),
                identity,
                equality
            ).startWithArray(emptyList<Any>())
        )
        // Only successful club classes reach this state, which starts as an empty list.
        val clubClassesStateS = RxExtensions.replayLatest(
            ObservableMap(
                clubClassesS.ofType(Success::class.java),
                MappingFunctionAdapter(ClassesMappers(18), 16),
            ).startWithArray(emptyList<Any>())
        )
        // Success, failure and progress of the first details load are combined with bookings, so
        // nothing but the starting ValueHolder(null) is emitted until bookingsWithFamilyS has a
        // value.
        val firstDetailsStateS = RxExtensions.replayLatest(
            Observable2.combineLatest(
                Observable2.merge(
                    ObservableMap(
                        firstClassDetailsS.ofType(Success::class.java),
                        MappingFunctionAdapter(ClassesMappers(19), 17),
                    ),
                    ObservableMap(
                        firstClassDetailsS.ofType(Failure::class.java),
                        FunctionDispatcher(ClassesMappers(20), 29),
                    ),
                    ObservableMap(
                        firstClassDetailsS.ofType(Progress::class.java),
                        MappingFunctionAdapter(ClassesMappers(13), 10),
                    )
                ),
                bookingsWithFamilyS,
                MultiCombiner(8)
            ).startWith(ValueHolder(null))
        )
        // Success and failure are mapped first and then passed through one shared mapper; the
        // state starts as an empty map.
        val secondDetailsStateS = RxExtensions.replayLatest(
            ObservableMap(
                Observable2.merge(
                    ObservableMap(
                        secondClassDetailsS.ofType(Success::class.java),
                        MappingFunctionAdapter(ClassesMappers(14), 11),
                    ),
                    ObservableMap(
                        secondClassDetailsS.ofType(Failure::class.java),
                        MappingFunctionAdapter(ClassesMappers(15), 12),
                    )
                ),
                MappingFunctionAdapter(ClassesMappers(16), 13),
            ).startWith(emptyMap<Any, Any>())
        )
        // Account state is combined with bookings and mapped; it starts as an empty map.
        val accountDetailsStateS = RxExtensions.replayLatest(
            RxExtensions.replayLatest(
                ObservableMap(
                    Observable2.combineLatest(accountStateMappedS, bookingsWithFamilyS, MultiCombiner(9)),
                    FunctionAdapter(ClassesFunctions(10), 0),
                )
            ).startWith(emptyMap<Any, Any>())
        )

        // Arguments are positional, so swapping two streams of the same type still compiles but
        // wires the wrong state to each output.
        val classesStateOutputStreams =
            ClassesStateOutputStreams(
                bookingsStatusResultsS,
                bookingInProgressS,
                relayStateS,
                currentFilterS,
                clubDetailsStateS,
                clubClassesStateS,
                failuresS,
                bookingChangesS,
                firstDetailsStateS,
                secondDetailsStateS,
                accountDetailsStateS
            )

        // Navigation is returned beside the state streams rather than inside them.
        return ClassesAppModelOutput(classesStateOutputStreams, navigationS)
    }
}

// The builder's lambda-group adapters are untyped: these let the Rx operators take them as they are.
@Suppress("UNCHECKED_CAST")
private fun Observable2<*>.switchMap(mapper: FunctionAdapter): Observable2<Any> =
    (this as Observable2<Any>).switchMap(mapper as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>)

/**
 * The casts are unchecked, so a wrong element type fails only when a value is used downstream, not
 * here.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable2<*>.withLatestFrom(other: Observable2<*>, combiner: io.reactivex.functions.BiFunction<Any, Any, *>): Observable2<Any> =
    (this as Observable2<Any>).withLatestFrom(other as Observable2<Any>, combiner as io.reactivex.functions.BiFunction<Any, Any, Any>)

/**
 * In RxJava the seed is emitted first, so the pair of two default filters reaches subscribers
 * before any real filter.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable2<*>.scan(seed: Any, accumulator: io.reactivex.functions.BiFunction<Any, Any, *>): Observable2<Any> =
    (this as Observable2<Any>).scan(seed, accumulator as io.reactivex.functions.BiFunction<Any, Any, Any>)
