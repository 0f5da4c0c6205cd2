package app.events

/** A screen's stream of view events (a relay the view pushes into and the model reads). */
typealias EventStream = events.EventSubject<Any>
