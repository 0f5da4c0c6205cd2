/*
 * Wires app events, the data repository and several loaders into the reactive streams of a
 * personal-training booking screen, and returns them as a PtBookingOutput holding a state bundle
 * and one error stream. Events are split by type with ofType and mapped through small lambda
 * objects. The selected club drives the trainer, club-list and slot fetches. The chosen trainer,
 * together with context, token and a date request, drives two training loaders, and each new
 * request restarts its loader. Book and cancel events go through DataRepo, and their successful
 * results are fed back as triggers that reload the date trainings.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.util.LifecycleCallbackType
import features.BookingLambdas
import features.ClubFetchLambdas
import features.ClubFetcher
import features.CombineLambdas
import features.DetailsFetchLambdas
import features.ErrorLambdas
import features.FunctionAdapter
import features.FunctionWrapper
import features.LambdaAdapter
import features.LoaderLambdas
import features.PtBookingOutput
import features.PtBookingState
import features.PtLambdas
import features.RefreshLambdas
import features.SlotsLambdas
import features.TrainerLambdas
import features.TrainersFetchLambdas
import features.TrainingsLoader
import results.DataFailed
import results.DataLoaded
import results.LoadFailed
import results.LoadSucceeded
import results.RequestSucceeded
import streams.StreamHelpers
import com.talsatro.perfectgym.appmodel.AppValidation as FilterEvent
import com.talsatro.perfectgym.appmodel.TrainingsRefreshFilter as RefreshTypeFilter
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import app.support.ValueHolder
import java.time.LocalDate
import com.talsatro.perfectgym.data.repo.ClassWithRelationIds

/**
 * Holds no state of its own: every stream is a local value of bind, so two bind calls build two
 * separate graphs that share only the inputs passed in.
 */
object GalriDexFeature {

    @JvmStatic
    fun bind(
        events: EventSubject<AppEvent>,
        dataRepo: DataRepo,
        tokenS: Observable<*>,
        selectedClubS: Observable<*>,
        trainerTrainingsLoader: TrainingsLoader,
        dateTrainingsLoader: TrainingsLoader,
        clubListFetcher: ClubFetcher,
        trainersFetcher: ClubFetcher,
        slotsFetcher: ClubFetcher,
        contextS: Observable<*>,
        scheduler: Scheduler,
    ): PtBookingOutput {
        // Feeds selectedTrainerS, whose combineLatest stays silent until a trainer has been chosen
        // and the trainer list has also emitted.
        val choosenPtTrainerDetailsS = StreamHelpers.shareReplay(
            ObservableMap(
                events.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java),
                FunctionAdapter(TrainerLambdas(29), 10),
            ),
        )

        // Generic Refresh events count only when RefreshTypeFilter accepts them, while
        // RefreshTrainings events always count. The merged stream is used only to re-issue
        // trainerRequestS.
        val refreshS = StreamHelpers.shareEvents(
            Observable.merge(
                ObservableFilter(events.ofType(AppEvent.User.Refresh::class.java), LambdaAdapter(RefreshTypeFilter, 2))
                    .cast(AppEvent.User.Refresh::class.java),
                events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            ),
        )

        val bookingResult = StreamHelpers.shareEvents(
            ObservableMap(
                events.ofType(AppEvent.User.PersonalTrainings.Book::class.java),
                FunctionAdapter(PtLambdas(6), 22),
            ),
        )

        // bookPt receives the token, the booking params and a Unit stream derived from the same
        // Book events. Its result exposes the streamS and isLoadingS read just below.
        val ptBookResultEvent = dataRepo.bookPt(
            tokenS as Observable<ValueHolder<String?>>,
            bookingResult as Observable<BookTorreRexParams>,
            ObservableMap(bookingResult, FunctionWrapper(PtLambdas(16), 3)) as Observable<Unit>,
        )

