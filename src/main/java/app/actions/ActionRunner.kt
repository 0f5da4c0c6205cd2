package app.actions

import io.reactivex.functions.Consumer

/** Takes the events of a list's rows (the timetable's class rows hand their clicks to it). */
typealias ActionRunner<T> = Consumer<in T>
