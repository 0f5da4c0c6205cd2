/*
 * Declares the booking store operations: batch insert, a lookup of the latest timestamp, a live
 * stream of active bookings and three kinds of deletion.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbTorreRexBooking
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbTorreRexBookingDao {
    fun insert(bookings: List<DbTorreRexBooking>)

    fun loadMaxTimestamp(): Maybe<Long>

    fun clear()

    fun personalTrainingsS(): Observable<List<DbTorreRexBooking>>

    fun clearOutdated(threshold: String)

    fun clearDeleted()
}
