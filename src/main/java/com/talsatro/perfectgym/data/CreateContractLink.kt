/*
 * A one-field data class carrying a URL string, equal by value.
 */
package com.talsatro.perfectgym.data

data class CreateContractLink(
    val url: String
)
