package app.mapping

/** A class-rating failure as the message to show, or none (ErrorMessageMapper). */
val RatingErrorMapper = ErrorMessageMapper(0)
