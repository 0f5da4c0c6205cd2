/*
 * Implements DbRateAppPromptSettingsDao over a Room database for the DbRateAppPromptSettings
 * table, converting between entity objects and SQLite rows. insertAdapter stores each Instant as
 * converter text and the Boolean flag as 1 or 0. executeLoad and queryAllRows rebuild entities
 * from those columns and reject NULL timestamps. Companion functions take the DAO as a parameter
 * so they can use its private RoomConverters and adapter. insert and clear run blocking write
 * transactions, while load and dbRateAppPromptSettingsS hand loadSettings to RxRoom, which queries
 * when subscribed.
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

class DbRateAppPromptSettingsDao_NewDB_Impl(
  private val db: RoomDatabase,
) : DbRateAppPromptSettingsDao {
  /**
   * One converter instance shared by writing and reading, reached from the companion through the
   * DAO argument, so both directions use the same text format.
   */
  private val roomConverters: RoomConverters = RoomConverters()

  private val insertAdapter: EntityInsertAdapter<DbRateAppPromptSettings> = object :
      EntityInsertAdapter<DbRateAppPromptSettings>() {
    // A conflicting existing row is deleted and replaced instead of raising a constraint error, so
    // repeated inserts overwrite the stored settings.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbRateAppPromptSettings` (`id`,`appInstallTime`,`nextDialogAppearance`,`classesBookingsToRating`,`shouldShowRatingPrompt`) VALUES (?,?,?,?,?)"

    // Bind positions start at 1 and follow the column list in createQuery: id is 1, the two
    // timestamps are 2 and 3, the counter is 4 and the flag is 5.
    override fun bind(statement: SQLiteStatement, entity: DbRateAppPromptSettings) {
      statement.bindLong(1, entity.id)
      // A null converter result is written as SQL NULL, yet executeLoad and queryAllRows throw
      // when they meet NULL in this column.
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
      // The flag goes in as 1 for true and 0 for false; reading treats every nonzero value as
      // true.
      val _tmp: Int = if (entity.shouldShowRatingPrompt) 1 else 0
      statement.bindLong(5, _tmp.toLong())
    }
  }

  override fun insert(settings: DbRateAppPromptSettings) {
    // Blocks the calling thread inside a write transaction, so the row is committed or an
    // exception is thrown before this returns.
    performBlocking(db, false, true) { insertAction(this, settings, it) }
  }

  override fun load(): Single<DbRateAppPromptSettings> {
    val block = { c: SQLiteConnection -> loadSettings(this, c) }
    // Read-only and without a transaction. RxJava forbids null in a Single, so when no row exists
    // the subscriber gets an error instead of a value.
    return RxRoom.createSingle(db, true, false, block)
  }

  /**
   * Emits on subscription and re-runs loadSettings whenever Room invalidates this table, for
   * example after insert or clear.
   */
  override fun dbRateAppPromptSettingsS(): Observable<DbRateAppPromptSettings> =
      RxRoom.createObservable(db, false, arrayOf("DbRateAppPromptSettings"), { loadSettings(this, it) })

  override fun clear() {
    // Blocking write transaction with no WHERE filter, so every settings row is removed.
    performBlocking(db, false, true) { clearAction(it) }
  }

  companion object {
    /**
     * The list is empty because RoomConverters is built directly by the field above rather than
     * supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    public fun insertAction(
      _db: DbRateAppPromptSettingsDao_NewDB_Impl,
      settings: DbRateAppPromptSettings,
      _connection: SQLiteConnection,
    ): Unit {
      executeInsert(_db, settings, _connection)
    }

    private fun executeInsert(
      _db: DbRateAppPromptSettingsDao_NewDB_Impl,
      settings: DbRateAppPromptSettings,
      _connection: SQLiteConnection,
    ): Unit {
      _db.insertAdapter.insert(_connection, settings)
    }

    /**
     * LIMIT 1 caps the list at one element; an empty table gives an empty list.
     */
    public fun queryAllSettings(_db: DbRateAppPromptSettingsDao_NewDB_Impl,
        _connection: SQLiteConnection): List<DbRateAppPromptSettings> {
      val _sql: String = "SELECT * FROM DbRateAppPromptSettings LIMIT 1"
      return queryAllRows(_sql, _db, _connection)
    }

    public fun clearAction(_connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM DbRateAppPromptSettings"
      executeDelete(_sql, _connection)
    }

    public fun loadSettings(_db: DbRateAppPromptSettingsDao_NewDB_Impl, _connection: SQLiteConnection):
        DbRateAppPromptSettings? {
      // LIMIT 1 with no ORDER BY: if the table holds several rows, which one comes back is not
      // defined.
      val _sql: String = "SELECT * FROM DbRateAppPromptSettings LIMIT 1"
      return executeLoad(_sql, _db, _connection)
    }

    private fun executeDelete(sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // DELETE completes in one step and yields no rows, so the Boolean from step is not
        // checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryAllRows(
      sql: String,
      _db: DbRateAppPromptSettingsDao_NewDB_Impl,
      _connection: SQLiteConnection,
    ): List<DbRateAppPromptSettings> {
      // The finally block closes the statement even when getColumnIndexOrThrow or a converter
      // throws partway through.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Each column index is resolved once before iterating; a missing column throws here
        // instead of failing on every row.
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
          // If the column is NULL or the converter returns null, error throws
          // IllegalStateException and no list is returned.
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
          // The Long is narrowed with toInt, which keeps the low 32 bits; a stored 3 gives 3, but
          // values beyond the Int range wrap.
          _tmpClassesBookingsToRating = _stmt.getLong(_columnIndexOfClassesBookingsToRating).toInt()
          val _tmpShouldShowRatingPrompt: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShouldShowRatingPrompt).toInt()
          // Nonzero means true, so a stored 1 or 7 reads as true and only 0 reads as false.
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

    private fun executeLoad(
      sql: String,
      _db: DbRateAppPromptSettingsDao_NewDB_Impl,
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
        // Stays null when step finds no row; otherwise it holds only the first row, whatever the
        // SQL returns.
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
          // NULL or unconvertible text makes error throw IllegalStateException, so one bad
          // timestamp fails the whole load.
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
