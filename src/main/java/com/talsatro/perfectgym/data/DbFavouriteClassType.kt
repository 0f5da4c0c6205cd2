/*
 * Holds a favourite class type id, a deletion flag and a timestamp, but no own id.
 */
package com.talsatro.perfectgym.data

data class DbFavouriteClassType(val classTypeId: Long, val isDeleted: Boolean, val timestamp: Long)
