package app.core

import app.model.StateEventHub

/** A view that takes states of type T and sends its events (StateEventHub). */
typealias ConsumerUx<T> = StateEventHub
