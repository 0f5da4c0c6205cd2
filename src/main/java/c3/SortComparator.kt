package c3

/** The app's list orders (see sorting.SortComparator). */
typealias SortComparator = sorting.SortComparator
