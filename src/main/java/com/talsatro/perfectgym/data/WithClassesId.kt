package com.talsatro.perfectgym.data

/**
 * Implemented by types that expose a classes id as a Long.
 */
interface WithClassesId {
    val classesId: Long
}
