/*
 * Declares the Room queries for DbReferralsRule: rows are upserted, soft-deleted rows are hidden
 * from the stream and purged separately, and the maximum timestamp is read across all rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.talsatro.perfectgym.`data`.DbReferralsRule
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
public interface DbReferralsRuleDao {
  @Insert(onConflict = REPLACE)
  public fun insertAll(referralsRules: List<DbReferralsRule>)

  @Query(value = "SELECT MAX(timestamp) FROM DbReferralsRule")
  public fun loadMaxTimestamp(): Maybe<Long>

  /**
   * Returns at most one rule, the live one with the highest id, or an empty list when none is
   * live.
   */
  @Query(value = "SELECT * FROM DbReferralsRule WHERE isDeleted = 0 ORDER BY id DESC LIMIT 1")
  @RewriteQueriesToDropUnusedColumns
  public fun referralsRulesS(): Observable<List<DbReferralsRule>>

  @Query(value = "DELETE FROM DbReferralsRule")
  public fun clear()

  @Query(value = "DELETE FROM DbReferralsRule WHERE isDeleted = 1")
  public fun clearDeleted()
}
