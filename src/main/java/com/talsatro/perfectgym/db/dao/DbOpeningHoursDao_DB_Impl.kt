/*
 * Implements DbOpeningHoursDao against a RoomDatabase for opening-hours rows tied to a club and a
 * company. insertAll, clear and clearDeleted block the calling thread and run in a write
 * transaction. openingHoursS and loadMaxTimestamp return RxJava streams whose query bodies run on
 * a connection that Room supplies. The insert adapter built in init binds booleans as 0/1 and
 * nullable times as SQL NULL, and readOpeningHours reverses those mappings column by column. Each
 * companion helper prepares its SQL, binds at most one argument to parameter 1, steps, and closes
 * the statement in a finally block.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbOpeningHours
import kotlin.reflect.KClass
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable

public class DbOpeningHoursDao_DB_Impl(
  __db: RoomDatabase,
) : DbOpeningHoursDao {
  private val db: RoomDatabase

  /**
   * Created once in init. insert runs its INSERT OR REPLACE statement for every element of the
   * list, so an incoming row with an existing key overwrites the stored one.
   */
  private val __insertAdapterOfDbOpeningHours: EntityInsertAdapter<DbOpeningHours>
  init {
    this.db = __db
    this.__insertAdapterOfDbOpeningHours = object : EntityInsertAdapter<DbOpeningHours>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbOpeningHours` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`dayOfWeekOrHoliday`,`isClosed`,`isOpen247`,`openFrom`,`openUntil`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbOpeningHours) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        // dayOfWeekOrHoliday is bound as non-null text, unlike openFrom and openUntil below.
        statement.bindText(6, entity.dayOfWeekOrHoliday)
        val _tmp_1: Int = if (entity.isClosed) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isOpen247) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        // A null opening time is written as SQL NULL rather than as text. readOpeningHours checks
        // this with isNull before reading the value back.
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
   * Runs the whole list inside one write transaction and blocks the caller until it commits.
   */
  public override fun insertAll(hours: List<DbOpeningHours>): Unit =
      performBlocking(db, false, true) { _connection -> insertHours(_connection, hours) }

  public override fun clear(): Unit = performBlocking(db, false, true) { _connection ->
      runClear("DELETE FROM DbOpeningHours", _connection) }

  /**
   * Only soft-deleted rows are removed here. The reads below already skip them by filtering on
   * isDeleted = 0.
   */
  public override fun clearDeleted(): Unit = performBlocking(db, false, true) { _connection ->
      runClearDeleted("DELETE FROM DbOpeningHours WHERE isDeleted = 1", _connection) }

  /**
   * Only DbOpeningHours is observed, so any write to that table, for any club, makes the query run
   * again for this clubId and emit the fresh list without deleted rows.
   */
  public override fun openingHoursS(clubId: Long): Observable<List<DbOpeningHours>> =
      RxRoom.createObservable(db, false, arrayOf("DbOpeningHours")) { _connection ->
        readOpeningHours("SELECT * FROM DbOpeningHours WHERE clubId = ? AND isDeleted = 0", clubId, _connection)
      }

  /**
   * Filters by companyId, not clubId. If no row matches, MAX returns a single NULL row,
   * readMaxTimestamp yields null, and the Maybe completes empty.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
      return RxRoom.createMaybe(db, true, false) { _connection: SQLiteConnection ->
      readMaxTimestamp("SELECT MAX(timestamp) FROM DbOpeningHours WHERE companyId = ?", companyId, _connection)
    }
  }

  private fun insertHours(
    _connection: SQLiteConnection,
    _item: List<DbOpeningHours>,
  ) {
    __insertAdapterOfDbOpeningHours.insert(_connection, _item)
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun runClearDeleted(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun runClear(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun readMaxTimestamp(
      sql: String,
      companyId: Long,
      connection: SQLiteConnection,
    ): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // SQLite parameters are numbered from 1, so the single ? in the query is bound at index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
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

    private fun readOpeningHours(
      sql: String,
      clubId: Long,
      connection: SQLiteConnection,
    ): List<DbOpeningHours> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Column indexes are resolved by name before stepping, so a result without one of these
        // columns throws here rather than in the middle of the loop.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfDayOfWeekOrHoliday: Int = getColumnIndexOrThrow(_stmt, "dayOfWeekOrHoliday")
        val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
        val _columnIndexOfIsOpen247: Int = getColumnIndexOrThrow(_stmt, "isOpen247")
        val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
        val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
        val _result: MutableList<DbOpeningHours> = mutableListOf<DbOpeningHours>()
        while (_stmt.step()) {
          val _item: DbOpeningHours
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpDayOfWeekOrHoliday: String
          _tmpDayOfWeekOrHoliday = _stmt.getText(_columnIndexOfDayOfWeekOrHoliday)
          val _tmpIsClosed: Boolean
          val _tmp_1: Int
          // Each flag column becomes true for any non-zero stored value; for example, 2 reads as
          // true. This matches the 1/0 written by bind.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsClosed).toInt()
          _tmpIsClosed = _tmp_1 != 0
          val _tmpIsOpen247: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsOpen247).toInt()
          _tmpIsOpen247 = _tmp_2 != 0
          // The nullable times are checked with isNull first, so a NULL column becomes a Kotlin
          // null instead of being read as text.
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
          _item = DbOpeningHours(
            id = _tmpId,
            timestamp = _tmpTimestamp,
            isDeleted = _tmpIsDeleted,
            clubId = _tmpClubId,
            companyId = _tmpCompanyId,
            dayOfWeekOrHoliday = _tmpDayOfWeekOrHoliday,
            isClosed = _tmpIsClosed,
            isOpen247 = _tmpIsOpen247,
            openFrom = _tmpOpenFrom,
            openUntil = _tmpOpenUntil,
          )
          _result.add(_item)
        }
        // An unknown clubId yields an empty list, not null.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
