package classesui

/** The timetable's filter action was tapped: the classes filter opens. */
object FilterEvent

/** The timetable became visible: its classes are fetched again. */
object RefreshEvent
