/*
 * Implements DbRemoteAccountDao over Room's SQLite connection API. Writes block the caller's
 * thread inside a write transaction, and insertAll goes through the insert adapter built in init,
 * which maps each DbRemoteAccount to eight bound columns. Reads return RxJava types:
 * loadDbRemoteAccounts and loadMaxTimestamp run once per subscription, while
 * remoteAccountsDetailsS re-runs whenever DbClub, DbRemoteAccount or DbCompany change. Each query
 * prepares its own statement and closes it in finally.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbRemoteAccountDao_DB_Impl(
  __db: RoomDatabase,
) : DbRemoteAccountDao {
  private val db: RoomDatabase

  /**
   * Created once in init; its bind order must match the column list in createQuery.
   */
  private val insertAdapterOfDbRemoteAccount: EntityInsertAdapter<DbRemoteAccount>
  init {
    this.db = __db
    this.insertAdapterOfDbRemoteAccount = object : EntityInsertAdapter<DbRemoteAccount>() {
      // OR REPLACE replaces a row with a conflicting key, so repeated sync batches overwrite
      // existing rows instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbRemoteAccount` (`id`,`timestamp`,`isDeleted`,`companyId`,`homeClubId`,`isSelected`,`remoteId`,`businessNumber`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbRemoteAccount) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // isDeleted and isSelected are stored as 1 or 0; reads treat any non-zero value as true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.companyId)
        statement.bindLong(5, entity.homeClubId)
        val _tmp_1: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.remoteId)
        // businessNumber is the only nullable column here and is bound as SQL NULL when absent.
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
   * Removes every account row, soft-deleted ones included, in a write transaction.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM DbRemoteAccount"
    performBlocking<Unit>(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Purges only the rows flagged isDeleted = 1.
   */
  public override fun clearDeleted(): Unit {
    val _sql: String = "DELETE FROM DbRemoteAccount WHERE isDeleted = 1"
    performBlocking<Unit>(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so an exception rolls back the batch.
   */
  public override fun insertAll(accounts: List<DbRemoteAccount>): Unit {
    performBlocking<Unit>(db, false, true) { _connection ->
      insertAdapterOfDbRemoteAccount.insert(_connection, accounts)
    }
  }

  /**
   * The Single emits once per subscription and does not re-emit when the table changes; no
   * matching rows gives an empty list.
   */
  public override fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>> {
    val _sql: String = "SELECT * FROM DbRemoteAccount WHERE isDeleted = 0"
    return RxRoom.createSingle(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: List<DbRemoteAccount>
        // With SELECT *, the column order depends on the table schema, so indexes are looked up by
        // name; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfHomeClubId: Int = getColumnIndexOrThrow(_stmt, "homeClubId")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfBusinessNumber: Int = getColumnIndexOrThrow(_stmt, "businessNumber")
        val _item: MutableList<DbRemoteAccount> = mutableListOf<DbRemoteAccount>()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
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
          val _tmpBusinessNumber: String?
          if (_stmt.isNull(_columnIndexOfBusinessNumber)) {
            _tmpBusinessNumber = null
          } else {
            _tmpBusinessNumber = _stmt.getText(_columnIndexOfBusinessNumber)
          }
          _item.add(DbRemoteAccount(_tmpId, _tmpTimestamp, _tmpIsDeleted, _tmpCompanyId, _tmpHomeClubId,
              _tmpIsSelected, _tmpRemoteId, _tmpBusinessNumber))
        }
        _result = _item
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Completes empty when the table has no rows, because MAX then yields a NULL that the check
   * below turns into null.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccount"
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long? = if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The observed tables include DbClub, which only the subquery reads, so adding, hiding or
   * deleting a club re-emits updated companyClubs counts.
   */
  public override fun remoteAccountsDetailsS(): Observable<List<RemoteAccountDetails>> {
    val _sql: String = "SELECT\n            DbRemoteAccount.id,\n            DbCompany.id as companyId,\n            DbRemoteAccount.homeClubId,\n            DbRemoteAccount.isSelected,\n            DbCompany.name as companyName,\n            DbCompany.photoUrl as companyPhotoUrl,\n            DbRemoteAccount.businessNumber as businessNumber,\n            (SELECT COUNT(*) FROM DbClub\n                WHERE DbClub.isDeleted = 0 AND DbClub.isHidden = 0 AND DbClub.companyId = DbRemoteAccount.companyId\n            ) as companyClubs,\n            DbRemoteAccount.remoteId\n            FROM DbRemoteAccount\n            JOIN DbCompany ON (DbCompany.isDeleted = 0 AND DbCompany.id = companyId)\n            WHERE DbRemoteAccount.isDeleted = 0"
    return RxRoom.createObservable(db, false, arrayOf("DbClub",
        "DbRemoteAccount",
        "DbCompany")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: List<RemoteAccountDetails>
        val _item: MutableList<RemoteAccountDetails> = mutableListOf<RemoteAccountDetails>()
        while (_stmt.step()) {
          val _tmpId: Long
          // The ordinals follow the SELECT list: id 0, companyId 1, homeClubId 2, isSelected 3,
          // companyName 4, companyPhotoUrl 5, businessNumber 6, companyClubs 7, remoteId 8.
          _tmpId = _stmt.getLong(0)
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
          // COUNT(*) is never NULL, so it is read directly; it is 0 when the company has no
          // visible clubs.
          _tmpCompanyClubs = _stmt.getLong(7).toInt()
          val _tmpRemoteId: Long
          _tmpRemoteId = _stmt.getLong(8)
          // The constructor order differs from the column order: businessNumber, read from column
          // 6, is passed last, after remoteId.
          _item.add(RemoteAccountDetails(_tmpId, _tmpCompanyId, _tmpHomeClubId, _tmpIsSelected,
              _tmpCompanyName, _tmpCompanyPhotoUrl, _tmpCompanyClubs, _tmpRemoteId,
              _tmpBusinessNumber))
        }
        _result = _item
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every column is a Long or String, or a Boolean stored
     * as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
