package com.talsatro.perfectgym.appmodel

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

object GalriDexFeature {

    @JvmStatic
    fun bind(
        events: eg.e_2<AppEvent>,
        dataRepo: DataRepo,
        tokenS: qg.g_2<*>,
        selectedClubS: qg.g_2<*>,
        trainerTrainingsLoader: TrainingsLoader,
        dateTrainingsLoader: TrainingsLoader,
        clubListFetcher: ClubFetcher,
        trainersFetcher: ClubFetcher,
        slotsFetcher: ClubFetcher,
        contextS: dg.c_2<*>,
        scheduler: qg.o_2,
    ): PtBookingOutput {
        val choosenPtTrainerDetailsS = StreamHelpers.shareReplay(
            eh.f0_2(
                events.F(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java),
                FunctionAdapter(TrainerLambdas(29), 10),
                3,
            ),
        )

        // Two sources can start a reload: a generic Refresh event, kept only when its type passes
        // the filter, and the explicit RefreshTrainings event.
        val refreshS = StreamHelpers.shareEvents(
            qg.g_2.B(
                eh.a0_2(events.F(AppEvent.User.Refresh::class.java), LambdaAdapter(RefreshTypeFilter, 2), 0)
                    .e(AppEvent.User.Refresh::class.java),
                events.F(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            ),
        )

        val bookingResult = StreamHelpers.shareEvents(
            eh.f0_2(
                events.F(AppEvent.User.PersonalTrainings.Book::class.java),
                FunctionAdapter(PtLambdas(6), 22),
                3,
            ),
        )

        // The same booking stream is passed twice, once as is and once mapped, so the request and
        // its derived value come from the same Book event.
        val ptBookResultEvent = dataRepo.bookPt(
            tokenS,
            bookingResult,
            eh.f0_2(bookingResult, FunctionWrapper(PtLambdas(16), 3), 3),
        )

        // Shared with replay, so a late subscriber still sees the last booking outcome;
        // refreshTrainingsS also listens here for RequestSucceeded.
        val bookingAttemptResultS = StreamHelpers.shareReplay(StreamHelpers.unwrapResults(ptBookResultEvent.streamS))
        // Starts as false, so the state reports not-loading before any booking has run.
        val isLoadingS = StreamHelpers.shareReplay(ptBookResultEvent.isLoadingS.I(false))

        val cancelBookPt = StreamHelpers.shareEvents(
            eh.f0_2(
                events.F(AppEvent.User.PersonalTrainings.CancelBooking::class.java),
                FunctionWrapper(PtLambdas(27), 15),
                3,
            ),
        )

        // Cancellation follows the same shape as booking: token, request stream and a mapped copy
        // of the same request.
        val cancelPtBookResultEvent = dataRepo.cancelGalriDex(
            tokenS,
            cancelBookPt,
            eh.f0_2(cancelBookPt, FunctionWrapper(BookingLambdas(1), 16), 3),
        )
        val cancelBookingResultS = StreamHelpers.shareReplay(StreamHelpers.unwrapResults(cancelPtBookResultEvent.streamS))
        // Starts as false, so the state reports not-loading before any cancellation has run.
        val isLoadingDeleteS = StreamHelpers.shareReplay(cancelPtBookResultEvent.isLoadingS.I(false))

        val identity = xg.c_2.a
        val equality = xg.c_2.g
        // Only present selected-club values reach this point, so an empty selection never starts a
        // trainer or slots fetch.
        val latestSelectedClub = eh.p_2(StreamHelpers.presentValues(selectedClubS), identity, equality, 0)
        val selectedClubDataS = StreamHelpers.shareReplay(
            eh.f0_2(latestSelectedClub, FunctionAdapter(PtLambdas(4), 19), 3),
        )

        val trainersS = StreamHelpers.shareReplay(
            selectedClubDataS.r(FunctionWrapper(TrainersFetchLambdas(trainersFetcher, 0), 0)),
        )
        val trainersLoadedS = StreamHelpers.shareReplay(
            eh.f0_2(
                eh.a0_2(trainersS, FunctionWrapper(PtLambdas(23), 11), 0),
                FunctionWrapper(BookingLambdas(2), 22),
                3,
            ),
        )
        val trainersFailedS = StreamHelpers.shareEvents(
            eh.f0_2(
                eh.a0_2(trainersS, FunctionAdapter(BookingLambdas(7), 9), 0),
                FunctionAdapter(PtLambdas(0), 11),
                3,
            ),
        )
        // Both loaded and failed trainer results feed the list, so a failure still emits a value
        // instead of leaving the old list in place.
        val trainerListS = StreamHelpers.shareReplay(
            eh.p_2(
                qg.g_2.B(
                    eh.f0_2(trainersLoadedS, FunctionAdapter(PtLambdas(1), 12), 3),
                    eh.f0_2(trainersFailedS, FunctionAdapter(PtLambdas(2), 13), 3),
                ),
                identity,
                equality,
                0,
            ),
        )
        // Built from the chosen trainer together with the current trainer list, so it updates when
        // either one changes.
        val selectedTrainerS = StreamHelpers.shareReplay(
            eh.f0_2(
                eh.a0_2(
                    qg.g_2.l(
                        choosenPtTrainerDetailsS,
                        StreamHelpers.shareReplay(eh.f0_2(trainerListS, FunctionAdapter(PtLambdas(3), 14), 3)),
                        CombineLambdas(6),
                    ),
                    FunctionAdapter(PtLambdas(5), 15),
                    0,
                ),
                FunctionAdapter(PtLambdas(7), 16),
                3,
            ),
        )

        val clubListS = StreamHelpers.shareReplay(
            eh.p_2(
                eh.f0_2(StreamHelpers.presentValues(selectedClubS), FunctionAdapter(PtLambdas(8), 17), 3),
                identity,
                equality,
                0,
            ),
        )
        val clubListResultS = StreamHelpers.shareReplay(
            clubListS.M(FunctionAdapter(ClubFetchLambdas(0, clubListFetcher), 18)),
        )
        // Starts as an empty list, so the date-trainings combine can emit before the club list
        // arrives.
        val clubListItemsS = StreamHelpers.shareReplay(
            eh.f0_2(clubListResultS.F(DataLoaded::class.java), FunctionAdapter(PtLambdas(9), 20), 3)
                .I(emptyList<Any>()),
        )
        val clubListFailedS = StreamHelpers.shareEvents(clubListResultS.F(DataFailed::class.java))

        val pairing = nh.a_2.Y
        // The loader gets context, token and selected trainer in one request; a change to any of
        // the three emits a new request.
        val trainerRequestS = StreamHelpers.shareReplay(
            qg.g_2.l(qg.g_2.l(contextS, tokenS, pairing), selectedTrainerS, CombineLambdas(7)),
        )
        // Loads again with the latest request whenever a refresh is requested.
        val trainerTrainingsS = StreamHelpers.shareReplay(
            eh.f0_2(
                qg.g_2.B(trainerRequestS, StreamHelpers.latestOnTrigger(refreshS, trainerRequestS)),
                FunctionWrapper(LoaderLambdas(19, scheduler, trainerTrainingsLoader), 19),
                1,
            ),
        )
        val trainerTrainingsLoadedS = trainerTrainingsS.F(LoadSucceeded::class.java)
        val trainerTrainingsFailedS = trainerTrainingsS.F(LoadFailed::class.java)
        // The flag is driven by request, success and failure, so it stays set from a new request
        // until that load succeeds or fails.
        val isLoadingTrainerTrainingsS = StreamHelpers.shareReplay(
            qg.g_2.C(
                eh.f0_2(trainerRequestS, FunctionAdapter(PtLambdas(10), 21), 3),
                eh.f0_2(trainerTrainingsLoadedS, FunctionAdapter(PtLambdas(11), 23), 3),
                eh.f0_2(trainerTrainingsFailedS, FunctionAdapter(PtLambdas(12), 24), 3),
            ).I(false),
        )
        // Starts as an empty list; a failed load also emits its mapped value, so stale trainings
        // are not left showing.
        val trainerTrainingsListS = StreamHelpers.shareReplay(
            qg.g_2.B(
                eh.f0_2(
                    eh.f0_2(trainerTrainingsLoadedS, FunctionAdapter(PtLambdas(13), 25), 3),
                    FunctionAdapter(PtLambdas(14), 26),
                    3,
                ),
                eh.f0_2(trainerTrainingsFailedS, FunctionAdapter(PtLambdas(15), 27), 3),
            ).I(emptyList<Any>()),
        )

        // Trainings reload after an explicit refresh and after a booking or a cancellation
        // succeeds, so the list reflects the change just made.
        val refreshTrainingsS = StreamHelpers.shareEvents(
            eh.f0_2(
                qg.g_2.C(
                    events.F(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
                    StreamHelpers.presentValues(bookingAttemptResultS).F(RequestSucceeded::class.java),
                    StreamHelpers.presentValues(cancelBookingResultS).F(RequestSucceeded::class.java),
                ),
                RefreshLambdas(26),
                3,
            ),
        )

        // Resuming the PT trainer details screen issues a date request using the latest context.
        val resumeS = StreamHelpers.latestOnTrigger(
            FilterEvent.createScreenLifecycleStream(events, Screen.PT_TRAINER_DETAILS, LifecycleCallbackType.RESUME),
            contextS,
        )
        val dateRequestS = qg.g_2.B(
            eh.f0_2(resumeS, FunctionAdapter(PtLambdas(17), 28), 3),
            eh.f0_2(
                events.F(AppEvent.User.PersonalTrainings.LoadTrainingsForDate::class.java),
                FunctionAdapter(PtLambdas(18), 29),
                3,
            ),
        )
        // A new load needs token, selected trainer, date request and context together; none is
        // sent until all four have a value.
        val trainingsRequestS = StreamHelpers.shareReplay(
            eh.p_2(
                qg.g_2.l(
                    qg.g_2.l(eh.p_2(tokenS, identity, equality, 0), selectedTrainerS, pairing),
                    qg.g_2.l(dateRequestS, contextS, pairing),
                    CombineLambdas(8),
                ),
                identity,
                equality,
                0,
            ),
        )
        // The latest request is reused when a refresh fires, so no new date or trainer selection
        // is needed to reload.
        val trainingsTriggerS = StreamHelpers.shareEvents(
            qg.g_2.B(trainingsRequestS, StreamHelpers.latestOnTrigger(refreshTrainingsS, trainingsRequestS)),
        )
        val dateTrainingsS = StreamHelpers.shareReplay(
            eh.f0_2(
                trainingsTriggerS,
                FunctionWrapper(LoaderLambdas(18, scheduler, dateTrainingsLoader), 17),
                1,
            ),
        )
        val dateTrainingsLoadedS = dateTrainingsS.F(LoadSucceeded::class.java)
        val dateTrainingsFailedS = dateTrainingsS.F(LoadFailed::class.java)
        // Same scheme as the trainer-trainings flag, but keyed on trainingsTriggerS, so
        // refresh-driven reloads also set it.
        val isLoadingDateTrainingsS = StreamHelpers.shareReplay(
            qg.g_2.C(
                eh.f0_2(trainingsTriggerS, FunctionWrapper(PtLambdas(19), 1), 3),
                eh.f0_2(dateTrainingsLoadedS, FunctionWrapper(PtLambdas(20), 2), 3),
                eh.f0_2(dateTrainingsFailedS, FunctionWrapper(PtLambdas(21), 4), 3),
            ).I(false),
        )

        val slotsResultS = StreamHelpers.shareReplay(
            selectedClubDataS.r(FunctionWrapper(DetailsFetchLambdas(slotsFetcher, 0), 5)),
        )
        // Three successive mapping steps take the DataLoaded slots result to the value used for
        // slotsWithTrainingsS.
        val slotsS = StreamHelpers.shareReplay(
            eh.f0_2(
                eh.f0_2(
                    eh.f0_2(slotsResultS.F(DataLoaded::class.java), FunctionWrapper(PtLambdas(22), 6), 3),
                    FunctionWrapper(PtLambdas(24), 7),
                    3,
                ),
                FunctionWrapper(PtLambdas(25), 8),
                3,
            ),
        )
        val slotsFailedS = StreamHelpers.shareEvents(slotsResultS.F(DataFailed::class.java))

        // Loaded trainings are combined with club list, selected club and trainer list; each input
        // starts or is replayed so the combine can emit early.
        val dateTrainingsListS = StreamHelpers.shareReplay(
            qg.g_2.B(
                qg.g_2.j(
                    StreamHelpers.shareReplay(
                        eh.f0_2(dateTrainingsLoadedS, FunctionWrapper(PtLambdas(26), 9), 3).I(emptyList<Any>()),
                    ),
                    clubListItemsS,
                    StreamHelpers.presentValues(selectedClubS),
                    trainerListS,
                    CombineLambdas(9),
                ),
                eh.f0_2(dateTrainingsFailedS, FunctionWrapper(PtLambdas(28), 10), 3),
            ).I(emptyList<Any>()),
        )
        // Emits again when either the slots or the date-trainings list changes.
        val slotsWithTrainingsS = StreamHelpers.shareReplay(
            qg.g_2.l(slotsS, dateTrainingsListS, FunctionWrapper(SlotsLambdas(29), 12)),
        )
        // Starts as an empty list until a slot is selected.
        val selectedSlotS = StreamHelpers.shareReplay(
            qg.g_2.l(
                slotsWithTrainingsS,
                StreamHelpers.shareEvents(
                    eh.f0_2(
                        events.F(AppEvent.User.PersonalTrainings.SelectSlot::class.java),
                        FunctionWrapper(PtLambdas(29), 13),
                        3,
                    ),
                ),
                CombineLambdas(10),
            ).I(emptyList<Any>()),
        )

        // Fires only when date-trainings loading moves from true to false, that is, when one load
        // finishes whether it succeeded or failed.
        val trainingsLoadedEventS = StreamHelpers.shareEvents(
            StreamHelpers.transitions(isLoadingDateTrainingsS, true, false),
        )
        // Both loading flags share one stream, so the latest change from either source is what the
        // state shows.
        val isLoadingTrainingsS = StreamHelpers.shareReplay(
            qg.g_2.B(isLoadingTrainerTrainingsS, isLoadingDateTrainingsS),
        )

        val state = PtBookingState(
            trainerTrainingsListS,
            slotsWithTrainingsS,
            selectedSlotS,
            bookingAttemptResultS,
            cancelBookingResultS,
            isLoadingTrainingsS,
            isLoadingS,
            isLoadingDeleteS,
            trainingsLoadedEventS,
        )

        // Failures from all five sources (club list, trainers, slots, date trainings, trainer
        // trainings) are gathered into one error stream for the output.
        val errorsS = qg.g_2.u(
            listOf(
                clubListFailedS,
                eh.f0_2(trainersFailedS, FunctionWrapper(BookingLambdas(0), 14), 3),
                slotsFailedS,
                dateTrainingsFailedS,
                trainerTrainingsFailedS,
            ),
        ).r(identity)

        return PtBookingOutput(
            state,
            StreamHelpers.presentValues(eh.f0_2(errorsS, LambdaAdapter(ErrorLambdas.INSTANCE, 0), 3)),
        )
    }
}
