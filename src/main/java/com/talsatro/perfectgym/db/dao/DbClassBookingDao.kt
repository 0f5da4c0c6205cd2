/*
 * Declares Room operations on stored class bookings: a bulk insert that replaces rows with the
 * same key, the highest stored timestamp, an Observable of all bookings, an existence check by id,
 * and deletion of deleted-flagged rows or of every row.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassBooking
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface DbClassBookingDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(bookings: List<DbClassBooking>)

    @Query("SELECT MAX(timestamp) from DbClassBooking")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("SELECT * from DbClassBooking")
    fun classBookingsS(): Observable<List<DbClassBooking>>

    /**
     * EXISTS yields 1 when a booking with that id is stored and 0 otherwise, which Room returns as
     * true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM DbClassBooking WHERE id = :bookingId)")
    fun bookingExists(bookingId: Long): Single<Boolean>

    /**
     * Removes bookings stored with isDeleted true, leaving only undeleted ones for classBookingsS.
     */
    @Query("DELETE FROM DbClassBooking WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Deletes every booking, including undeleted ones.
     */
    @Query("DELETE FROM DbClassBooking")
    fun clear()
}
