/*
 * Stores and reads opening-hours exceptions in the DbOpeningHoursExceptions table through a
 * RoomDatabase. The writes insertAll, clear and clearDeleted each run blocking inside a write
 * transaction. insertAll goes through one insert adapter, built in init, that maps each entity's
 * ten fields to the statement's ten placeholders. openingHoursExceptionsS returns an Observable
 * that re-queries a club's rows with isDeleted = 0 whenever the table changes, while
 * loadMaxTimestamp reads a company's newest timestamp once. Rows flagged isDeleted are hidden from
 * reads until clearDeleted removes them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbOpeningHoursException
import io.reactivex.Observable
import kotlin.reflect.KClass
import io.reactivex.Maybe

@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "DESTRUCTURING_ASSIGNMENT_WITH_TYPE_CHECK_ERROR", "DiscouragedPrivateApi", "KotlinDeprecation", "MoveLambdaOutsideParentheses", "PrivatePropertyName", "REDUNDANT_ELSE_IN_WHEN", "RedundantVisibilityModifier", "USELESS_CAST", "UnnecessaryOptInAnnotation", "UnusedImport")
public class DbOpeningHoursExceptionsDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbOpeningHoursExceptionsDao {
  /**
   * The database passed in; every query and write here runs on it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; it holds the INSERT SQL and how one
   * entity is bound to it.
   */
  private val __insertAdapterOfDbOpeningHoursException: EntityInsertAdapter<DbOpeningHoursException>
  init {
    this.__db = __db
    this.__insertAdapterOfDbOpeningHoursException = object : EntityInsertAdapter<DbOpeningHoursException>() {
      // With OR REPLACE, an incoming row whose unique key is already stored replaces that row
      // instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbOpeningHoursExceptions` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`dateFrom`,`dateUntil`,`isClosed`,`openFrom`,`openUntil`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list order, so position 1 is id and
      // position 10 is openUntil; reordering either side would put values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DbOpeningHoursException) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; clearDeleted and the
        // read query compare isDeleted against these values.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        // dateFrom and dateUntil are bound as non-null text; only openFrom and openUntil may be
        // stored as NULL.
        statement.bindText(6, entity.dateFrom)
        statement.bindText(7, entity.dateUntil)
        val _tmp_1: Int = if (entity.isClosed) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        // A missing opening time is stored as SQL NULL rather than as text, and the read side
        // turns it back into null.
        val _tmpOpenFrom: String? = entity.openFrom
        if (_tmpOpenFrom == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpOpenFrom)
        }
        val _tmpOpenUntil: String? = entity.openUntil
        if (_tmpOpenUntil == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOpenUntil)
        }
      }
    }
  }

  /**
   * The whole list is written in one write transaction, so if one row fails the rows already
   * written are rolled back; an empty list writes nothing.
   */
  override fun insertAll(hours: List<DbOpeningHoursException>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbOpeningHoursException.insert(_connection, hours)
  }

  /**
   * Removes every row, whatever its isDeleted value.
   */
  override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbOpeningHoursExceptions"
    // The statement is closed in finally so it is released even when step throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Permanently drops only rows flagged isDeleted = 1; rows with 0 stay and remain visible to
   * openingHoursExceptionsS.
   */
  override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbOpeningHoursExceptions WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The table-name array is what the Observable watches: any write to DbOpeningHoursExceptions,
   * including insertAll or clear, makes it run the query again and emit a fresh list.
   */
  override fun openingHoursExceptionsS(clubId: Long): Observable<List<DbOpeningHoursException>> {
    return createObservable(__db, false, arrayOf("DbOpeningHoursExceptions"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbOpeningHoursExceptions WHERE clubId = ? AND isDeleted = 0")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Column positions are looked up by name once, before the loop, and reused for each row; a
        // missing column throws instead of reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
        val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
        val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
        val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
        val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
        // A club with no matching rows yields an empty list, not an error.
        val _result: MutableList<DbOpeningHoursException> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbOpeningHoursException
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, so 1 gives isDeleted = true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpDateFrom: String
          _tmpDateFrom = _stmt.getText(_columnIndexOfDateFrom)
          val _tmpDateUntil: String
          _tmpDateUntil = _stmt.getText(_columnIndexOfDateUntil)
          val _tmpIsClosed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsClosed).toInt()
          _tmpIsClosed = _tmp_1 != 0
          val _tmpOpenFrom: String?
          if (_stmt.isNull(_columnIndexOfOpenFrom)) {
            _tmpOpenFrom = null
          } else {
            _tmpOpenFrom = _stmt.getText(_columnIndexOfOpenFrom)
          }
          val _tmpOpenUntil: String?
          if (_stmt.isNull(_columnIndexOfOpenUntil)) {
            _tmpOpenUntil = null
          } else {
            _tmpOpenUntil = _stmt.getText(_columnIndexOfOpenUntil)
          }
          // Arguments are passed by position and must match the order of the constructor's
          // parameters.
          _item = DbOpeningHoursException(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpDateFrom,_tmpDateUntil,_tmpIsClosed,_tmpOpenFrom,_tmpOpenUntil)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Reads once on a read-only connection; for example, company 7 with rows stamped 100 and 250
   * emits 250.
   */
  override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    // MAX over no matching rows yields one row holding NULL, so for a company without exceptions
    // the Maybe completes empty.
    return createMaybe(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbOpeningHoursExceptions where companyId = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // An aggregate without GROUP BY returns one row, so the else branch only covers a step
        // that finds none.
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
    })
  }

  /**
   * getRequiredConverters returns an empty list because every field maps straight to a long or
   * text column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
