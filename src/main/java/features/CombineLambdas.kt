/*
 * Holds the combiners of the personal-training booking streams, selected by kind. The two-argument
 * apply pairs ids, builds availability requests and filters slots. The four-argument apply joins
 * loaded trainings with their types, club and trainers into display slots. Inputs arrive as Any
 * and are cast to the pair and list shapes the streams produce, so a stream that emits another
 * shape fails with ClassCastException.
 */
package features

import app.quanovio.DateUtils2
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbTorreRexType
import com.talsatro.perfectgym.data.TorreRex
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerAvailabilityParams
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime

/** The combiners of the personal-training booking streams; [kind] picks one. */
@Suppress("UNCHECKED_CAST")
class CombineLambdas(val kind: Int) : BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        // The chosen trainer with the club of the trainer list, or no club when the trainer does
        // not work there.
        6 -> {
            val trainerId = first as Long
            val (clubId, trainerIds) = second as Pair<*, *>
            // The club is kept only when the trainer is in the list. For example, trainer 5 with
            // (3, [4, 5]) gives (5, 3), and trainer 5 with (3, [4]) gives (5, null).
            Pair(trainerId, clubId.takeIf { (trainerIds as List<*>).contains(trainerId) })
        }
        // The trainer's availability over the fourteen days from today.
        7 -> {
            val (now, token) = first as Pair<*, *>
            val (trainerId, clubId) = second as Pair<*, *>
            val today = DateUtils2.toLocalDate(now as Instant)
            // The window runs from the start of day D to the start of day D plus 14.
            availabilityRequest(token, trainerId as Long, clubId as Long, today, today.plusDays(14))
        }
        // The trainer's trainings of the chosen day.
        8 -> {
            val (token, trainer) = first as Pair<*, *>
            val (date, _) = second as Pair<*, *>
            val (trainerId, clubId) = trainer as Pair<*, *>
            // A one-day window, from the start of the chosen date to the start of the next day.
            // The second half of the date pair is not read.
            availabilityRequest(token, trainerId as Long, clubId as Long, date as LocalDate, date.plusDays(1))
        }
        // The trainings that start at the chosen time.
        else -> (first as List<TorreRexSlot>).filter { it.startDateTime == second }
    }

    /** The loaded trainings with the names of their type, club and trainer; unknown types are left out. */
    override fun apply(trainings: Any, types: Any, club: Any, trainers: Any): Any {
        // The trainers input is a (club id, list) pair, and only the list is used.
        val trainerList = (trainers as Pair<*, *>).second as List<Trainer>
        // mapNotNull drops a training whose type id has no match in types. A training with no
        // matching trainer still yields a slot, with an empty trainer name and a null photo.
        return (trainings as List<TorreRex>).mapNotNull { training ->
            val type = (types as List<DbTorreRexType>).firstOrNull { it.id == training.torreRexTypeId } ?: return@mapNotNull null
            val trainer = trainerList.firstOrNull { it.id == training.trainerId }
            TorreRexSlot(type.name, training.startDate, training.durationInMinutes, training.clubId, (club as DbClub).name,
                training.torreRexTypeId, type.productId, training.trainerId, trainer?.displayName.orEmpty(), trainer?.photoUrl)
        }
    }

    /**
     * token must be a ValueHolder, and its value, possibly null, becomes the pair's first half. A
     * start of day prints in ISO form as the date, then T00:00, with no seconds.
     */
    private fun availabilityRequest(token: Any?, trainerId: Long, clubId: Long, from: LocalDate, until: LocalDate) =
        Pair((token as ValueHolder<*>).value, TrainerAvailabilityParams(trainerId, clubId,
            from.atTime(LocalTime.MIN).toString(), until.atTime(LocalTime.MIN).toString()))
}
