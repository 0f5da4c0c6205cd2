package app.model.requests

/** No class is waiting for a rating. */
object ClassRatingNone
