package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * The signed-in member's account row; columns follow the account DAOs.
 */
data class DbAccount(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val email: String,
    val firstName: String,
    val lastName: String,
    val birthDate: String?,
    val phoneNumber: String?,
    val gender: String?,
    val photoUrl: String?,
    val isEmailConfirmed: Boolean,
    val instagramUrl: String?,
    val nickName: String?
) : Identifiable
