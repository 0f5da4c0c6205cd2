/*
 * Combines the selected class with the member's favourite trainer ids into the item shown in the
 * trainer box, wrapped in a ValueHolder.
 */
package app.combine

import app.support.ValueHolder
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.TrainerItem
import io.reactivex.functions.BiFunction

/**
 * The class trainer of the selected class (kind 24), as the details' trainer box shows it: a
 * favourite when the member's favourite trainers hold them.
 */
class ClassTrainersCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(selectedClass: Any, favouriteTrainers: Any): Any {
        val details = ((selectedClass as ValueHolder<*>).value as FullQuanoVioWithBookings?)?.details
        // The favourites come as the set of favourite trainers' ids.
        val favourites = favouriteTrainers as? Set<*> ?: emptySet<Any>()
        // When there is no class, or the class has no trainer, the result is an empty holder, so
        // the box shows no trainer.
        val trainerId = details?.trainerId ?: return ValueHolder(null)
        // A missing name or position becomes an empty string. For example, trainer 7 with
        // favourites {7} gives a favourite item.
        return ValueHolder(TrainerItem(trainerId, details.trainerName.orEmpty(), details.trainerPhotoUrl,
            details.trainerPosition.orEmpty(), trainerId in favourites))
    }
}
