package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.q0_2
import androidx.room.z_2
import app.quanovio.CursorUtil
import app.quanovio.PreMigrationHelper
import app.dispatch.DispatchCallback
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import coroutine.ExecutionContext
import jobs.JobKey
import io.reactivex.Observable as Observable2
import reactive.Single
import single.RxSingle
import sqlite.DbConnection
import sqlite.DbStatement
import text.StringResources
import typeinfo.TypeConverterInfo

/**
 * Room DAO for DbPerfectScoreSettings; every read looks only at the row with id 1.
 */
public class DbPerfectScoreSettingsDao_DB_Impl(
  __db: RoomDatabase,
) : DbPerfectScoreSettingsDao {
  private val __insertAdapterOfDbPerfectScoreSettings:
      EntityInsertAdapter<DbPerfectScoreSettings> = object :
      EntityInsertAdapter<DbPerfectScoreSettings>() {
    // INSERT OR REPLACE lets repeated saves of id 1 overwrite the previous settings rather than
    // fail.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPerfectScoreSettings` (`id`,`showChangeCalculationModal`) VALUES (?,?)"

    public override fun bind(statement: DbStatement, entity: DbPerfectScoreSettings) {
      statement.bindLong(1, entity.id)
      // The flag is stored as 1 or 0 and read back as true for any non-zero value.
      statement.bindLong(2, if (entity.showChangeCalculationModal) 1L else 0L)
    }
  }

  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun insert(settings: DbPerfectScoreSettings) {
    PreMigrationHelper.runInTransaction(__db) { _connection ->
      __insertAdapterOfDbPerfectScoreSettings.insert(_connection, settings)
    }
  }

  /**
   * Returns a list of at most one element; an empty list means no settings were saved yet, so the
   * Single still succeeds.
   */
  public override fun loadPerfectScoreSettings(): Single<List<DbPerfectScoreSettings>> {
    // Settings saved under any id other than 1 are never returned by this query.
    val _sql: String = "SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1"
    val _db: RoomDatabase = __db
    val _block: (DbConnection) -> List<DbPerfectScoreSettings> = { _connection ->
      val _stmt: DbStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int =
            CursorUtil.getColumnIndexOrThrow(_stmt, "showChangeCalculationModal")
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
    // The job key is removed first so the check below only fails if minusKey left it in place.
    val _context: ExecutionContext = _db.getQueryContext().minusKey(JobKey.INSTANCE)
    val _query = q0_2(_db, _block, null, 0)
    // The Single manages its own lifecycle, so the context must not carry a job
    if (_context.get(JobKey.INSTANCE) != null) {
      throw IllegalArgumentException(StringResources.concat(
          "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ",
          _context))
    }
    return RxSingle(2, DispatchCallback(3, _context, _query))
  }

  /**
   * Re-emits the at-most-one-element list whenever DbPerfectScoreSettings changes.
   */
  public override fun perfectScoreSettingsS(): Observable2<List<DbPerfectScoreSettings>> {
    val _sql: String = "SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1"
    return z_2.a(__db, false, arrayOf("DbPerfectScoreSettings")) { _connection ->
      val _stmt: DbStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int =
            CursorUtil.getColumnIndexOrThrow(_stmt, "showChangeCalculationModal")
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
   * Removes the settings row, after which both reads yield an empty list.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM DbPerfectScoreSettings"
    PreMigrationHelper.runInTransaction(__db) { _connection ->
      val _stmt: DbStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<TypeConverterInfo> = emptyList()
  }
}
