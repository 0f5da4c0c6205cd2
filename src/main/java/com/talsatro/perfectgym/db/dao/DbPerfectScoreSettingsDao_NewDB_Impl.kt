/*
 * Reads, writes and clears a settings table that holds a single row, keyed by id 1, with one
 * boolean flag. Each public method passes a lambda to a Room helper, which supplies the SQLite
 * connection. That lambda calls a private companion function, which prepares a statement, runs it
 * and closes it. Writes block the caller and run in a write transaction. Reads come back as RxJava
 * sources, and the stream from perfectScoreSettingsS re-runs its query whenever the table changes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class DbPerfectScoreSettingsDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbPerfectScoreSettingsDao {
  /**
   * Builds the INSERT OR REPLACE statement and binds one settings entity; it is created once in
   * init and reused by every insert call.
   */
  private val __insertAdapterOfDbPerfectScoreSettings: EntityInsertAdapter<DbPerfectScoreSettings>

  init {
    this.__insertAdapterOfDbPerfectScoreSettings = DbPerfectScoreSettingsInsertAdapter()
  }

  /**
   * Blocks the caller until the row is written; because the adapter uses INSERT OR REPLACE, a
   * conflict on a key or unique column replaces the existing row instead of failing.
   */
  public override fun insert(settings: DbPerfectScoreSettings) {
    performBlocking(__db, false, true) { _connection ->
      insertPerfectScoreSettings(this, settings, _connection)
    }
  }

  /**
   * Read-only and outside a transaction; emits a list with zero or one element, so a missing row
   * gives an empty list rather than an error.
   */
  public override fun loadPerfectScoreSettings(): Single<List<DbPerfectScoreSettings>> {
      return RxRoom.createSingle(__db, true, false) { _connection ->
      queryPerfectScoreSettings(_connection)
    }
  }

  /**
   * Unlike the Single above, this keeps emitting: Room re-runs the query after any write to
   * DbPerfectScoreSettings, so an insert or clear pushes a fresh list (an empty one after clear).
   */
  public override fun perfectScoreSettingsS(): Observable<List<DbPerfectScoreSettings>> {
    val _observable: Observable<List<DbPerfectScoreSettings>> = RxRoom.createObservable(__db, false, arrayOf("DbPerfectScoreSettings")) { _connection ->
      queryPerfectScoreSettingsAll(_connection)
    }
    return _observable
  }

  /**
   * Deletes every row, not only id 1; afterwards both reads return an empty list until insert is
   * called again.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      clearPerfectScoreSettingsTable(_connection)
    }
  }

  public companion object {
    private fun queryPerfectScoreSettings(_connection: SQLiteConnection): List<DbPerfectScoreSettings> {
      // Only the row with id 1 is read, and LIMIT 1 caps the result at one element.
      val _sql: String = "SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1"
      return readPerfectScoreSettings(_sql, _connection)
    }

    private fun insertPerfectScoreSettings(impl: DbPerfectScoreSettingsDao_NewDB_Impl, settings: DbPerfectScoreSettings,
        _connection: SQLiteConnection) {
      impl.__insertAdapterOfDbPerfectScoreSettings.insert(_connection, settings)
    }

    private fun queryPerfectScoreSettingsAll(_connection: SQLiteConnection): List<DbPerfectScoreSettings> {
      // Reads the same single row as the one-shot query, so each emission of the stream holds at
      // most one element.
      val _sql: String = "SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1"
      return readAllPerfectScoreSettings(_sql, _connection)
    }

    private fun clearPerfectScoreSettingsTable(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbPerfectScoreSettings"
      runDeleteAll(_sql, _connection)
    }

    private fun readPerfectScoreSettings(_sql: String, _connection: SQLiteConnection): List<DbPerfectScoreSettings> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before stepping, so the column order of
        // SELECT * does not matter; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int =
            getColumnIndexOrThrow(_stmt, "showChangeCalculationModal")
        val _result: MutableList<DbPerfectScoreSettings> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPerfectScoreSettings
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpShowChangeCalculationModal: Boolean
          val _tmp: Int
          // The flag is stored as an integer and any non-zero value reads as true, e.g. 1 or 2
          // both give true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfShowChangeCalculationModal).toInt()
          _tmpShowChangeCalculationModal = _tmp != 0
          _item = DbPerfectScoreSettings(
            id = _tmpId,
            showChangeCalculationModal = _tmpShowChangeCalculationModal,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or step throws.
        _stmt.close()
      }
    }

    private fun readAllPerfectScoreSettings(_sql: String, _connection: SQLiteConnection):
        List<DbPerfectScoreSettings> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfShowChangeCalculationModal: Int =
            getColumnIndexOrThrow(_stmt, "showChangeCalculationModal")
        val _result: MutableList<DbPerfectScoreSettings> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPerfectScoreSettings
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpShowChangeCalculationModal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowChangeCalculationModal).toInt()
          _tmpShowChangeCalculationModal = _tmp != 0
          _item = DbPerfectScoreSettings(
            id = _tmpId,
            showChangeCalculationModal = _tmpShowChangeCalculationModal,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun runDeleteAll(_sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE; there are no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Empty because every column maps directly to Long or Boolean, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
