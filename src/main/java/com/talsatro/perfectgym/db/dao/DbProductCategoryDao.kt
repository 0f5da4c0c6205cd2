/*
 * Declares the Room queries for product categories. Rows are soft-deleted by setting isDeleted,
 * and stay until clearDeleted purges them. The per-company stream skips those rows, while
 * MAX(timestamp) looks across every company.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbProductCategory
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
public interface DbProductCategoryDao {
  @Query(value = "DELETE from DbProductCategory WHERE isDeleted = 1")
  public fun clearDeleted()

  @Query(value = "DELETE from DbProductCategory")
  public fun clear()

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertAll(productCategories: List<DbProductCategory>)

  @Query(value = "SELECT MAX(timestamp) FROM DbProductCategory")
  public fun loadMaxTimestamp(): Maybe<Long>

  /**
   * Returns only rows that are not flagged deleted and belong to the given company.
   */
  @Query(value = "SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = :companyId")
  public fun productCategoriesS(companyId: Long): Observable<List<DbProductCategory>>
}
