/*
 * Declares the Room queries for purchased account products, with RoomConverters supplying type
 * conversions. boughtProductsS joins each purchase to its club and product. It drops rows where
 * any of the three is flagged deleted, and labels each remaining purchase Historic or Active
 * relative to the caller's now. The other members insert, purge and find the newest sync
 * timestamp.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.DbAccountProduct
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant

@Dao
@TypeConverters(RoomConverters::class)
interface DbAccountProductDao {
    /**
     * With REPLACE, a row whose primary key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accountProducts: List<DbAccountProduct>)

    /**
     * A purchase is Historic when its quantity is used up or its expiry string sorts at or before
     * now. When neither comparison is true, for example with a NULL expiry and a NULL quantity,
     * the purchase is Active. Sorting type ascending lists Active before Historic, with the newest
     * purchases first in each group.
     */
    @Query(
        """SELECT 
            DbAccountProduct.id, 
            DbProduct.id AS productId, 
            DbProduct.name,
            DbAccountProduct.initialQuantity,
            DbAccountProduct.currentQuantity, 
            DbAccountProduct.purchaseDateUtc, 
            DbAccountProduct.expireDateUtc,
            DbClub.name AS 'clubName', 
            DbProduct.validityInPeriodSeconds,
            DbProduct.validityTrigger,
            CASE
                WHEN DbAccountProduct.currentQuantity <= 0 OR DbAccountProduct.expireDateUtc <= :now
                THEN 'Historic'
                ELSE 'Active'
            END AS 'type'
            FROM DbAccountProduct
            INNER JOIN DbClub ON DbAccountProduct.clubId = DbClub.id
            INNER JOIN DbProduct ON DbAccountProduct.productId = DbProduct.id
            WHERE
                DbAccountProduct.isDeleted = 0
                AND DbClub.isDeleted = 0
                AND DbProduct.isDeleted = 0
            ORDER BY type ASC, DbAccountProduct.purchaseDateUtc DESC"""

    )
    /**
     * now is fixed when this is called, so re-emissions caused by table changes still use that
     * instant.
     */
    fun boughtProductsS(now: Instant): Observable<List<BoughtProduct>>

    @Query("DELETE FROM DbAccountProduct")
    fun clear()

    @Query("DELETE FROM DbAccountProduct WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Completes empty when the table has no rows.
     */
    @Query("SELECT MAX(timestamp) FROM DbAccountProduct")
    fun loadMaxTimestamp(): Maybe<Long>
}
