package app.mapping

/**
 * Groups the booked-training stream with a busy flag stream for a single consumer.
 */
data class BookedPtAppOutput(
        val upcomingBookedTrainingS: qg.g_2<*>,
        val isBusyS: qg.g_2<Boolean>
)
