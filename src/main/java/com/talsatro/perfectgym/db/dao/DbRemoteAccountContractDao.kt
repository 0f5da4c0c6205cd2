/*
 * Declares the query contract for remote account contracts. loadByStatuses builds a flat view of
 * each contract by joining its payment plan, its remote account and that account's home club, and
 * maps the columns to RemoteAccountContract by alias. The other methods support syncing: they read
 * the newest timestamp, wipe the table, purge soft-deleted rows and upsert batches.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountContract
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbRemoteAccountContractDao {

    /**
     * A LEFT JOIN combined with the IS NOT NULL checks on the joined ids acts like an inner join,
     * so a contract whose plan, account or club row is missing is dropped. The plan's value column
     * is exposed under the alias payment.
     */
    @Query(
        "SELECT\n" +
                "            DbRemoteAccountContract.id as id,\n" +
                "            DbPaymentPlan.name as name,\n" +
                "            DbRemoteAccountContract.status as status,\n" +
                "            DbPaymentPlan.commitmentPeriodDays as commitmentPeriodDays,\n" +
                "            DbPaymentPlan.commitmentPeriodMonths as commitmentPeriodMonths,\n" +
                "            DbPaymentPlan.value as payment,\n" +
                "            DbPaymentPlan.currencyIso as currencyIso,\n" +
                "            DbRemoteAccountContract.startDate as startDate,\n" +
                "            DbRemoteAccountContract.cancelDate as cancelDate,\n" +
                "            DbRemoteAccountContract.endDate as endDate,\n" +
                "            DbClub.name as homeClubName,\n" +
                "            DbRemoteAccountContract.isAdditional as isAdditional\n" +
                "            FROM DbRemoteAccountContract\n" +
                "                LEFT JOIN DbPaymentPlan ON DbRemoteAccountContract.paymentPlanId = DbPaymentPlan.id\n" +
                "                LEFT JOIN DbRemoteAccount ON DbRemoteAccountContract.remoteAccountId = DbRemoteAccount.id\n" +
                "                LEFT JOIN DbClub ON DbRemoteAccount.homeClubId = DbClub.id\n" +
                "            WHERE\n" +
                "                DbRemoteAccountContract.isDeleted = 0\n" +
                "                AND DbRemoteAccount.id IS NOT NULL\n" +
                "                AND DbClub.id IS NOT NULL\n" +
                "                AND DbPaymentPlan.id IS NOT NULL \n" +
                "                AND DbRemoteAccountContract.status IN (:statuses)\n" +
                "                "
    )
    /**
     * Each element of statuses becomes its own bound parameter. A contract therefore matches only
     * when its status text equals one of the entries exactly.
     */
    fun loadByStatuses(statuses: List<String>): Observable<List<RemoteAccountContract>>

    /**
     * Yields no value when the table is empty, because MAX then returns NULL.
     */
    @Query("SELECT MAX(timestamp) from DbRemoteAccountContract")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("DELETE FROM DbRemoteAccountContract")
    fun clear()

    @Query("DELETE FROM DbRemoteAccountContract WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * REPLACE means a contract whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbRemoteAccountContract>)
}
