/*
 * Reads and writes DbClassesTypesRatingSummary rows on the RoomDatabase passed to the constructor.
 * Batch inserts and table clearing block the calling thread inside a write transaction. The
 * largest-timestamp query is returned as a lazy, read-only Maybe. Inserts go through one adapter
 * created in init that maps each entity field to a positional parameter and replaces any row it
 * conflicts with.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass
import androidx.room.util.performBlocking

@Suppress("CanBeVal", "CloseableProvider", "NAME_SHADOWING")
class DbClassesTypesRatingSummaryDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbClassesTypesRatingSummaryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesTypesRatingSummary: EntityInsertAdapter<DbClassesTypesRatingSummary>
  init {
    this.__db = __db
    this.__insertAdapterOfDbClassesTypesRatingSummary = object : EntityInsertAdapter<DbClassesTypesRatingSummary>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTypesRatingSummary` (`id`,`rating`,`ratingsCount`,`classTypeId`,`companyId`,`clubId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?)"

      // Binding order must match the eight columns listed in createQuery, or values land in the
      // wrong columns.
      override fun bind(statement: SQLiteStatement, entity: DbClassesTypesRatingSummary) {
        statement.bindLong(1, entity.id)
        // The rating is converted to Double and the count to Long before binding.
        statement.bindDouble(2, entity.rating.toDouble())
        statement.bindLong(3, entity.ratingsCount.toLong())
        statement.bindLong(4, entity.classTypeId)
        statement.bindLong(5, entity.companyId)
        // A missing clubId becomes SQL NULL; any other value is bound as a Long.
        val _tmpClubId: Long? = entity.clubId
        if (_tmpClubId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpClubId)
        }
        statement.bindLong(7, entity.timestamp)
        // Stored as 1 when deleted and 0 otherwise.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
  }

  override fun insertAll(classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>) {
    // The list is written in one transaction, so an error on any row rolls back the rows already
    // inserted in that call.
    performBlocking(this.__db, false, true) { _connection ->
      this.__insertAdapterOfDbClassesTypesRatingSummary.insert(_connection, classesTypesRatingsSummaries)
    }
  }

  override fun loadMaxTimestamp(): Maybe<Long> {
    // Runs read-only and outside a transaction, and the query runs on subscription. On an empty
    // table, MAX gives a single NULL row, so the result is null; with stored timestamps 5 and 12
    // it is 12.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbClassesTypesRatingSummary")
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun clear() {
    // Empties the table in a write transaction without checking isDeleted.
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbClassesTypesRatingSummary")
      try {
        // The DELETE produces no rows, so a single step runs it before the statement is closed in
        // finally.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<*>>()
  }
}
