package app.model

import app.mapping.AppModelOutput
import combining.CombineLambda
import io.reactivex.Observable
import app.support.RxExtensions
import app.trainer.OverlapEvent
import app.trainer.SelectDay
import app.trainer.SelectSlot
import trainer.TrainerSelect
import trainer.TrainerSlotsFunction
import app.trainer.TrainingsAction
import trainerlambdas.TrainerFunction
import trainerlambdas.TrainerLambda
import tuplecombining.TupleCombineLambda

object TrainerModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the trainer screen's state paired with its outgoing events.
    override fun invoke(input: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val state = input
        val trainers = state.trainers
        val favouriteTrainers = trainers.favouriteTrainers
        val selectedTrainers = trainers.selectedTrainers
        val tainingsAppOutput = state.personalTrainings
        val slotsS = tainingsAppOutput.slots
        val availabilityS = tainingsAppOutput.availability
        val currentTimeS = state.currentTimeOneMinuteS
        val loading = tainingsAppOutput.slotsLoading
        val overlappingS = state.overlappingClasses.overlapping

        // Shared so that the slot and availability chains subscribe to one filtered event stream
        // rather than filtering it twice.
        val trainerSelect = RxExtensions.publishLatest(events.F(TrainerSelect::class.java))
        val trainings = RxExtensions.publishLatest(events.F(TrainingsAction::class.java).r(TrainerFunction(TrainerLambda(11), 21)))
        val bookSlot = eh.f0_2(events.F(SelectSlot::class.java), TrainerFunction(TrainerLambda(14), 24), 3)
        // Replaying share hands the latest selected and favourite trainers to each trainer select
        // as it arrives through the withLatest call.
        val combinedInfo = RxExtensions.replayLatest(Observable.l(selectedTrainers, favouriteTrainers, CombineLambda(8)))
        val slots = eh.f0_2(eh.a0_2(RxExtensions.ignoreUntil(trainerSelect, combinedInfo), TrainerFunction(TrainerLambda(15), 25), 0), TrainerFunction(TrainerLambda(17), 26), 3)
        val availability = eh.f0_2(eh.a0_2(RxExtensions.ignoreUntil(trainerSelect, combinedInfo), TrainerFunction(TrainerLambda(18), 27), 0), TrainerFunction(TrainerLambda(16), 28), 3)
        val showOverlapping = eh.f0_2(events.F(OverlapEvent::class.java), TrainerFunction(TrainerLambda(19), 29), 3)
        val slotsView = eh.f0_2(eh.f0_2(slotsS, TrainerSlotsFunction(TrainerLambda(20), 0), 3), TrainerSlotsFunction(TrainerLambda(21), 1), 3)
        // The current-time stream ticks each minute; mapping to a day and dropping equal values
        // means the day emits only when it changes.
        val currentDay = RxExtensions.replayLatest(eh.p_2(eh.f0_2(currentTimeS, TrainerFunction(TrainerLambda(22), 20), 3), xg.c_2.a, xg.c_2.g, 0))
        // The current day is merged with user picks, so a later day rollover replaces a manually
        // selected day.
        val selectDay = eh.f0_2(Observable.B(currentDay, eh.f0_2(events.F(SelectDay::class.java), TrainerFunction(TrainerLambda(12), 22), 3)), TrainerFunction(TrainerLambda(13), 23), 3)
        // Three groups are combined, so no state is emitted until each of the seven inputs has
        // produced at least one value.
        val trainersState = RxExtensions.replayLatest(Observable.k(RxExtensions.combineThree(selectedTrainers, favouriteTrainers, slotsView), RxExtensions.combineThree(availabilityS, currentDay, loading), overlappingS, TupleCombineLambda(9)))
        // All outgoing actions are merged into one shared stream so a single subscriber receives
        // every kind.
        return Pair(trainersState, RxExtensions.publishLatest(Observable.D(slots, showOverlapping, selectDay, trainings, availability, bookSlot)))
    }
}
