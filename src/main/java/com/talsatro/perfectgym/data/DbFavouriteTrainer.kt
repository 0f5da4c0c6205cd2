/*
 * Holds a favourite trainer id, a deletion flag and a timestamp, but no Identifiable id.
 */
package com.talsatro.perfectgym.data

data class DbFavouriteTrainer(val trainerId: Long, val isDeleted: Boolean, val timestamp: Long)
