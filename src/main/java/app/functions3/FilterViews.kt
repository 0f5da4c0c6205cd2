package app.functions3

/** The views of the classes filter screen and of its club row, in the order they are found (kind: the row's). */
class FilterViews(val first: Any, val second: Any, val third: Any, val fourth: Any)