        val bookingAttemptResultS = StreamHelpers.shareReplay(StreamHelpers.unwrapResults(ptBookResultEvent.streamS))
        // startWith(false) lets subscribers see a not-loading value before any booking has been
        // attempted.
        val isLoadingS = StreamHelpers.shareReplay(ptBookResultEvent.isLoadingS.startWith(false))

        val cancelBookPt = StreamHelpers.shareEvents(
            ObservableMap(
                events.ofType(AppEvent.User.PersonalTrainings.CancelBooking::class.java),
                FunctionWrapper(PtLambdas(27), 15),
            ),
        )

        // Mirrors the booking path for cancellations, with its own result and loading streams.
        val cancelPtBookResultEvent = dataRepo.cancelGalriDex(
            tokenS as Observable<ValueHolder<String?>>,
            cancelBookPt as Observable<CancelTorreRexParams>,
            ObservableMap(cancelBookPt, FunctionWrapper(BookingLambdas(1), 16)) as Observable<Unit>,
        )
        val cancelBookingResultS = StreamHelpers.shareReplay(StreamHelpers.unwrapResults(cancelPtBookResultEvent.streamS))
        val isLoadingDeleteS = StreamHelpers.shareReplay(cancelPtBookResultEvent.isLoadingS.startWith(false))

        val identity = Functions.identity<Any>()
        val equality = ObjectHelper.equalsPredicate<Any>()
        // With an identity key and equalsPredicate, consecutive equal clubs are dropped. For
        // example, selecting A, A, B emits only A then B, so reselecting the same club does not
        // refetch trainers or slots.
        val latestSelectedClub = ObservableDistinctUntilChanged(StreamHelpers.presentValues(selectedClubS), identity, equality)
        val selectedClubDataS = StreamHelpers.shareReplay(
            ObservableMap(latestSelectedClub, FunctionAdapter(PtLambdas(4), 19)),
        )

        // flatMap merges every fetch stream, so if the club changes while a fetch is still
        // running, results for both clubs can arrive interleaved.
        val trainersS = StreamHelpers.shareReplay(
            ObservableMap(selectedClubDataS, FunctionWrapper(TrainersFetchLambdas(trainersFetcher, 0), 0)).flatMap { it as Observable<*> },
        )
        // trainersS is split into two branches by opposite-looking filters, and each branch is
        // mapped separately.
        val trainersLoadedS = StreamHelpers.shareReplay(
            ObservableMap(
                ObservableFilter(trainersS, FunctionWrapper(PtLambdas(23), 11)),
                FunctionWrapper(BookingLambdas(2), 22),
            ),
        )
        val trainersFailedS = StreamHelpers.shareEvents(
            ObservableMap(
                ObservableFilter(trainersS, FunctionAdapter(BookingLambdas(7), 9)),
                FunctionAdapter(PtLambdas(0), 11),
            ),
        )
        // Both branches end up as trainer-list values. distinctUntilChanged keeps an equal
        // consecutive list from re-firing selectedTrainerS and dateTrainingsListS.
        val trainerListS = StreamHelpers.shareReplay(
            ObservableDistinctUntilChanged(
                Observable.merge(
                    ObservableMap(trainersLoadedS, FunctionAdapter(PtLambdas(1), 12)),
                    ObservableMap(trainersFailedS, FunctionAdapter(PtLambdas(2), 13)),
                ),
                identity,
                equality,
            ),
        )
        // Emits only after both the chosen-details stream and the mapped trainer list have
        // produced a value, and then only for pairs that pass the PtLambdas(5) filter.
        val selectedTrainerS = StreamHelpers.shareReplay(
            ObservableMap(
                ObservableFilter(
                    Observable.combineLatest(
                        choosenPtTrainerDetailsS,
                        StreamHelpers.shareReplay(ObservableMap(trainerListS, FunctionAdapter(PtLambdas(3), 14))),
                        CombineLambdas(6),
                    ),
                    FunctionAdapter(PtLambdas(5), 15),
                ),
                FunctionAdapter(PtLambdas(7), 16),
            ),
        )

