package app.functions2

/** A refresh that reloads the classes to rate (see ClassesRatingsRefreshFilter). */
interface ClassesRatingsRefreshTarget
