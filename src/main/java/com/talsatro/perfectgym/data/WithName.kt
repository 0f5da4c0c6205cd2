package com.talsatro.perfectgym.data

/**
 * Implemented by types that expose a non-null name string.
 */
interface WithName {
    val name: String
}
