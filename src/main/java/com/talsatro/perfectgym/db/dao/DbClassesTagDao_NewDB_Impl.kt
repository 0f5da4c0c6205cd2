/*
 * Implements DbClassesTagDao over a Room database with hand-written SQL. Each public method only
 * chooses how the work runs: reads become RxJava sources through RxRoom, and writes run
 * synchronously through performBlocking. Every public method hands a borrowed connection to a
 * private exec method, which prepares, binds, steps and closes its own statement. Tag reads keep
 * only non-deleted tags that are linked, through non-deleted DbClassesTypeTag rows, to non-deleted
 * DbClasses of one club. The RoomConverters instance is used only to turn the Instant bounds of
 * the period query into bound text.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.db.RoomConverters
import java.time.Instant
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Flowable
import kotlin.reflect.KClass

@Suppress("ktlint")
public class DbClassesTagDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbClassesTagDao {
  /**
   * Database whose connections every public method borrows; it is assigned once in init from the
   * constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Used only by execQueryClassesTagsForPeriod, to convert the from and to Instants into text
   * before binding.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * Supplies the INSERT OR REPLACE statement and per-entity binding that execInsertAll uses.
   */
  private val __insertAdapterOfDbClassesTag: DbClassesTagInsertAdapter = DbClassesTagInsertAdapter()

  init {
    this.__db = __db
  }

  /**
   * The three table names passed to createFlowable make the query run again whenever DbClassesTag,
   * DbClassesTypeTag or DbClasses changes, so subscribers get a fresh list each time; the false
   * argument means the query is not wrapped in a transaction.
   */
  public override fun classesTagsForPeriodS(
    clubId: Long,
    from: Instant,
    to: Instant,
  ): Flowable<List<DbClassesTag>> {
    return RxRoom.createFlowable(__db, false,
        arrayOf<String>("DbClassesTag", "DbClassesTypeTag", "DbClasses")) { _connection: SQLiteConnection ->
      execQueryClassesTagsForPeriod(clubId, from, to, _connection)
    }
  }

  /**
   * Blocks the calling thread and writes on a writable connection inside one transaction
   * (isReadOnly false, inTransaction true), so an exception partway rolls back the rows already
   * written by this call.
   */
  public override fun insertAll(classes: List<DbClassesTag>): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> execInsertAll(_connection, classes) }
  }

  /**
   * Reads once on a read-only connection; with no matching tags the Maybe still emits, carrying an
   * empty list rather than completing empty.
   */
  public override fun load(clubId: Long): Maybe<List<DbClassesTag>> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> execQueryTagsByClub(clubId, _connection) }
  }

  /**
   * Removes every tag row, soft-deleted or not, in a blocking write transaction.
   */
  public override fun clear(): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> execClear(_connection) }
  }

  /**
   * Removes only rows flagged isDeleted = 1 and leaves active tags in place.
   */
  public override fun clearDeleted(): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> execClearDeleted(_connection) }
  }

  /**
   * On an empty table MAX yields NULL, so execSelectMaxTimestamp returns null and the Maybe
   * completes without a value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> execSelectMaxTimestamp(_connection) }
  }

  private fun execQueryClassesTagsForPeriod(
    clubId: Long,
    from: Instant,
    to: Instant,
    connection: SQLiteConnection,
  ): List<DbClassesTag> {
    // The nested IN subqueries walk from the club, to the class types of its classes inside the
    // window, to the tag ids linked to those types, and then to the tag rows; every level drops
    // soft-deleted rows. DISTINCT collapses a tag id that several types share. Both date bounds
    // are strict, so a class that starts exactly at from or at to is excluded.
    val _sql: String = """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.startDate > ?
                    AND DbClasses.startDate < ?
                    AND DbClasses.clubId = ?)
                )"""
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Placeholders are bound in SQL order: from at 1, to at 2, clubId at 3. The Instants are
      // bound as converter text, so startDate is compared as a string. If the converter returns
      // null, the bound becomes NULL, the comparison is never true, and no rows match.
      val _tmp: String? = __roomConverters.instantToString(from)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      val _tmp_1: String? = __roomConverters.instantToString(to)
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_1)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, clubId)
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of the six columns.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _result: MutableList<DbClassesTag> = mutableListOf<DbClassesTag>()
      while (_stmt.step()) {
        val _item: DbClassesTag
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpName: String
        // name is read directly as non-null text, while type and photoUrl are checked for NULL
        // first.
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpType: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType)
        }
        val _tmpPhotoUrl: String?
        if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null
        } else {
          _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
        }
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        // isDeleted is stored as an integer and any non-zero value maps to true; because the WHERE
        // clause keeps only isDeleted = 0, rows returned here always carry false.
        _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_2 != 0
        _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the prepared statement even when binding, a column lookup or
      // stepping throws.
      _stmt.close()
    }
  }

  private fun execInsertAll(connection: SQLiteConnection, classes: List<DbClassesTag>): Unit {
    __insertAdapterOfDbClassesTag.insert(connection, classes)
  }

  /**
   * Runs the same tag walk as the period query but without the date window, so tags of every
   * non-deleted class at the club qualify; the single placeholder takes clubId.
   */
  private fun execQueryTagsByClub(clubId: Long, connection: SQLiteConnection): List<DbClassesTag> {
    val _sql: String = """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.clubId = ?)
                    )"""
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, clubId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _result: MutableList<DbClassesTag> = mutableListOf<DbClassesTag>()
      while (_stmt.step()) {
        val _item: DbClassesTag
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpType: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType)
        }
        val _tmpPhotoUrl: String?
        if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null
        } else {
          _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
        }
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp != 0
        _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun execClear(connection: SQLiteConnection): Unit {
    val _sql: String = "DELETE FROM DbClassesTag"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // One step executes the DELETE; there is no result row to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun execClearDeleted(connection: SQLiteConnection): Unit {
    val _sql: String = "DELETE FROM DbClassesTag WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun execSelectMaxTimestamp(connection: SQLiteConnection): Long? {
    // MAX over the whole table always yields exactly one row; its value is NULL when the table is
    // empty, and the isNull check turns that into a null result.
    val _sql: String = "SELECT MAX(timestamp) from DbClassesTag"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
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
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
