package core

/** A view that takes states and sends events: the StateEventHub of app.model. */
typealias StateEventView = app.model.StateEventHub
