/*
 * Reads and writes DbRateAppPromptSettings rows through Room and implements
 * DbRateAppPromptSettingsDao. On writes, insertAdapter turns the two Instant fields into text with
 * RoomConverters and the Boolean into 1 or 0. On reads, executeLoad and queryAllRows undo those
 * conversions column by column. The instance methods pass work to companion functions, which
 * receive the DAO itself so they can reach its private converters and adapter. insert and clear
 * block the caller inside a write transaction, while load and dbRateAppPromptSettingsS wrap
 * loadSettings in RxJava types that Room runs on subscription.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.db.RoomConverters
import java.time.Instant
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Single
import io.reactivex.Observable
import kotlin.reflect.KClass

class DbRateAppPromptSettingsDao_DB_Impl(
  private val db: RoomDatabase,
) : DbRateAppPromptSettingsDao {
  /**
   * Used by the insert adapter and, through the DAO passed in, by the companion readers, so writes
   * and reads agree on the text form of Instant values.
   */
  private val roomConverters: RoomConverters = RoomConverters()

  private val insertAdapter: EntityInsertAdapter<DbRateAppPromptSettings> = object :
      EntityInsertAdapter<DbRateAppPromptSettings>() {
    // OR REPLACE removes any existing row that clashes on a key or unique constraint and writes
    // the new one, so saving the settings again overwrites rather than fails.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbRateAppPromptSettings` (`id`,`appInstallTime`,`nextDialogAppearance`,`classesBookingsToRating`,`shouldShowRatingPrompt`) VALUES (?,?,?,?,?)"

    // Placeholders count from 1 in the column order of createQuery, so id binds to 1 and
    // shouldShowRatingPrompt binds to 5.
    override fun bind(statement: SQLiteStatement, entity: DbRateAppPromptSettings) {
      statement.bindLong(1, entity.id)
      // A null from the converter becomes SQL NULL here, but the readers below throw on NULL in
      // this column.
      val _tmpAppInstallTime: String? = roomConverters.instantToString(entity.appInstallTime)
      if (_tmpAppInstallTime == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpAppInstallTime)
      }
      val _tmpNextDialogAppearance: String? =
          roomConverters.instantToString(entity.nextDialogAppearance)
      if (_tmpNextDialogAppearance == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpNextDialogAppearance)
      }
      statement.bindLong(4, entity.classesBookingsToRating.toLong())
      // True is stored as 1 and false as 0; the readers treat any nonzero value as true.
      val _tmp: Int = if (entity.shouldShowRatingPrompt) 1 else 0
      statement.bindLong(5, _tmp.toLong())
    }
  }

  override fun insert(settings: DbRateAppPromptSettings) {
    // Runs on the calling thread as a write transaction (read-only false, in transaction true) and
    // returns once the row is saved, or throws.
    performBlocking(db, false, true) { insertAction(this, settings, it) }
  }

  override fun load(): Single<DbRateAppPromptSettings> {
    val block = { c: SQLiteConnection -> loadSettings(this, c) }
    // Runs read-only and outside a transaction when subscribed. A Single cannot emit null, so an
    // empty table ends in an error rather than a value.
    return RxRoom.createSingle(db, true, false, block)
  }

  /**
   * Queries on subscription and again whenever Room reports a change to the named table, so each
   * insert or clear leads to a fresh read.
   */
  override fun dbRateAppPromptSettingsS(): Observable<DbRateAppPromptSettings> =
      RxRoom.createObservable(db, false, arrayOf("DbRateAppPromptSettings"), { loadSettings(this, it) })

  override fun clear() {
    performBlocking(db, false, true) { clearAction(it) }
  }

  companion object {
    /**
     * Names no converter classes; RoomConverters is created directly in the field above instead.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    public fun loadSettings(_db: DbRateAppPromptSettingsDao_DB_Impl, _connection: SQLiteConnection):
        DbRateAppPromptSettings? {
      // LIMIT 1 means at most one row is read, and without ORDER BY, which row that is is not
      // fixed when several exist.
      val _sql: String = "SELECT * FROM DbRateAppPromptSettings LIMIT 1"
      return executeLoad(_sql, _db, _connection)
    }

    public fun queryAllSettings(_db: DbRateAppPromptSettingsDao_DB_Impl, _connection: SQLiteConnection):
        List<DbRateAppPromptSettings> {
      val _sql: String = "SELECT * FROM DbRateAppPromptSettings LIMIT 1"
      return queryAllRows(_sql, _db, _connection)
    }

    public fun insertAction(
      _db: DbRateAppPromptSettingsDao_DB_Impl,
      settings: DbRateAppPromptSettings,
      _connection: SQLiteConnection,
    ): Unit {
      executeInsert(_db, settings, _connection)
    }

    public fun clearAction(_connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM DbRateAppPromptSettings"
      executeDelete(_sql, _connection)
    }

    private fun queryAllRows(
      sql: String,
      _db: DbRateAppPromptSettingsDao_DB_Impl,
      _connection: SQLiteConnection,
    ): List<DbRateAppPromptSettings> {
      // Closed in finally so the statement is released even when a column lookup or a converter
      // throws.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Indexes are looked up once before the row loop, and this fails at once if SELECT * lacks
        // a column the entity needs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppInstallTime: Int = getColumnIndexOrThrow(_stmt, "appInstallTime")
        val _columnIndexOfNextDialogAppearance: Int =
            getColumnIndexOrThrow(_stmt, "nextDialogAppearance")
        val _columnIndexOfClassesBookingsToRating: Int =
            getColumnIndexOrThrow(_stmt, "classesBookingsToRating")
        val _columnIndexOfShouldShowRatingPrompt: Int =
            getColumnIndexOrThrow(_stmt, "shouldShowRatingPrompt")
        val _result: MutableList<DbRateAppPromptSettings> = mutableListOf<DbRateAppPromptSettings>()
        while (_stmt.step()) {
          val _item: DbRateAppPromptSettings
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAppInstallTime: Instant?
          val _tmpAppInstallTime_Raw: String?
          if (_stmt.isNull(_columnIndexOfAppInstallTime)) {
            _tmpAppInstallTime_Raw = null
          } else {
            _tmpAppInstallTime_Raw = _stmt.getText(_columnIndexOfAppInstallTime)
          }
          // A NULL column, or text that the converter maps to null, makes error throw
          // IllegalStateException and ends the whole read.
          _tmpAppInstallTime =
              _db.roomConverters.stringToInstant(_tmpAppInstallTime_Raw)?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpNextDialogAppearance: Instant?
          val _tmpNextDialogAppearance_Raw: String?
          if (_stmt.isNull(_columnIndexOfNextDialogAppearance)) {
            _tmpNextDialogAppearance_Raw = null
          } else {
            _tmpNextDialogAppearance_Raw = _stmt.getText(_columnIndexOfNextDialogAppearance)
          }
          _tmpNextDialogAppearance =
              _db.roomConverters.stringToInstant(_tmpNextDialogAppearance_Raw)?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpClassesBookingsToRating: Int
          // toInt keeps only the low 32 bits of the stored Long, so a value outside the Int range
          // would wrap; 5 stays 5.
          _tmpClassesBookingsToRating = _stmt.getLong(_columnIndexOfClassesBookingsToRating).toInt()
          val _tmpShouldShowRatingPrompt: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShouldShowRatingPrompt).toInt()
          // Any nonzero value gives true, so 1 and 2 both read as true and only 0 reads as false.
          _tmpShouldShowRatingPrompt = _tmp != 0
          _item =
              DbRateAppPromptSettings(_tmpId,_tmpAppInstallTime,_tmpNextDialogAppearance,_tmpClassesBookingsToRating,_tmpShouldShowRatingPrompt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun executeInsert(
      _db: DbRateAppPromptSettingsDao_DB_Impl,
      settings: DbRateAppPromptSettings,
      _connection: SQLiteConnection,
    ): Unit {
      _db.insertAdapter.insert(_connection, settings)
    }

    private fun executeDelete(sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // A DELETE finishes in a single step and returns no rows, so the result of step is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeLoad(
      sql: String,
      _db: DbRateAppPromptSettingsDao_DB_Impl,
      _connection: SQLiteConnection,
    ): DbRateAppPromptSettings? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppInstallTime: Int = getColumnIndexOrThrow(_stmt, "appInstallTime")
        val _columnIndexOfNextDialogAppearance: Int =
            getColumnIndexOrThrow(_stmt, "nextDialogAppearance")
        val _columnIndexOfClassesBookingsToRating: Int =
            getColumnIndexOrThrow(_stmt, "classesBookingsToRating")
        val _columnIndexOfShouldShowRatingPrompt: Int =
            getColumnIndexOrThrow(_stmt, "shouldShowRatingPrompt")
        val _result: DbRateAppPromptSettings?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAppInstallTime: Instant?
          val _tmpAppInstallTime_Raw: String?
          if (_stmt.isNull(_columnIndexOfAppInstallTime)) {
            _tmpAppInstallTime_Raw = null
          } else {
            _tmpAppInstallTime_Raw = _stmt.getText(_columnIndexOfAppInstallTime)
          }
          _tmpAppInstallTime =
              _db.roomConverters.stringToInstant(_tmpAppInstallTime_Raw)?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpNextDialogAppearance: Instant?
          val _tmpNextDialogAppearance_Raw: String?
          if (_stmt.isNull(_columnIndexOfNextDialogAppearance)) {
            _tmpNextDialogAppearance_Raw = null
          } else {
            _tmpNextDialogAppearance_Raw = _stmt.getText(_columnIndexOfNextDialogAppearance)
          }
          _tmpNextDialogAppearance =
              _db.roomConverters.stringToInstant(_tmpNextDialogAppearance_Raw)?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpClassesBookingsToRating: Int
          _tmpClassesBookingsToRating = _stmt.getLong(_columnIndexOfClassesBookingsToRating).toInt()
          val _tmpShouldShowRatingPrompt: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShouldShowRatingPrompt).toInt()
          _tmpShouldShowRatingPrompt = _tmp != 0
          _result =
              DbRateAppPromptSettings(_tmpId,_tmpAppInstallTime,_tmpNextDialogAppearance,_tmpClassesBookingsToRating,_tmpShouldShowRatingPrompt)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
