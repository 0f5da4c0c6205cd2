package functions

/**
 * A no-argument factory (R8 merged several into one class, picked by an id).
 */
typealias ApiFactoryFunction = () -> Any
