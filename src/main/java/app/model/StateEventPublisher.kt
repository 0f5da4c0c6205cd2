package app.model

/**
 * A view that takes states of type T and sends its events (StateEventHub).
 */
typealias StateEventPublisher<T> = StateEventHub
