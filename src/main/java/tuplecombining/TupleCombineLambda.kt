/*
 * Builds the trainer screen's State from the latest values of three streams: the first two arrive
 * as triples taken apart by position, and the third is passed on as the overlapping sessions; the
 * texts come from the held trainer and the favourite flag from the id set.
 */
package tuplecombining

import app.support.ValueHolder
import app.trainer.State
import app.trainer3.isFavourite
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import io.reactivex.functions.Function3
import java.time.LocalDate

/**
 * The personal trainer screen's state from (trainer, favourite ids, free slots by start), (available blocks, today,
 * loading) and the sessions that overlap the one just booked (kind: the merged-class number).
 */
class TupleCombineLambda(private val kind: Int) : Function3<Any, Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(trainerPart: Any, availabilityPart: Any, overlapping: Any): Any {
        // Each part must be a Triple in the order shown; any other shape throws
        // ClassCastException.
        val (selected, favourites, freeSlots) = trainerPart as Triple<*, *, *>
        val (availability, today, isBusy) = availabilityPart as Triple<*, *, *>
        // An empty holder gives a null trainer, so the four texts are null and isFavourite gets
        // null.
        val trainer = (selected as ValueHolder<*>).value as Trainer?
        return State(trainer?.photoUrl, trainer?.displayName, trainer?.position, trainer?.description,
            isFavourite(trainer, favourites as Set<Long>), freeSlots as List<Any>,
            availability as List<WithLocalStartEndDateTime>, today as LocalDate, isBusy as Boolean, overlapping as List<*>)
    }
}