        // Deduplicates after the mapping, so two club values that map to equal results produce a
        // single club-list fetch.
        val clubListS = StreamHelpers.shareReplay(
            ObservableDistinctUntilChanged(
                ObservableMap(StreamHelpers.presentValues(selectedClubS), FunctionAdapter(PtLambdas(8), 17)),
                identity,
                equality,
            ),
        )
        // switchMap drops the previous fetch when a new club-list value arrives, and wraps each
        // emitted batch of rows in DataLoaded.
        val clubListResultS = StreamHelpers.shareReplay(
            ObservableMap(clubListS, FunctionAdapter(ClubFetchLambdas(0, clubListFetcher), 18)).switchMap { (it as Observable<*>).map { rows -> DataLoaded(rows) } },
        )
        // Starting with an empty list lets the combineLatest in dateTrainingsListS emit before any
        // club list has loaded.
        val clubListItemsS = StreamHelpers.shareReplay(
            ObservableMap(clubListResultS.ofType(DataLoaded::class.java), FunctionAdapter(PtLambdas(9), 20))
                .startWith(emptyList<Any>() as Any),
        )
        val clubListFailedS = StreamHelpers.shareEvents(clubListResultS.ofType(DataFailed::class.java))

        // Packs two latest values into a Pair so that combineLatest calls can be nested.
        val pairing = BiFunction { first: Any, second: Any -> Pair(first, second) }
        // Emits once context, token and a selected trainer have all produced a value, and again
        // whenever any of them changes.
        val trainerRequestS = StreamHelpers.shareReplay(
            Observable.combineLatest(Observable.combineLatest(contextS, tokenS, pairing), selectedTrainerS, CombineLambdas(7)),
        )
        // Loads again with the latest request whenever a refresh is requested.
        val trainerTrainingsS = StreamHelpers.shareReplay(
            ObservableSwitchMapSingle(
                Observable.merge(trainerRequestS, StreamHelpers.latestOnTrigger(refreshS, trainerRequestS)),
                FunctionWrapper(LoaderLambdas(19, scheduler, trainerTrainingsLoader), 19) as io.reactivex.functions.Function<Any, SingleSource<Any>>,
                false,
            ),
        )
        // The loader uses switchMapSingle with delayErrors false, so a new request disposes any
        // pending load. These two streams therefore see only the latest request's outcome, split
        // by result type.
        val trainerTrainingsLoadedS = trainerTrainingsS.ofType(LoadSucceeded::class.java)
        val trainerTrainingsFailedS = trainerTrainingsS.ofType(LoadFailed::class.java)
        // Request, success and failure each map to a flag, and startWith(false) supplies the value
        // before the first request.
        val isLoadingTrainerTrainingsS = StreamHelpers.shareReplay(
            Observable.merge(
                ObservableMap(trainerRequestS, FunctionAdapter(PtLambdas(10), 21)),
                ObservableMap(trainerTrainingsLoadedS, FunctionAdapter(PtLambdas(11), 23)),
                ObservableMap(trainerTrainingsFailedS, FunctionAdapter(PtLambdas(12), 24)),
            ).startWith(false),
        )
        // Starts as an empty list. Failed loads are mapped into the list stream too, so the list
        // updates on failure as well as on success.
        val trainerTrainingsListS = StreamHelpers.shareReplay(
            Observable.merge(
                ObservableMap(
                    ObservableMap(trainerTrainingsLoadedS, FunctionAdapter(PtLambdas(13), 25)),
                    FunctionAdapter(PtLambdas(14), 26),
                ),
                ObservableMap(trainerTrainingsFailedS, FunctionAdapter(PtLambdas(15), 27)),
            ).startWith(emptyList<Any>() as Any),
        )

