package events

import app.support.ValueHolder

/** A mapped value in its holder, under the name the navigation dispatcher casts to. */
typealias MappedEvent = ValueHolder<*>
