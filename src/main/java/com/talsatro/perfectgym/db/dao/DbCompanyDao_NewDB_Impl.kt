/*
 * Implements DbCompanyDao on a Room database by running fixed SQL against the DbCompany table. The
 * write methods insertAll, clear and clearDeleted block the calling thread through performBlocking
 * and run inside a transaction. Reads are wrapped in RxJava Single, Observable and Maybe sources
 * through RxRoom. Each public method hands the connection to a private companion helper, which
 * prepares a statement, steps it and closes it in a finally block. Rows flagged isDeleted stay in
 * the table, hidden from both list queries, until clearDeleted removes them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbCompany
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

public class DbCompanyDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbCompanyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbCompany: EntityInsertAdapter<DbCompany>
  init {
    this.__db = __db
    this.__insertAdapterOfDbCompany = object : EntityInsertAdapter<DbCompany>() {
      // INSERT OR REPLACE makes a row that clashes on a key overwrite the stored one instead of
      // failing, so sending the same company again updates it.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbCompany` (`id`,`timestamp`,`isDeleted`,`isActive`,`name`,`photoUrl`,`isVisibleInUniversal`) VALUES (?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbCompany) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.name)
        // photoUrl is the only nullable column here, and a null has to go through bindNull because
        // bindText takes a non-null String.
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPhotoUrl)
        }
        val _tmp_2: Int = if (entity.isVisibleInUniversal) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction, so if any row fails the exception rolls
   * back the rows already written; an empty list writes nothing.
   */
  public override fun insertAll(companies: List<DbCompany>): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    insertAllCompanies(this, companies, _connection)
  }

  /**
   * One-shot read-only query run on subscription; the list may be empty but is never null.
   */
  public override fun loadCompanies(): Single<List<DbCompany>> {
      return RxRoom.createSingle(__db, true, false) { _connection: SQLiteConnection -> selectActiveCompanies(_connection) }
  }

  /**
   * Re-runs the sorted query and emits a fresh list each time the DbCompany table is invalidated,
   * for example after insertAll, clear or clearDeleted.
   */
  public override fun companiesS(): Observable<List<DbCompany>> = RxRoom.createObservable(__db, false, arrayOf("DbCompany")) { _connection: SQLiteConnection ->
    selectActiveCompaniesSorted(_connection)
  }

  /**
   * Emits the largest stored timestamp, or completes without a value when the helper returns null,
   * as it does on an empty table.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> selectMaxTimestamp(_connection) }
  }

  /**
   * Removes every row, whether soft-deleted or not.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    deleteAllCompanies(_connection)
  }

  /**
   * Purges only rows whose isDeleted flag is 1, which the list queries already hide.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    clearDeletedCompanies(_connection)
  }

  public companion object {
    /**
     * Empty because every column maps directly to Long, Boolean or String without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Lives in the companion, so it takes the DAO instance to reach that instance's private insert
     * adapter.
     */
    private fun insertAllCompanies(
      impl: DbCompanyDao_NewDB_Impl,
      companies: List<DbCompany>,
      _connection: SQLiteConnection,
    ) {
      impl.__insertAdapterOfDbCompany.insert(_connection, companies)
    }

    private fun deleteAllCompanies(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbCompany"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearDeletedCompanies(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbCompany WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns companies with isDeleted = 0 in whatever order SQLite yields; isActive is read but
     * not filtered on, so inactive companies are included.
     */
    private fun selectActiveCompanies(_connection: SQLiteConnection): List<DbCompany> {
      val _sql: String = "SELECT * FROM DbCompany WHERE isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping, and a missing column
        // throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsVisibleInUniversal: Int = getColumnIndexOrThrow(_stmt, "isVisibleInUniversal")
        val _result: MutableList<DbCompany> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // For example, a stored 1 gives _tmp = 1 and isDeleted = true, and a stored 0 gives
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsVisibleInUniversal: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVisibleInUniversal).toInt()
          _tmpIsVisibleInUniversal = _tmp_2 != 0
          _result.add(DbCompany(_tmpId, _tmpTimestamp, _tmpIsDeleted, _tmpIsActive, _tmpName, _tmpPhotoUrl, _tmpIsVisibleInUniversal))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun selectActiveCompaniesSorted(_connection: SQLiteConnection): List<DbCompany> {
      // Uses the same filter as selectActiveCompanies and sorts by name with SQLite's default
      // binary collation, so uppercase sorts before lowercase and "Zeta" comes before "alpha".
      val _sql: String = "SELECT * FROM DbCompany WHERE isDeleted = 0 ORDER BY DbCompany.name ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsVisibleInUniversal: Int = getColumnIndexOrThrow(_stmt, "isVisibleInUniversal")
        val _result: MutableList<DbCompany> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsVisibleInUniversal: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVisibleInUniversal).toInt()
          _tmpIsVisibleInUniversal = _tmp_2 != 0
          _result.add(DbCompany(_tmpId, _tmpTimestamp, _tmpIsDeleted, _tmpIsActive, _tmpName, _tmpPhotoUrl, _tmpIsVisibleInUniversal))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * MAX over an empty table still yields one row holding NULL, which becomes null here. With
     * timestamps 100 and 250 the result is 250, and soft-deleted rows count as well.
     */
    private fun selectMaxTimestamp(_connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbCompany"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
  }
}
