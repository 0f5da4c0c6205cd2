package app.mapping

/** The rate-app prompt that StateMapper gives once the prompt is due. */
object RateAppPrompt
