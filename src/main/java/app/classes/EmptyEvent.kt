package app.classes

// The value app.support.MultiCallback kind 28 maps every item to: an event that carries nothing.
object EmptyEvent
