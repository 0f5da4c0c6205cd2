/*
 * Each instance is one step of the trainer screen's model, picked by kind: some turn a view event
 * (a pull, a picked day or slot) into an app event, 12 and 22 derive a date, the favourite kinds
 * decide on and send an add or a remove, and 20 and 21 turn the free slots into one row per start
 * time.
 */
package trainerlambdas

import app.functions2.TrainingsRefreshTarget
import app.quanovio.DateUtils2
import app.support.ValueHolder
import app.trainer.SelectDay
import app.trainer.SelectSlot
import app.trainer3.isFavourite
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.TorreRexGroupedSlots
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.data.Trainer
import java.time.Instant
import java.time.LocalDate

/**
 * The steps of the personal trainer's screen model (TrainerModelFunction), chosen by kind. The favourite kinds
 * (15 to 18) take a favourite tap paired with the trainer (or none) and the favourite trainers' ids.
 */
class TrainerLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind casts value to its own input type, so a wrong input throws ClassCastException;
     * kinds 11 and 19 ignore value, and an unknown kind throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // A pulled availability list fetches the trainer's trainings and the trainings data again.
        11 -> listOf(AppEvent.User.PersonalTrainings.RefreshTrainings, AppEvent.User.Refresh(TrainingsRefreshTarget))
        12 -> (value as SelectDay).date
        13 -> AppEvent.User.PersonalTrainings.LoadTrainingsForDate(value as LocalDate)
        14 -> AppEvent.User.PersonalTrainings.SelectSlot(DateUtils2.toLocalDateTime((value as SelectSlot).startDateTime))
        // Kinds 15 and 18 are complementary for a present trainer and both false without one.
        15 -> favouriteOf(value).let { (trainer, favourites) -> trainer != null && !isFavourite(trainer, favourites) }
        // Kinds 16 and 17 need a present trainer, as !! throws on an empty holder; 18 is true
        // exactly when removing applies and 15 exactly when adding does.
        16 -> AppEvent.User.Trainers.RemoveFromFavourites(favouriteOf(value).first!!.id)
        17 -> AppEvent.User.Trainers.AddToFavourites(favouriteOf(value).first!!.id)
        18 -> favouriteOf(value).let { (trainer, favourites) -> trainer != null && isFavourite(trainer, favourites) }
        19 -> AppEvent.User.Classes.HideOverlappingDialog
        // The slots by their start; each group keeps the slots' order.
        20 -> (value as List<TorreRexSlot>).groupBy { it.startDateTimeText }
        // One row per start, labelled with the shortest and the longest duration of the slots that start then,
        // earliest start first.
        21 -> (value as Map<String, List<TorreRexSlot>>).values
            .filter { it.isNotEmpty() }
            .map { slots ->
                val first = slots[0]
                // Example: slots of 45, 30 and 60 minutes at one start give the labels 30 and 60,
                // with the club of the first slot.
                TorreRexGroupedSlots(first.startDateTimeText, slots.minOf { it.durationInMinutes }.toString(),
                    slots.maxOf { it.durationInMinutes }.toString(), first.clubName, first.clubId)
            }
            .sortedBy { DateUtils2.toLocalDateTime(it.startDateTime) }
        22 -> DateUtils2.toLocalDate(value as Instant)
        else -> throw IllegalArgumentException("no trainer step $kind")
    }

    @Suppress("UNCHECKED_CAST")
    private fun favouriteOf(value: Any?): Pair<Trainer?, Set<Long>> {
        // Only the pair's second part is read; a value of any other shape throws
        // ClassCastException.
        val (trainer, favourites) = (value as Pair<*, *>).second as Pair<*, *>
        return ((trainer as ValueHolder<*>).value as Trainer?) to (favourites as Set<Long>)
    }
}
