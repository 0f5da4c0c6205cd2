/*
 * Stores and reads DbClassesRating rows through a RoomDatabase. insertAll and clear are blocking
 * writes run inside a transaction, while loadMaxTimestamp is a read that runs only when its RxJava
 * Maybe is subscribed. The shared insert adapter writes each entity with one INSERT OR REPLACE
 * statement, so a rating whose id already exists overwrites the stored row instead of failing.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesRating
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.room.util.performBlocking

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DbClassesRatingDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbClassesRatingDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesRating: EntityInsertAdapter<DbClassesRating>

  init {
    this.__db = __db
    this.__insertAdapterOfDbClassesRating = object : EntityInsertAdapter<DbClassesRating>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClassesRating` (`id`,`rating`,`classVisitId`,`companyId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      // Binds the entity to the six placeholders in the column order of createQuery. The nullable
      // rating, classVisitId and companyId become SQL NULL when absent, and isDeleted is stored as
      // 1 or 0, so a deleted rating writes 1 to column 6.
      protected override fun bind(statement: SQLiteStatement, entity: DbClassesRating) {
        statement.bindLong(1, entity.id)
        val _tmpRating: Int? = entity.rating
        if (_tmpRating == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpRating.toLong())
        }
        val _tmpClassVisitId: Long? = entity.classVisitId
        if (_tmpClassVisitId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpClassVisitId)
        }
        val _tmpCompanyId: Long? = entity.companyId
        if (_tmpCompanyId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpCompanyId)
        }
        statement.bindLong(5, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbClassesRating"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The whole list is written in one transaction, and an empty list writes nothing.
   */
  public override fun insertAll(classes: List<DbClassesRating>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbClassesRating.insert(_connection, classes)
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesRating"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) {
          // MAX over an empty table still yields one row holding NULL. This branch then returns
          // null, so the Maybe completes without a value instead of emitting 0.
          if (_stmt.isNull(0)) {
            null
          } else {
            val _result: Long
            _result = _stmt.getLong(0)
            _result
          }
        } else {
          null
        }
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): kotlin.collections.List<KClass<*>> =
        emptyList()
  }
}
