package app.mapping

/**
 * Asks whether the store's in-app review may be shown now; AppCommandHandler hands it to the app
 * evaluator.
 */
object CheckInAppReviewAvailability : AppCommand()