        // Only RequestSucceeded results count, so a successful booking or cancellation reloads the
        // date trainings, while a failed one does not.
        val refreshTrainingsS = StreamHelpers.shareEvents(
            ObservableMap(
                Observable.merge(
                    events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
                    StreamHelpers.presentValues(bookingAttemptResultS).ofType(RequestSucceeded::class.java),
                    StreamHelpers.presentValues(cancelBookingResultS).ofType(RequestSucceeded::class.java),
                ),
                RefreshLambdas(26),
            ),
        )

        // Built from resume events of the PT_TRAINER_DETAILS screen, passed to
        // StreamHelpers.latestOnTrigger together with contextS.
        val resumeS = StreamHelpers.latestOnTrigger(
            FilterEvent.createScreenLifecycleStream(events, Screen.PT_TRAINER_DETAILS, LifecycleCallbackType.RESUME),
            contextS,
        )
        // A date request comes either from a screen resume or from an explicit
        // LoadTrainingsForDate event.
        val dateRequestS = Observable.merge(
            ObservableMap(resumeS, FunctionAdapter(PtLambdas(17), 28)),
            ObservableMap(
                events.ofType(AppEvent.User.PersonalTrainings.LoadTrainingsForDate::class.java),
                FunctionAdapter(PtLambdas(18), 29),
            ),
        )
        // The whole request tuple is deduplicated, so an identical token, trainer, date and
        // context does not start a new load. Token repeats are also dropped before the combine.
        // Nothing is emitted until all four inputs have produced a value.
        val trainingsRequestS = StreamHelpers.shareReplay(
            ObservableDistinctUntilChanged(
                Observable.combineLatest(
                    Observable.combineLatest(ObservableDistinctUntilChanged(tokenS, identity, equality), selectedTrainerS, pairing),
                    Observable.combineLatest(dateRequestS, contextS, pairing),
                    CombineLambdas(8),
                ),
                identity,
                equality,
            ),
        )
        // The refresh-triggered copy bypasses the distinctUntilChanged above, so a refresh reloads
        // even an unchanged request.
        val trainingsTriggerS = StreamHelpers.shareEvents(
            Observable.merge(trainingsRequestS, StreamHelpers.latestOnTrigger(refreshTrainingsS, trainingsRequestS)),
        )
        // As with the trainer loader, a new trigger cancels the pending date load, and only its
        // replacement's result arrives.
        val dateTrainingsS = StreamHelpers.shareReplay(
            ObservableSwitchMapSingle(
                trainingsTriggerS,
                FunctionWrapper(LoaderLambdas(18, scheduler, dateTrainingsLoader), 17) as io.reactivex.functions.Function<Any, SingleSource<Any>>,
                false,
            ),
        )
        val dateTrainingsLoadedS = dateTrainingsS.ofType(LoadSucceeded::class.java)
        val dateTrainingsFailedS = dateTrainingsS.ofType(LoadFailed::class.java)
        // The loading flag is driven only by this loader's trigger, success and failure streams,
        // starting from false.
        val isLoadingDateTrainingsS = StreamHelpers.shareReplay(
            Observable.merge(
                ObservableMap(trainingsTriggerS, FunctionWrapper(PtLambdas(19), 1)),
                ObservableMap(dateTrainingsLoadedS, FunctionWrapper(PtLambdas(20), 2)),
                ObservableMap(dateTrainingsFailedS, FunctionWrapper(PtLambdas(21), 4)),
            ).startWith(false),
        )

        // Slots follow the same per-club flatMap pattern as the trainers, so results from
        // overlapping fetches may interleave.
        val slotsResultS = StreamHelpers.shareReplay(
            ObservableMap(selectedClubDataS, FunctionWrapper(DetailsFetchLambdas(slotsFetcher, 0), 5)).flatMap { it as Observable<*> },
        )
        // Only DataLoaded results pass, mapped through three steps in order. DataFailed results go
        // to slotsFailedS instead.
        val slotsS = StreamHelpers.shareReplay(
            ObservableMap(
                ObservableMap(
                    ObservableMap(slotsResultS.ofType(DataLoaded::class.java), FunctionWrapper(PtLambdas(22), 6)),
                    FunctionWrapper(PtLambdas(24), 7),
                ),
                FunctionWrapper(PtLambdas(25), 8),
            ),
        )
        val slotsFailedS = StreamHelpers.shareEvents(slotsResultS.ofType(DataFailed::class.java))

