/*
 * Bundles the observable streams for trainer availability, training slots, slots grouped by
 * LocalDate, booking and cancelling results, progress flags and a refresh trigger.
 */
package app.mapping

import io.reactivex.Observable

import com.talsatro.perfectgym.data.repo.ClassWithRelationIds
import java.time.LocalDate

/**
 * Only the grouped slots, the three progress flags and the trigger carry element types; the other
 * streams are Observable<*>.
 */
data class PtAppOutput(
    val trainerAvailabilityS: Observable<*>,
    val personalTrainingsSlotsS: Observable<*>,
    val personalTrainingsSlotsOfStartTimeS: Observable<Map<LocalDate, List<ClassWithRelationIds>>>,
    val lastBookingResultS: Observable<*>,
    val lastCancellingResultS: Observable<*>,
    val isPtLoadingInProgressS: Observable<Boolean>,
    val isBookingInProgressS: Observable<Boolean>,
    val isCancellingInProgressS: Observable<Boolean>,
    val refreshProductsTriggerS: Observable<Unit>,
)
