/*
 * Declares the Room queries for product-to-category rows, which
 * DbProductProductCategoryDao_DB_Impl implements.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbProductProductCategory
import io.reactivex.Maybe

@Dao
interface DbProductProductCategoryDao {
    /**
     * A row whose primary key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(productProductCategories: List<DbProductProductCategory>)

    @Query("DELETE FROM DbProductProductCategory")
    fun clear()

    @Query("DELETE FROM DbProductProductCategory WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Emits nothing when the table is empty, since MAX then yields NULL.
     */
    @Query("SELECT MAX(timestamp) FROM DbProductProductCategory")
    fun loadMaxTimestamp(): Maybe<Long>
}
