package app.functions

/**
 * A one-argument mapping (R8 merged several into one class, picked by a case index).
 */
typealias Mapper<T, R> = (T) -> R
