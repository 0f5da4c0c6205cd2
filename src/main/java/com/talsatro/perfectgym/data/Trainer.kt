/*
 * Holds one trainer's fields; photoUrl and description may be null, and the rest are required.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class Trainer(
    override val id: Long,
    val displayName: String,
    val photoUrl: String?,
    val position: String,
    val description: String?,
) : Identifiable
