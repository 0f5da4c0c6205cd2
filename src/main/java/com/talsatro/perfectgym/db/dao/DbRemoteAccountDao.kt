/*
 * Declares the Room queries for remote accounts: a live joined details view, a bulk upsert, the
 * latest timestamp, the non-deleted entities and two purge operations.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface DbRemoteAccountDao {

    /**
     * Each live account is joined to its non-deleted company, so accounts whose company is deleted
     * or missing are left out. companyClubs is a per-row count of that company's clubs that are
     * neither deleted nor hidden.
     */
    @Query(
        "SELECT\n" +
            "            DbRemoteAccount.id,\n" +
            "            DbCompany.id as companyId,\n" +
            "            DbRemoteAccount.homeClubId,\n" +
            "            DbRemoteAccount.isSelected,\n" +
            "            DbCompany.name as companyName,\n" +
            "            DbCompany.photoUrl as companyPhotoUrl,\n" +
            "            DbRemoteAccount.businessNumber as businessNumber,\n" +
            "            (SELECT COUNT(*) FROM DbClub\n" +
            "                WHERE DbClub.isDeleted = 0 AND DbClub.isHidden = 0 AND DbClub.companyId = DbRemoteAccount.companyId\n" +
            "            ) as companyClubs,\n" +
            "            DbRemoteAccount.remoteId\n" +
            "            FROM DbRemoteAccount\n" +
            "            JOIN DbCompany ON (DbCompany.isDeleted = 0 AND DbCompany.id = companyId)\n" +
            "            WHERE DbRemoteAccount.isDeleted = 0"
    )
    fun remoteAccountsDetailsS(): Observable<List<RemoteAccountDetails>>

    /**
     * REPLACE overwrites an existing row with the same key instead of aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbRemoteAccount>)

    /**
     * The maximum is taken over all rows, soft-deleted ones included; an empty table gives no
     * value.
     */
    @Query("SELECT MAX(timestamp) from DbRemoteAccount")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("SELECT * FROM DbRemoteAccount WHERE isDeleted = 0")
    fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>>

    @Query("DELETE FROM DbRemoteAccount")
    fun clear()

    @Query("DELETE FROM DbRemoteAccount WHERE isDeleted = 1")
    fun clearDeleted()
}
