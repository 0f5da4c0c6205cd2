package app.mapping

import app.streams.EventStream

/**
 * These are three separate streams, one each for goals, tracking services and goals in progress.
 */
data class GoalAppOutput(
    val goalS: EventStream,
    val trackingServicesS: EventStream,
    val goalInProgressS: EventStream
)
