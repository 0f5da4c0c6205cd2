/*
 * A light list row for a club, with an id, name, favourite flag and optional preformatted address
 * and distance text.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class ClubItem(
    override val id: Long,
    val name: String,
    val isFavourite: Boolean,
    val address: String? = null,
    val distanceFormatted: String? = null,
) : Identifiable
