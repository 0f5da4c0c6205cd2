package app.mapping

/** A loaded list that the mappers hand on; null where there is none. */
data class ListOutput(val items: List<*>?)
