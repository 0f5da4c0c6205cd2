package components

/** A view's input for the state it is given: the RxJava consumer. */
typealias Callback<T> = io.reactivex.functions.Consumer<T>
