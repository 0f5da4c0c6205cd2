package app.support

import io.reactivex.functions.Consumer

/** Hands value to the consumer (the infix form the timetable's list adapter uses). */
infix fun <T : Any> Consumer<T>.accept(value: T) = accept(value)
