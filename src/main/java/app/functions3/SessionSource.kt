package app.functions3

/** The timetable came to the front (onResume), sent to the session model. */
object SessionSource
