/*
 * A singleton with no fields, so every reference is the same single instance.
 */
package com.talsatro.perfectgym.data

object EmptyResponse
