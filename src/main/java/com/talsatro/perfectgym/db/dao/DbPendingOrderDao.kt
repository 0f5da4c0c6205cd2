/*
 * Declares the Room queries for locally stored pending orders. One join pairs each order with its
 * product's name for display. Two more read the raw rows, as a live stream or as a single
 * snapshot, and the rest write or delete rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.data.PendingOrder
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Database Access Object (DAO) of DbPendingOrder specification
 */
@Dao
interface DbPendingOrderDao {

    /**
     * The inner join drops orders whose product row is missing or flagged deleted; aliasing
     * DbProduct.id as productId lets the row fill PendingOrder.
     */
    @Query(
        """SELECT 
            DbProduct.id as productId,
            DbProduct.name,
            DbPendingOrder.orderDate,
            DbPendingOrder.status,
            DbPendingOrder.paymentId,
            DbPendingOrder.error
            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId
            AND DbProduct.isDeleted = 0
    """
    )
    fun pendingOrdersS(): Observable<List<PendingOrder>>

    /**
     * Re-emits the full table on every change to DbPendingOrder.
     */
    @Query("SELECT * FROM DbPendingOrder")
    fun dbPendingOrdersS(): Observable<List<DbPendingOrder>>

    /**
     * Reads the table once and does not track later changes.
     */
    @Query("SELECT * FROM DbPendingOrder")
    fun loadDbPendingOrders(): Single<List<DbPendingOrder>>

    /**
     * Inserts a list of DbPendingOrder to database
     *
     * @param pendingOrders a list of items
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(pendingOrders: List<DbPendingOrder>)

    @Query("DELETE FROM DbPendingOrder")
    fun clear()

    /**
     * Removes the orders carrying this payment id and does nothing if none match.
     */
    @Query("DELETE FROM DbPendingOrder WHERE DbPendingOrder.paymentId = :paymentId")
    fun delete(paymentId: String)
}
