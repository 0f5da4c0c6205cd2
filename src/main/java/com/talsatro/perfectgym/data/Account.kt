/*
 * Holds an account's profile as an immutable value; only the id, both names and the email are
 * non-null.
 */
package com.talsatro.perfectgym.data

data class Account(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val nickName: String?,
    val email: String,
    val photoUrl: String?,
    val phoneNumber: String?,
    val birthDate: String?,
    val gender: String?,
    val instagramUrl: String?
)
