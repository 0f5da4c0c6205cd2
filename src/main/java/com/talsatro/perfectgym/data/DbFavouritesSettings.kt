/*
 * Holds on/off flags for favourite classes, clubs and trainers; the id defaults to 1 when omitted.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbFavouritesSettings(
    override val id: Long = 1,
    val isFavouriteClassesEnabled: Boolean,
    val isFavouriteClubsEnabled: Boolean,
    val isFavouriteTrainersEnabled: Boolean,
) : Identifiable
