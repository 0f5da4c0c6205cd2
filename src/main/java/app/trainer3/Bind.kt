package app.trainer3

import views.Lazies

/** A screen's view built on first use from the factory the screen hands in (the classes of one type's form). */
fun <T> bind(make: () -> T): Lazy<T> = Lazies.lazyOf(make)
