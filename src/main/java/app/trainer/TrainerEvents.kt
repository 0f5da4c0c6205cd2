package app.trainer

/** The availability tab was pulled to refresh: the trainer's trainings are fetched again. */
internal object TrainingsAction : TrainingEvent()

/** The overlap box was closed: the screen hides it. */
internal object BookingRequest : TrainingEvent()

/** The screen model reads the closed overlap box under this name. */
internal typealias OverlapEvent = BookingRequest
