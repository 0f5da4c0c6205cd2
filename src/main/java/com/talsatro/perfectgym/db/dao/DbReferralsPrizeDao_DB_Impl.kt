/*
 * Writes and reads DbReferralsPrize rows in a Room database through hand-written SQL on
 * SQLiteStatement. insertAll, clear and clearDeleted block the calling thread inside a write
 * transaction. The two reads are RxJava sources: loadMaxTimestamp answers once, and
 * referralsPrizesS runs its query again whenever the DbReferralsPrize table changes. The isDeleted
 * flag links them: rows stored as 1 are hidden from referralsPrizesS and removed by clearDeleted,
 * while loadMaxTimestamp still counts them.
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
 * Keeps the RoomDatabase it is given for every call, and builds the insert adapter once in init so
 * that each insertAll reuses it.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbReferralsPrizeDao_DB_Impl(
  __db: RoomDatabase,
) : DbReferralsPrizeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbReferralsPrize: EntityInsertAdapter<DbReferralsPrize>
  init {
    this.__db = __db
    this.__insertAdapterOfDbReferralsPrize = object : EntityInsertAdapter<DbReferralsPrize>() {
      // OR REPLACE makes a row that collides with an existing key replace the old row instead of
      // failing, so a prize stored twice ends up as one row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbReferralsPrize` (`id`,`timestamp`,`isDeleted`,`name`,`description`,`photoUrl`) VALUES (?,?,?,?,?,?)"

      // The binding order must match the column list in createQuery: position 1 is id and position
      // 6 is photoUrl.
      protected override fun bind(statement: SQLiteStatement, entity: DbReferralsPrize) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.timestamp)
        // Booleans are stored as integers, with true as 1 and false as 0, to match the isDeleted =
        // 0 and isDeleted = 1 filters used by the queries below.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(index = 3, value = _tmp.toLong())
        statement.bindText(index = 4, value = entity.name)
        statement.bindText(index = 5, value = entity.description)
        // photoUrl is the only nullable field, so a null value is bound as SQL NULL rather than as
        // text.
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
    // The arguments false and true mean the block is not read-only and runs in a transaction, so
    // the whole list is committed together.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbReferralsPrize.insert(_connection, referralsPrizes)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbReferralsPrize"
    // The query is read-only and runs outside a transaction. MAX over an empty table still returns
    // one row holding NULL, so for zero prizes the isNull branch gives null. Soft-deleted rows
    // count toward the maximum as well.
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
    // The list is rebuilt and emitted again each time a write invalidates DbReferralsPrize, for
    // example after insertAll, clear or clearDeleted.
    return RxRoom.createObservable(__db, false, arrayOf("DbReferralsPrize"))
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column index is looked up by name once, before the loop, so mapping does not depend
        // on the column order that SELECT * returns; a missing column throws.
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
          // Any non-zero stored value reads back as true.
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
    // Deletes every row whatever its flag, so a referralsPrizesS subscriber next receives an empty
    // list.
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
    // Removes only rows stored with isDeleted = 1, so their timestamps stop counting toward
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
     * No type converters are needed, because the only non-direct mapping, the Boolean flag, is
     * done inline as 1 and 0.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
