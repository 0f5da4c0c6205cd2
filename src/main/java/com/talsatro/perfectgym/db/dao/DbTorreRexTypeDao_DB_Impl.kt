/*
 * Implements DbTorreRexTypeDao on a RoomDatabase, storing and reading TorreRex type rows in one
 * table. Reads scoped to one company come out as an Observable list that re-runs after the table
 * changes, and as a Maybe holding that company's newest timestamp. Writes run blocking inside a
 * transaction. insertAll overwrites conflicting rows, while clearDeleted and clear act on rows of
 * every company.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTorreRexType
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("unused", "UNCHECKED_CAST")
public class DbTorreRexTypeDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbTorreRexTypeDao {
  private val __insertAdapterOfDbTorreRexType:
      EntityInsertAdapter<DbTorreRexType> = object :
      EntityInsertAdapter<DbTorreRexType>() {
    // OR REPLACE overwrites a row that breaks a uniqueness rule, such as its primary key, instead
    // of failing the batch.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbTorreRexType` (`id`,`productId`,`companyId`,`duration`,`name`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: DbTorreRexType) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.productId)
      statement.bindLong(3, entity.companyId)
      // duration is an Int widened to Long here and narrowed back with toInt() on read, so any Int
      // value round-trips unchanged.
      statement.bindLong(4, entity.duration.toLong())
      statement.bindText(5, entity.name)
      // The deleted flag is stored as 1 or 0; torreRexTypeS matches only 0 and clearDeleted only
      // 1.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, entity.timestamp)
    }
  }

  /**
   * Saves the whole list in one write transaction; an empty list writes nothing.
   */
  public override fun insertAll(types: List<DbTorreRexType>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbTorreRexType.insert(_connection, types)
  }

  /**
   * Observes non-deleted types of one company and re-runs on any change to the
   * DbTorreRexType table, even changes to other companies' rows.
   */
  public override fun torreRexTypeS(companyId: Long): Observable<List<DbTorreRexType>> {
    val _sql: String =
        "SELECT * FROM DbTorreRexType WHERE isDeleted = 0 AND companyId = ?"
    return createObservable(__db, false, arrayOf("DbTorreRexType")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the only placeholder, at index 1, before the column lookups. The statement does
        // not step until the loop below.
        _stmt.bindLong(_argIndex, companyId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DbTorreRexType> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTorreRexType
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any nonzero stored flag reads back as true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // Constructor arguments are positional and follow the DbTorreRexType field order.
          _item = DbTorreRexType(_tmpId,_tmpProductId,_tmpCompanyId,_tmpDuration,_tmpName,_tmpIsDeleted,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Scoped to one company: if companyId has no rows, MAX yields NULL and the Maybe completes
   * empty, even when other companies have rows.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbTorreRexType WHERE companyId = ?"
    return createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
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
   * Has no companyId filter, so flagged rows of every company are removed.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbTorreRexType WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the table for every company, and each open torreRexTypeS stream then emits an empty
   * list.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbTorreRexType"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list because every column maps to a Long, Int, String, or boolean stored as
   * Long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
