package rxutil

/** A value that may be absent: the app's ValueHolder. */
typealias OptionalValue<T> = app.support.ValueHolder<T?>
