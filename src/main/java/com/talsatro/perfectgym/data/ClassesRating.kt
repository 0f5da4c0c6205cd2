/*
 * Identifiable record of a class's photo, name, start date text and club name.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class ClassesRating(
    override val id: Long,
    val photoUrl: String,
    val name: String,
    val startDate: String,
    val clubName: String
) : Identifiable
