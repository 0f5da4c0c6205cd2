package functions

/**
 * A one-argument mapping (R8 merged several into one class, picked by a kind number).
 */
typealias Mapper = (Any) -> Any
