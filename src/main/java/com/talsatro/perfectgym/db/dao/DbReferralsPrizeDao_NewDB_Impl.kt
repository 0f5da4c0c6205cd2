/*
 * Persists DbReferralsPrize rows in Room and reads them back by binding and stepping
 * SQLiteStatement objects directly. insertAll and the two clear methods run synchronously in a
 * write transaction on the caller's thread. loadMaxTimestamp returns a one-shot Maybe, and
 * referralsPrizesS returns an Observable that queries again after each change to the table.
 * isDeleted acts as a soft-delete flag: 0 rows are streamed, 1 rows are purged by clearDeleted,
 * and every row counts toward the maximum timestamp.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.`data`.DbReferralsPrize
import io.reactivex.Maybe
import kotlin.reflect.KClass
import io.reactivex.Observable
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

/**
 * The constructor's RoomDatabase is shared by all methods, and the insert adapter is created once
 * in init so that every insertAll uses the same SQL.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbReferralsPrizeDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbReferralsPrizeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbReferralsPrize: EntityInsertAdapter<DbReferralsPrize>
  init {
    this.__db = __db
    this.__insertAdapterOfDbReferralsPrize = object : EntityInsertAdapter<DbReferralsPrize>() {
      // Because of OR REPLACE, inserting a prize whose key already exists replaces that row
      // instead of raising a constraint error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbReferralsPrize` (`id`,`timestamp`,`isDeleted`,`name`,`description`,`photoUrl`) VALUES (?,?,?,?,?,?)"

      // The placeholders are filled in the createQuery column order, id through photoUrl, so a new
      // column must be added in both places.
      protected override fun bind(statement: SQLiteStatement, entity: DbReferralsPrize) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.timestamp)
        // isDeleted is stored as 1 for true and 0 for false; the queries below compare against
        // exactly these values.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(index = 3, value = _tmp.toLong())
        statement.bindText(index = 4, value = entity.name)
        statement.bindText(index = 5, value = entity.description)
        // A null photoUrl is bound as SQL NULL; every other text field is bound as text directly.
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpPhotoUrl)
        }
      }
    }
  }

  public override fun insertAll(referralsPrizes: List<out DbReferralsPrize>): Unit {
    // This writes inside a transaction (not read-only, inTransaction true), so all items land in
    // one commit.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbReferralsPrize.insert(_connection, referralsPrizes)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbReferralsPrize"
    // MAX returns a single row even when the table is empty, with NULL as its value; isNull turns
    // that case into a null result. Soft-deleted rows are included in the maximum.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun referralsPrizesS(): Observable<List<DbReferralsPrize>> {
    val _sql: String = "SELECT * FROM DbReferralsPrize WHERE isDeleted = 0"
    // The query is repeated after each invalidation of DbReferralsPrize, so subscribers see
    // inserts and deletes as a new list.
    return RxRoom.createObservable(__db, false, arrayOf("DbReferralsPrize"))
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name before any row is read, and getColumnIndexOrThrow
        // fails if a column is absent.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _result: MutableList<DbReferralsPrize> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbReferralsPrize
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // The stored integer is read as true for any non-zero value.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          _item = DbReferralsPrize(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpName,_tmpDescription,_tmpPhotoUrl)
          _result.add(_item)
        }
        return@createObservable _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    // Deletes all rows, live and soft-deleted alike.
    performBlocking(__db, false, true) { _connection ->
      val _stmtClear: SQLiteStatement = _connection.prepare("DELETE FROM DbReferralsPrize")
      try {
        _stmtClear.step()
      } finally {
        _stmtClear.close()
      }
    }
  }

  public override fun clearDeleted(): Unit {
    // Deletes only soft-deleted rows (isDeleted = 1), which can lower the result of a later
    // loadMaxTimestamp.
    performBlocking(__db, false, true) { _connection ->
      val _stmtClearDeleted: SQLiteStatement =
          _connection.prepare("DELETE FROM DbReferralsPrize WHERE isDeleted = 1")
      try {
        _stmtClearDeleted.step()
      } finally {
        _stmtClearDeleted.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because the Boolean column is converted by hand in bind and in the read
     * loop.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
