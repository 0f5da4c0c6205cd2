/*
 * Declares the payment-plan table operations: a bulk insert that replaces on conflict, the newest
 * timestamp, deletion of all rows or only of isDeleted rows, and an Observable of one company's
 * non-deleted plan ids.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbPaymentPlan
import io.reactivex.Observable
import io.reactivex.Maybe

@Dao
interface DbPaymentPlanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contacts: List<DbPaymentPlan>)

    /**
     * Unlike paymentPlansS, this MAX is not filtered by company.
     */
    @Query("SELECT MAX(timestamp) from DbPaymentPlan")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("DELETE FROM DbPaymentPlan")
    fun clear()

    @Query("DELETE FROM DbPaymentPlan WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT id FROM DbPaymentPlan WHERE companyId = :companyId AND isDeleted = 0")
    fun paymentPlansS(companyId: Long): Observable<List<Long>>
}