        // Needs a selected club and a trainer list before the combine emits, although the training
        // and club lists start empty. Load failures bypass the combine, and the whole stream
        // starts as an empty list.
        val dateTrainingsListS = StreamHelpers.shareReplay(
            Observable.merge(
                Observable.combineLatest(
                    StreamHelpers.shareReplay(
                        ObservableMap(dateTrainingsLoadedS, FunctionWrapper(PtLambdas(26), 9)).startWith(emptyList<Any>() as Any),
                    ),
                    clubListItemsS,
                    StreamHelpers.presentValues(selectedClubS),
                    trainerListS,
                    CombineLambdas(9),
                ),
                ObservableMap(dateTrainingsFailedS, FunctionWrapper(PtLambdas(28), 10)),
            ).startWith(emptyList<Any>() as Any),
        )
        // Emits nothing until the slots have loaded at least once, because combineLatest waits for
        // each source.
        val slotsWithTrainingsS = StreamHelpers.shareReplay(
            Observable.combineLatest(slotsS, dateTrainingsListS, FunctionWrapper(SlotsLambdas(29), 12)),
        )
        // Until the first SelectSlot event only the startWith value is emitted. After that, each
        // new slot selection or slot-training update re-combines the two.
        val selectedSlotS = StreamHelpers.shareReplay(
            Observable.combineLatest(
                slotsWithTrainingsS,
                StreamHelpers.shareEvents(
                    ObservableMap(
                        events.ofType(AppEvent.User.PersonalTrainings.SelectSlot::class.java),
                        FunctionWrapper(PtLambdas(29), 13),
                    ),
                ),
                CombineLambdas(10),
            ).startWith(emptyList<Any>() as Any),
        )

        // Derived only from the date-trainings loading flag, so the trainer-trainings loader never
        // drives this event.
        val trainingsLoadedEventS = StreamHelpers.shareEvents(
            StreamHelpers.transitions(isLoadingDateTrainingsS, true, false),
        )
        // merge forwards whichever flag changed most recently. For example, a trainer load
        // emitting true followed by a date load emitting false leaves the merged value at false.
        val isLoadingTrainingsS = StreamHelpers.shareReplay(
            Observable.merge(isLoadingTrainerTrainingsS, isLoadingDateTrainingsS),
        )

        // The selected-slot and loading streams are cast unchecked to the types PtBookingState
        // expects.
        val state = PtBookingState(
            trainerTrainingsListS,
            slotsWithTrainingsS,
            selectedSlotS as Observable<Map<LocalDate, List<ClassWithRelationIds>>>,
            bookingAttemptResultS,
            cancelBookingResultS,
            isLoadingTrainingsS as Observable<Boolean>,
            isLoadingS,
            isLoadingDeleteS,
            trainingsLoadedEventS,
        )

        // fromIterable plus flatMap subscribes to all five failure streams and merges them. Only
        // the trainer failures get an extra mapping first.
        val errorsS = Observable.fromIterable(
            listOf(
                clubListFailedS,
                ObservableMap(trainersFailedS, FunctionWrapper(BookingLambdas(0), 14)),
                slotsFailedS,
                dateTrainingsFailedS,
                trainerTrainingsFailedS,
            ),
        ).flatMap { it }

        // Each error is mapped by ErrorLambdas.FIRST and then passed through
        // StreamHelpers.presentValues before being exposed next to the state.
        return PtBookingOutput(
            state,
            StreamHelpers.presentValues(ObservableMap(errorsS, LambdaAdapter(ErrorLambdas.FIRST, 0))),
        )
    }
}
