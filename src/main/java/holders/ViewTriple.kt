package holders

/**
 * Three views kept together (R8's holder of kind 29): the bought products list's empty-state
 * layout, recycler and swipe layout.
 */
class ViewTriple(val first: Any, val second: Any, val third: Any, private val kind: Int)
