/*
 * Implements DbRemoteAccountDao over a Room database by preparing SQLite statements on connections
 * that Room hands out. Writes (clear, clearDeleted, insertAll) run synchronously through
 * performBlocking. Reads are wrapped as RxJava Single, Maybe or Observable sources through RxRoom.
 * Each public method only supplies a connection callback. The companion's *Statement functions fix
 * the SQL text, and the *With functions prepare, step and close the statement, mapping rows to
 * DbRemoteAccount or RemoteAccountDetails. The insert adapter is built once in init and shared by
 * every insertAll call.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

/**
 * Holds the database only to obtain connections; no query result is kept between calls, so each
 * call or subscription reads the current table contents.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DbRemoteAccountDao_NewDB_Impl(
  private val `db`: RoomDatabase,
) : DbRemoteAccountDao {
  /**
   * Writes whole DbRemoteAccount entities; assigned once in init and reached from the companion
   * through the impl argument of insertAllStatement.
   */
  private val insertAdapter: EntityInsertAdapter<DbRemoteAccount>

  init {
    this.insertAdapter = object : EntityInsertAdapter<DbRemoteAccount>() {
      // INSERT OR REPLACE deletes a row that clashes on a key or unique constraint and writes the
      // new one, so inserting an account that already exists overwrites all eight columns instead
      // of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbRemoteAccount` (`id`,`timestamp`,`isDeleted`,`companyId`,`homeClubId`,`isSelected`,`remoteId`,`businessNumber`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholder indexes are 1-based and follow the column order in createQuery. Booleans are
      // stored as 0 or 1, e.g. isDeleted = true binds 1, which clearDeleted and the isDeleted = 0
      // filters in the read queries rely on.
      protected override fun bind(statement: SQLiteStatement, entity: DbRemoteAccount) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.companyId)
        statement.bindLong(5, entity.homeClubId)
        val _tmp_1: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.remoteId)
        // Copied to a local so the null check and bindText see the same value; a null
        // businessNumber is stored as SQL NULL rather than as text.
        val _tmpBusinessNumber: String? = entity.businessNumber
        if (_tmpBusinessNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBusinessNumber)
        }
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction; the call blocks the calling
   * thread until the DELETE has finished.
   */
  override fun clear(): Unit = performBlocking(
      db,
      false,
      true,
  ) { _connection ->
    clearStatement(_connection)
  }

  /**
   * Removes only rows whose isDeleted is 1; rows with 0 stay untouched.
   */
  override fun clearDeleted(): Unit = performBlocking(
      db,
      false,
      true,
  ) { _connection ->
    clearDeletedStatement(_connection)
  }

  /**
   * The whole list goes through the shared insert adapter in one transaction, so an exception
   * partway leaves none of it written; an empty list writes nothing.
   */
  override fun insertAll(accounts: List<DbRemoteAccount>): Unit = performBlocking(
      db,
      false,
      true,
  ) { _connection ->
    insertAllStatement(this@DbRemoteAccountDao_NewDB_Impl, accounts, _connection)
  }

  /**
   * Read-only and outside a transaction; the Single runs the query once per subscription and emits
   * the accounts with isDeleted = 0, or an empty list when there are none.
   */
  override fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>> = RxRoom.createSingle(
      db,
      true,
      false,
  ) { _connection ->
    loadDbRemoteAccountsStatement(_connection)
  }

  /**
   * Runs once per subscription. On an empty table MAX yields one NULL row, loadMaxTimestampWith
   * returns null and the Maybe completes without a value; with stored timestamps 5 and 9 it emits
   * 9.
   */
  override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(
      db,
      true,
      false,
  ) { _connection ->
    loadMaxTimestampStatement(_connection)
  }

  /**
   * DbClub is listed as well because the club-count subquery reads it, so the Observable re-runs
   * the query and emits a fresh list whenever any of the three tables changes.
   */
  override fun remoteAccountsDetailsS(): Observable<List<RemoteAccountDetails>> =
      RxRoom.createObservable(
      db,
      false,
      arrayOf("DbClub", "DbRemoteAccount", "DbCompany"),
  ) { _connection ->
    remoteAccountsDetailsSStatement(_connection)
  }

  public companion object {
    /**
     * Empty because every column maps directly to a Long, a 0/1 integer or a String.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()

    private
        fun clearStatement(connection: SQLiteConnection)
        = clearWith("DELETE FROM DbRemoteAccount", connection)

    /**
     * Takes the impl because the companion has no other way to reach the instance's insertAdapter.
     */
    private
        fun insertAllStatement(impl: DbRemoteAccountDao_NewDB_Impl,
        dbRemoteAccounts: List<DbRemoteAccount>, connection: SQLiteConnection)
        = impl.insertAdapter.insert(connection, dbRemoteAccounts)

    private
        fun clearDeletedStatement(connection: SQLiteConnection)
        = clearDeletedWith("DELETE FROM DbRemoteAccount WHERE isDeleted = 1",
        connection)

    /**
     * SELECT * leaves column order to the table definition, which is why loadDbRemoteAccountsWith
     * looks columns up by name instead of by position.
     */
    private
        fun loadDbRemoteAccountsStatement(connection: SQLiteConnection)
        = loadDbRemoteAccountsWith("SELECT * FROM DbRemoteAccount WHERE isDeleted = 0",
        connection)

    private
        fun loadMaxTimestampStatement(connection: SQLiteConnection)
        = loadMaxTimestampWith("SELECT MAX(timestamp) from DbRemoteAccount",
        connection)

    /**
     * The inner JOIN drops an account whose company row is missing or has isDeleted = 1.
     * companyClubs counts that company's clubs that are neither deleted nor hidden; three clubs
     * with one hidden gives 2.
     */
    private
        fun remoteAccountsDetailsSStatement(connection: SQLiteConnection)
        = remoteAccountsDetailsSWith("""SELECT
            DbRemoteAccount.id,
            DbCompany.id as companyId,
            DbRemoteAccount.homeClubId,
            DbRemoteAccount.isSelected,
            DbCompany.name as companyName,
            DbCompany.photoUrl as companyPhotoUrl,
            DbRemoteAccount.businessNumber as businessNumber,
            (SELECT COUNT(*) FROM DbClub
                WHERE DbClub.isDeleted = 0 AND DbClub.isHidden = 0 AND DbClub.companyId = DbRemoteAccount.companyId
            ) as companyClubs,
            DbRemoteAccount.remoteId
            FROM DbRemoteAccount
            JOIN DbCompany ON (DbCompany.isDeleted = 0 AND DbCompany.id = companyId)
            WHERE DbRemoteAccount.isDeleted = 0""", connection)

    /**
     * A DELETE returns no rows, so one step runs it; the finally block closes the prepared
     * statement even when step throws.
     */
    private fun clearWith(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same prepare, single step and close sequence as clearWith, here for the filtered DELETE.
     */
    private fun clearDeletedWith(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Resolves every column index by name before stepping, so a missing column throws at once
     * rather than misreading rows; each step then builds one DbRemoteAccount in result order.
     */
    private fun loadDbRemoteAccountsWith(sql: String, connection: SQLiteConnection):
        List<DbRemoteAccount> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfHomeClubId: Int = getColumnIndexOrThrow(_stmt, "homeClubId")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfBusinessNumber: Int = getColumnIndexOrThrow(_stmt, "businessNumber")
        val _result: MutableList<DbRemoteAccount> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbRemoteAccount
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // The stored integer becomes a boolean: any nonzero value counts as true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpHomeClubId: Long
          _tmpHomeClubId = _stmt.getLong(_columnIndexOfHomeClubId)
          val _tmpIsSelected: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_1 != 0
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          // Checked before getText so a NULL column maps to Kotlin null.
          val _tmpBusinessNumber: String?
          if (_stmt.isNull(_columnIndexOfBusinessNumber)) {
            _tmpBusinessNumber = null
          } else {
            _tmpBusinessNumber = _stmt.getText(_columnIndexOfBusinessNumber)
          }
          _item =
              DbRemoteAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpCompanyId,_tmpHomeClubId,_tmpIsSelected,_tmpRemoteId,_tmpBusinessNumber)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * An aggregate without GROUP BY returns exactly one row, so for this query the empty-table
     * case arrives as NULL in column 0 and becomes a null result.
     */
    private fun loadMaxTimestampWith(sql: String, connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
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

    /**
     * Reads by fixed position, which must match the SELECT list in
     * remoteAccountsDetailsSStatement, from 0 for id to 8 for remoteId; reordering the SELECT
     * without updating these indexes silently swaps fields.
     */
    private fun remoteAccountsDetailsSWith(sql: String, connection: SQLiteConnection):
        List<RemoteAccountDetails> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _result: MutableList<RemoteAccountDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: RemoteAccountDetails
          val _tmpAId: Long
          _tmpAId = _stmt.getLong(0)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(1)
          val _tmpHomeClubId: Long
          _tmpHomeClubId = _stmt.getLong(2)
          val _tmpIsSelected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(3).toInt()
          _tmpIsSelected = _tmp != 0
          val _tmpCompanyName: String
          _tmpCompanyName = _stmt.getText(4)
          val _tmpCompanyPhotoUrl: String?
          if (_stmt.isNull(5)) {
            _tmpCompanyPhotoUrl = null
          } else {
            _tmpCompanyPhotoUrl = _stmt.getText(5)
          }
          val _tmpBusinessNumber: String?
          if (_stmt.isNull(6)) {
            _tmpBusinessNumber = null
          } else {
            _tmpBusinessNumber = _stmt.getText(6)
          }
          val _tmpCompanyClubs: Int
          // COUNT comes back as a Long and is narrowed to Int.
          _tmpCompanyClubs = _stmt.getLong(7).toInt()
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(8)
          // The constructor order differs from the column order: companyClubs (column 7) is passed
          // before remoteId (8), and businessNumber (column 6) is passed last.
          _item =
              RemoteAccountDetails(_tmpAId,_tmpCompanyId,_tmpHomeClubId,_tmpIsSelected,_tmpCompanyName,_tmpCompanyPhotoUrl,_tmpCompanyClubs,_tmpRemoteId,_tmpBusinessNumber)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
