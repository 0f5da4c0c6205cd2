/*
 * Persists perfect-score settings in the DbPerfectScoreSettings table, where reads only ever look
 * at the row with id 1. Both reads run the same query and map rows the same way. One read is a
 * single read-only snapshot, and the other is a stream that re-queries when the table changes.
 * Insert and clear each run as a writable transaction.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import io.reactivex.Observable
import io.reactivex.Single
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

public class DbPerfectScoreSettingsDao_DB_Impl(
  __db: RoomDatabase,
) : DbPerfectScoreSettingsDao {
  /**
   * OR REPLACE lets insert overwrite a stored row with the same key, so saving repeatedly does not
   * fail on conflict.
   */
  private val __insertAdapterOfDbPerfectScoreSettings:
      EntityInsertAdapter<DbPerfectScoreSettings> = object :
      EntityInsertAdapter<DbPerfectScoreSettings>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPerfectScoreSettings` (`id`,`showChangeCalculationModal`) VALUES (?,?)"

    // showChangeCalculationModal is stored as 1 or 0 and read back as true for any nonzero value.
    public override fun bind(statement: SQLiteStatement, entity: DbPerfectScoreSettings) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, if (entity.showChangeCalculationModal) 1L else 0L)
    }
  }

  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  /**
   * A settings object whose id is not 1 is stored but never returned by either read.
   */
  public override fun insert(settings: DbPerfectScoreSettings) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbPerfectScoreSettings.insert(_connection, settings)
    }
  }

  /**
   * LIMIT 1 keeps the list to at most one element, and it is empty when no row has id 1, so the
   * Single succeeds instead of failing.
   */
  public override fun loadPerfectScoreSettings(): Single<List<DbPerfectScoreSettings>> {
    val _sql: String = "SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1"
      return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int =
            getColumnIndexOrThrow(_stmt, "showChangeCalculationModal")
        val _result: MutableList<DbPerfectScoreSettings> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpShowChangeCalculationModal: Boolean =
              _stmt.getLong(_columnIndexOfShowChangeCalculationModal).toInt() != 0
          _result.add(DbPerfectScoreSettings(_tmpId, _tmpShowChangeCalculationModal))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Registering the table name makes subscribers receive a fresh list after each insert or clear.
   */
  public override fun perfectScoreSettingsS(): Observable<List<DbPerfectScoreSettings>> {
    val _sql: String = "SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1"
    return RxRoom.createObservable(__db, false, arrayOf("DbPerfectScoreSettings")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int =
            getColumnIndexOrThrow(_stmt, "showChangeCalculationModal")
        val _result: MutableList<DbPerfectScoreSettings> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpShowChangeCalculationModal: Boolean =
              _stmt.getLong(_columnIndexOfShowChangeCalculationModal).toInt() != 0
          _result.add(DbPerfectScoreSettings(_tmpId, _tmpShowChangeCalculationModal))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * After this both reads yield an empty list until insert is called again.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM DbPerfectScoreSettings"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, since the settings columns need no converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
