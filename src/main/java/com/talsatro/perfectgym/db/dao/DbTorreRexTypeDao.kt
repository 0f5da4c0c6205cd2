/*
 * Declares the Room queries for TorreRex types. The live list and the newest timestamp are scoped
 * to one company, the deletes span all companies, and the bulk insert replaces conflicting rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbTorreRexType
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTorreRexTypeDao {

    @Query("SELECT * FROM DbTorreRexType WHERE isDeleted = 0 AND companyId = :companyId")
    fun torreRexTypeS(companyId: Long): Observable<List<DbTorreRexType>>

    @Query("SELECT MAX(timestamp) FROM DbTorreRexType WHERE companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    /**
     * Has no companyId filter, so flagged rows of every company are removed.
     */
    @Query("DELETE FROM DbTorreRexType WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE FROM DbTorreRexType")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(types: List<DbTorreRexType>)

}
