package torrerex

/**
 * An event of a free slots row (a picked slot), handed on by the free slots list to its screen.
 */
data class FilterEvent(val event: Any)
