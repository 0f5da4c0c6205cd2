/*
 * Builds the trainer screen's state from trainers, personal-training slots, availability, the
 * minute clock, the loading flag and overlapping sessions, and turns trainer, slot, day, overlap
 * and trainings events into outgoing events. Slot and availability requests pair trainer-select
 * events with the combined selected and favourite trainers, then pass each through its own filter
 * and map. The state joins three groups with combineLatest, so it emits only after each of its
 * seven sources has a value; the outgoing stream merges six event streams.
 */
package app.model

import app.mapping.AppModelOutput
import combining.CombineLambda
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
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
        val favouriteTrainers = trainers.favouriteTrainersS
        val selectedTrainers = trainers.selectedTrainerS
        val tainingsAppOutput = state.personalTrainings
        val slotsS = tainingsAppOutput.personalTrainingsSlotsS
        val availabilityS = tainingsAppOutput.trainerAvailabilityS
        val currentTimeS = state.currentTimeOneMinuteS
        val loading = tainingsAppOutput.isPtLoadingInProgressS
        val overlappingS = state.overlappingClasses.overlappingSessionS

        val trainerSelect = RxExtensions.publishLatest(events.ofType(TrainerSelect::class.java))
        // Each trainings action expands into zero or more events, emitted one by one; an empty
        // result emits nothing.
        val trainings = RxExtensions.publishLatest(events.ofType(TrainingsAction::class.java).flatMapIterable(TrainerFunction(TrainerLambda(11), 21) as io.reactivex.functions.Function<Any, Iterable<Any>>))
        val bookSlot = ObservableMap(events.ofType(SelectSlot::class.java), TrainerFunction(TrainerLambda(14), 24))
        val combinedInfo = RxExtensions.replayLatest(Observable.combineLatest(selectedTrainers, favouriteTrainers, CombineLambda(8)))
        // Slots and availability below start from the same trainer selection and combined trainer
        // info but differ in filter and map.
        val slots = ObservableMap(ObservableFilter(RxExtensions.ignoreUntil(trainerSelect, combinedInfo), TrainerFunction(TrainerLambda(15), 25)), TrainerFunction(TrainerLambda(17), 26))
        val availability = ObservableMap(ObservableFilter(RxExtensions.ignoreUntil(trainerSelect, combinedInfo), TrainerFunction(TrainerLambda(18), 27)), TrainerFunction(TrainerLambda(16), 28))
        val showOverlapping = ObservableMap(events.ofType(OverlapEvent::class.java), TrainerFunction(TrainerLambda(19), 29))
        // Each slot list goes through two mapping steps before reaching the state.
        val slotsView = ObservableMap(ObservableMap(slotsS, TrainerSlotsFunction(TrainerLambda(20), 0)), TrainerSlotsFunction(TrainerLambda(21), 1))
        // Consecutive minute ticks that map to an equal value emit only once, so sixty ticks with
        // one mapped value give one emission.
        val currentDay = RxExtensions.replayLatest(ObservableDistinctUntilChanged(ObservableMap(currentTimeS, TrainerFunction(TrainerLambda(22), 20)), Functions.identity(), ObjectHelper.equalsPredicate()))
        // A change of the current day and a user's day pick both go through the same final
        // mapping.
        val selectDay = ObservableMap(Observable.merge(currentDay, ObservableMap(events.ofType(SelectDay::class.java), TrainerFunction(TrainerLambda(12), 22))), TrainerFunction(TrainerLambda(13), 23))
        val trainersState = RxExtensions.replayLatest(Observable.combineLatest(RxExtensions.combineThree(selectedTrainers, favouriteTrainers, slotsView), RxExtensions.combineThree(availabilityS, currentDay, loading), overlappingS, TupleCombineLambda(9)))
        return Pair(trainersState, RxExtensions.publishLatest(Observable.mergeArray(slots, showOverlapping, selectDay, trainings, availability, bookSlot)))
    }
}
