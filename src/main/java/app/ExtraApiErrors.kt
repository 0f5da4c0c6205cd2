package app

/**
 * Error codes this build adds to the API's known ones, with their messages; none here.
 */
fun extraApiErrors(): Map<String, Int> = emptyMap()
