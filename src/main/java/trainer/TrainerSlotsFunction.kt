package trainer

/** The trainer screen's free slots steps, as an Rx mapper. */
typealias TrainerSlotsFunction = trainerlambdas.TrainerFunction
