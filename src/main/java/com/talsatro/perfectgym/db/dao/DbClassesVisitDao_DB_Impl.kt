/*
 * Maps DbClassesVisit rows to and from SQLite through Room. Writes go through one insert adapter
 * that binds each entity's nine properties to positional parameters. Reads prepare a statement,
 * step through its rows and build entities from columns found by name. Unrated, non-deleted visits
 * are exposed as an RxJava Observable that re-runs when DbClassesVisit or DbClassesRating changes.
 * Inserts and the full delete block the calling thread inside a write transaction.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesVisit
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

class DbClassesVisitDao_DB_Impl(
    __db: RoomDatabase
) : DbClassesVisitDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesVisit: EntityInsertAdapter<DbClassesVisit>

  init {
    this.__db = __db
    this.__insertAdapterOfDbClassesVisit = object : EntityInsertAdapter<DbClassesVisit>() {
      // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
      // overwrite it instead of failing, so sending the same visit again acts as an update.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClassesVisit` (`id`,`remoteAccountId`,`className`,`clubName`,`companyId`,`startDate`,`classTagType`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 9 must match the column order in the INSERT text; changing one
      // without the other puts values in the wrong columns.
      override fun bind(statement: SQLiteStatement, entity: DbClassesVisit) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.remoteAccountId)
        statement.bindText(3, entity.className)
        statement.bindText(4, entity.clubName)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.startDate)
        val _tmpClassTagType: String? = entity.classTagType
        if (_tmpClassTagType == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpClassTagType)
        }
        statement.bindLong(8, entity.timestamp)
        // SQLite has no boolean, so true is stored as 1 and false as 0, which the isDeleted = 0
        // filter below depends on.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
      }
    }
  }

  /**
   * Runs on the caller's thread as one writable transaction, so the whole list commits together;
   * an empty list writes nothing.
   */
  public override fun insertAll(visits: List<DbClassesVisit>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfDbClassesVisit.insert(_connection, visits)
  }

  public override fun loadUnratedClassesVisits(): Observable<List<DbClassesVisit>> {
    val _sql: String = """
        |SELECT * FROM DbClassesVisit
        |                      WHERE DbClassesVisit.id NOT IN (SELECT classVisitId FROM DbClassesRating)
        |                      AND DbClassesVisit.isDeleted = 0""".trimMargin()
    // Naming both tables makes the query run again when either changes, so adding a rating removes
    // that visit from the next list.
    return RxRoom.createObservable(__db, false,
        arrayOf("DbClassesVisit", "DbClassesRating")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is looked up once, before the loop, and a missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
        val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
        val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfClassTagType: Int = getColumnIndexOrThrow(_stmt, "classTagType")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesVisit> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbClassesVisit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRemoteAccountId: Long
          _tmpRemoteAccountId = _stmt.getLong(_columnIndexOfRemoteAccountId)
          val _tmpClassName: String
          _tmpClassName = _stmt.getText(_columnIndexOfClassName)
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(_columnIndexOfClubName)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpClassTagType: String?
          if (_stmt.isNull(_columnIndexOfClassTagType)) {
            _tmpClassTagType = null
          } else {
            _tmpClassTagType = _stmt.getText(_columnIndexOfClassTagType)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // Any nonzero value reads as true, though the WHERE clause lets only 0 through.
          _tmpIsDeleted = _tmp != 0
          _item = DbClassesVisit(_tmpId, _tmpRemoteAccountId, _tmpClassName, _tmpClubName,
              _tmpCompanyId, _tmpStartDate, _tmpClassTagType, _tmpTimestamp, _tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesVisit"
    // Read-only and outside a transaction. MAX over an empty table still returns one row holding
    // NULL, which becomes null and so an empty Maybe; with timestamps 100 and 250 the Maybe emits
    // 250.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whatever its isDeleted value, in a write transaction that blocks the caller.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbClassesVisit"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column is a Long, String or Boolean, none of which needs a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
