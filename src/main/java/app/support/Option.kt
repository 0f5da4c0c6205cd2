package app.support

/** A value that may be absent: the app's ValueHolder. */
typealias Option = ValueHolder<Any?>
