/*
 * Identifiable trainer entry with display name, optional photo, position and favourite flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class TrainerItem(
    override val id: Long,
    val displayName: String,
    val photoUrl: String?,
    val position: String,
    val isFavourite: Boolean,
) : Identifiable
