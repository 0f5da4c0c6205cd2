/*
 * Implements DbClassesRatingDao for the DbClassesRating table. clear and insertAll block the
 * caller in a write transaction via performBlocking, while loadMaxTimestamp returns an RxRoom
 * Maybe that queries on subscription. Companion helpers each prepare, run and close their own
 * statement on the connection they receive.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbClassesRating
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import io.reactivex.Maybe

@Suppress("ktlint")
public class DbClassesRatingDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbClassesRatingDao {
  /**
   * Built once in init and shared by every insertAll call; it holds the replace-on-conflict SQL
   * and the binding for one rating.
   */
  private val `__insertAdapterOfDbClassesRating`: EntityInsertAdapter<DbClassesRating>

  init {
    this.`__insertAdapterOfDbClassesRating` = object : EntityInsertAdapter<DbClassesRating>() {
      // A key clash replaces the stored rating instead of failing. The placeholders follow the
      // listed six-column order.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesRating` (`id`,`rating`,`classVisitId`,`companyId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: DbClassesRating) {
        statement.bindLong(1, entity.id)
        // rating is passed through toInt before it is stored as an integer. A null rating,
        // classVisitId or companyId binds SQL NULL at its index.
        val _tmpRating: Int? = entity.rating?.toInt()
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
        // isDeleted is stored as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  /**
   * Deletes every rating row, including those not flagged deleted.
   */
  override fun clear(): Unit = performBlocking(__db, false, true) { _connection -> deleteAllStatement(_connection) }

  /**
   * Inserts the whole list in one transaction, so a failure on any row rolls back the earlier
   * ones.
   */
  override fun insertAll(classes: List<DbClassesRating>): Unit = performBlocking(__db, false, true) { _connection -> insertAllStatement(this, classes, _connection) }

  override fun loadMaxTimestamp(): Maybe<Long> {
    // The query is read-only and runs outside a transaction. An empty table makes MAX return NULL,
    // so the Maybe completes without a value.
    return RxRoom.createMaybe(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun runDeleteAll(sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        _stmt.step()
        return Unit
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAllStatement(_connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM DbClassesRating"
      return runDeleteAll(_sql, _connection)
    }

    private fun runInsertAll(
      this0: DbClassesRatingDao_DB_Impl,
      list: List<DbClassesRating>,
      _connection: SQLiteConnection,
    ): Unit {
      this0.__insertAdapterOfDbClassesRating.insert(_connection, list)
      return Unit
    }

    private fun insertAllStatement(
      this0: DbClassesRatingDao_DB_Impl,
      list: List<DbClassesRating>,
      _connection: SQLiteConnection,
    ): Unit = runInsertAll(this0, list, _connection)

    /**
     * Reads only column 0 of the first row. No row and a NULL value both return null.
     */
    private fun runQueryMaxTimestamp(sql: String, _connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
      // The maximum includes rows flagged as deleted.
      val _sql: String = "SELECT MAX(timestamp) from DbClassesRating"
      return runQueryMaxTimestamp(_sql, _connection)
    }
  }
}
