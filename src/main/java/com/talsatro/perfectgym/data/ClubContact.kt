/*
 * Holds one club contact's name, email and phone number.
 */
package com.talsatro.perfectgym.data

data class ClubContact(
    val name: String,
    val email: String,
    val phoneNumber: String
)
