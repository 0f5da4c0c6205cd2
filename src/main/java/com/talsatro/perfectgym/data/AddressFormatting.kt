package com.talsatro.perfectgym.data

/** The call form of [formatted] that the views use. */
fun Address.getFormatted(): String = formatted
