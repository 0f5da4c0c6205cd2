/*
 * Holds a favourite club id, a deletion flag and a timestamp, but no Identifiable id.
 */
package com.talsatro.perfectgym.data

data class DbFavouriteClub(val clubId: Long, val isDeleted: Boolean, val timestamp: Long)
