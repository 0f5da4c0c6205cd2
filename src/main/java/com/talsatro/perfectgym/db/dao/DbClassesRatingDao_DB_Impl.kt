package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbClassesRating
import kotlin.reflect.KClass
import app.quanovio.sc_2

/**
 * Room DAO implementation for DbClassesRating. Its INSERT column order must match the bind indexes
 * 1 to 6.
 */
@Suppress("ktlint")
public class DbClassesRatingDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbClassesRatingDao {
  private val `__insertAdapterOfDbClassesRating`: EntityInsertAdapter<DbClassesRating>

  init {
    this.`__insertAdapterOfDbClassesRating` = object : EntityInsertAdapter<DbClassesRating>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesRating` (`id`,`rating`,`classVisitId`,`companyId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: m3.c_2, entity: DbClassesRating) {
        statement.f(1, entity.id)
        // The rating is narrowed to Int before it is bound. A null rating is stored as SQL NULL.
        val _tmpRating: Int? = entity.rating?.toInt()
        if (_tmpRating == null) {
          statement.h(2)
        } else {
          statement.f(2, _tmpRating.toLong())
        }
        val _tmpClassVisitId: Long? = entity.classVisitId
        // Optional foreign ids are written as NULL when absent, never as 0.
        if (_tmpClassVisitId == null) {
          statement.h(3)
        } else {
          statement.f(3, _tmpClassVisitId)
        }
        val _tmpCompanyId: Long? = entity.companyId
        if (_tmpCompanyId == null) {
          statement.h(4)
        } else {
          statement.f(4, _tmpCompanyId)
        }
        statement.f(5, entity.timestamp)
        // isDeleted is stored as 1 or 0. This DAO has no clearDeleted, so rows with the flag set
        // stay in the table until clear runs.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(6, _tmp.toLong())
      }
    }
  }

  override fun clear(): Unit = sc_2.c(__db) { _connection -> deleteAllStatement(_connection) }

  override fun insertAll(classes: List<DbClassesRating>): Unit = sc_2.c(__db) { _connection -> insertAllStatement(this, classes, _connection) }

  override fun loadMaxTimestamp(): qg.e_2<Long> {
    // MAX over an empty table gives NULL, so the Maybe completes empty.
    return RxRoom.createMaybe(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun runDeleteAll(sql: String, _connection: m3.a_2): Unit {
      val _stmt: m3.c_2 = _connection.k0(sql)
      try {
        _stmt.e0()
        return Unit
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAllStatement(_connection: m3.a_2): Unit {
      val _sql: String = "DELETE FROM DbClassesRating"
      return runDeleteAll(_sql, _connection)
    }

    private fun runInsertAll(
      this0: DbClassesRatingDao_DB_Impl,
      list: List<DbClassesRating>,
      _connection: m3.a_2,
    ): Unit {
      this0.__insertAdapterOfDbClassesRating.insert(_connection, list)
      return Unit
    }

    private fun insertAllStatement(
      this0: DbClassesRatingDao_DB_Impl,
      list: List<DbClassesRating>,
      _connection: m3.a_2,
    ): Unit = runInsertAll(this0, list, _connection)

    private fun runQueryMaxTimestamp(sql: String, _connection: m3.a_2): Long? {
      val _stmt: m3.c_2 = _connection.k0(sql)
      try {
        val _result: Long?
        if (_stmt.e0()) {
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

    private fun queryMaxTimestamp(_connection: m3.a_2): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbClassesRating"
      return runQueryMaxTimestamp(_sql, _connection)
    }
  }
}
