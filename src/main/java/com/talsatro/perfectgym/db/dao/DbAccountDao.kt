package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbAccount

@Dao
interface DbAccountDao {

    @Query("DELETE FROM DbAccount")
    fun clear()

    @Query("DELETE FROM DbAccount WHERE isDeleted = 1")
    fun clearDeleted()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbAccount>)

    @Query("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1")
    fun loadUserAccountS(): qg.p_2<List<DbAccount>>

    @Query("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1")
    fun userAccountS(): qg.g_2<List<DbAccount>>

    @Query("SELECT MAX(timestamp) from DbAccount")
    fun loadMaxTimestamp(): qg.e_2<Long>
}
