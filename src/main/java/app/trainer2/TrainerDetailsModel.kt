/*
 * Maps the app model's output and the screen's events to a stream of detail states and a stream of
 * favourite add or remove events. Both come from one replayed pairing of the selected trainer with
 * the favourite ids.
 */
package app.trainer2

import app.mapping.AppModelOutput
import app.support.ValueHolder
import app.support.replayLatest
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.Trainer
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.withLatestFrom
import trainer.ToggleFavourite

/**
 * The screen model of a class trainer's details (TrainerDetailsActivity): the chosen trainer, marked when it is among
 * the favourite trainers, and the favourite action as the app's add or remove event for that trainer.
 */
internal object TrainerDetailsModel : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // The trainer (or none) with the favourite trainers' ids; no favourites are known before they are loaded.
        val trainerS = Observable.combineLatest(s.trainers.selectedTrainerS as Observable<ValueHolder<*>>,
            (s.trainers.favouriteTrainersS as Observable<Any>).startWith(emptySet<Long>()),
            BiFunction { trainer: ValueHolder<*>, favourites: Any -> (trainer.value as Trainer?) to (favourites as? Set<*>).orEmpty() })
            .replayLatest()
        // With no trainer, every field is null and the favourite mark is false.
        val stateS = trainerS.map { (trainer, favourites) ->
            TrainerDetailsState(trainer?.photoUrl, trainer?.displayName, trainer?.position, trainer?.description, trainer != null && trainer.id in favourites)
        }
        // Taps that come before the first trainer pairing are dropped by withLatestFrom.
        val actionS = events.ofType(ToggleFavourite::class.java).withLatestFrom(trainerS).concatMapIterable { (_, latest) ->
            val (trainer, favourites) = latest
            // No trainer gives an empty list, so no event is sent.
            listOfNotNull(trainer?.let {
                // The event flips the current mark: an id already listed is removed, and any other
                // id is added.
                if (it.id in favourites) AppEvent.User.Trainers.RemoveFromFavourites(it.id) else AppEvent.User.Trainers.AddToFavourites(it.id)
            })
        }
        // The state stream comes first and the event stream second.
        return Pair(stateS, actionS)
    }
}
