package app.refresh

/** The refresh type of the class details (see RefreshClassesPredicate). */
object ClassesRefresh
