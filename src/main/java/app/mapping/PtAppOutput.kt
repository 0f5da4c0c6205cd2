package app.mapping

import com.talsatro.perfectgym.data.repo.ClassWithRelationIds
import java.time.LocalDate

/**
 * Streams for personal trainings. Slots by start time are grouped per LocalDate, and the Boolean
 * streams report loading, booking and cancelling progress.
 */
data class PtAppOutput(
    val trainerAvailabilityS: qg.g_2<*>,
    val personalTrainingsSlotsS: qg.g_2<*>,
    val personalTrainingsSlotsOfStartTimeS: qg.g_2<Map<LocalDate, List<ClassWithRelationIds>>>,
    val lastBookingResultS: qg.g_2<*>,
    val lastCancellingResultS: qg.g_2<*>,
    val isPtLoadingInProgressS: qg.g_2<Boolean>,
    val isBookingInProgressS: qg.g_2<Boolean>,
    val isCancellingInProgressS: qg.g_2<Boolean>,
    val refreshProductsTriggerS: qg.g_2<Unit>,
)
