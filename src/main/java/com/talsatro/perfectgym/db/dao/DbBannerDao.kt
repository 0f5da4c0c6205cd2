/*
 * Declares the banner table operations that Room implements: a per-company Observable of enabled
 * banners, a bulk insert that replaces rows on conflict, deletion of disabled rows or of all rows,
 * and the newest timestamp stored for a company.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.talsatro.perfectgym.data.DbBanner
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

@Dao
interface DbBannerDao {

    @Query("SELECT * FROM DbBanner WHERE isEnabled = 1 AND companyId=:companyId")
    fun loadBanner(companyId: Long): Observable<List<DbBanner>>

    @Insert(onConflict = REPLACE)
    fun insertAll(banners: List<DbBanner>)

    @Query("DELETE FROM DbBanner WHERE isEnabled = 0")
    fun clearDeleted()

    @Query("DELETE FROM DbBanner")
    fun clear()

    @Query("SELECT MAX(timestamp) from DbBanner WHERE companyId=:companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
