package com.talsatro.perfectgym.util

import com.jakewharton.rxrelay2.Relay

/** Sends the event into a model's event relay. */
fun <T : Any> Relay<T>.subjectLog(event: T) = accept(event)
