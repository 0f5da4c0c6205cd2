/*
 * Declares the Room contract for class types: a bulk insert that replaces on conflict, a
 * club-scoped read, two deletes and a per-company maximum timestamp. DbClassesTypeDao_DB_Impl runs
 * the same SQL by hand.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassesType
import io.reactivex.Maybe

@Dao
public interface DbClassesTypeDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertAll(classesTypes: List<DbClassesType>)

  /**
   * The club's companyId chooses the types. A missing or deleted club makes the subquery NULL, so
   * no type matches. Types must also be active, enabled for the mobile app and used by at least
   * one non-deleted class at that same club.
   */
  @Query(value = """SELECT * FROM DbClassesType
            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = :clubId)
            AND isDeleted = 0
            AND isAvailableInMobileApp = 1
            AND EXISTS
            (SELECT * FROM DbClasses
                WHERE DbClasses.isDeleted = 0
                AND DbClasses.classesTypeId = DbClassesType.id
                AND DbClasses.clubId = :clubId)""")
  public fun load(clubId: Long): Maybe<List<DbClassesType>>

  @Query(value = "DELETE FROM DbClassesType")
  public fun clear()

  @Query(value = "DELETE FROM DbClassesType WHERE isDeleted = 1")
  public fun clearDeleted()

  /**
   * Since MAX yields NULL when the company has no types, the Maybe then completes without a value.
   */
  @Query(value = "SELECT MAX(timestamp) from DbClassesType where companyId = :companyId")
  public fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
