/*
 * Holds only a nullable list of errors, with no data payload.
 */
package com.talsatro.perfectgym.api

data class ApiErrors(val errors: List<ApiError>?)
