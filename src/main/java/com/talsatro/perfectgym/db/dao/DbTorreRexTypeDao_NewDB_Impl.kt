/*
 * Implements the DAO for DbTorreRexType rows over a RoomDatabase. Inserts go through one adapter
 * that binds id, productId, companyId, duration, name, the deleted flag and timestamp in table
 * order, and reads rebuild entities by looking up columns by name. Both the list query and the
 * max-timestamp query are limited to one company, while clear and clearDeleted act on every
 * company's rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTorreRexType
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * DAO over the DbTorreRexType table; every statement is closed in a finally block so a
 * throwing read or bind never leaks it.
 */
@Suppress(names = ["UNCHECKED_CAST"])
public class DbTorreRexTypeDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbTorreRexTypeDao {
  private val __db: RoomDatabase

  /**
   * Created once in init; bind fills placeholders 1 to 7 in the column order listed by
   * createQuery, so adding a field means changing both.
   */
  private val __insertAdapterOfDbTorreRexType: EntityInsertAdapter<DbTorreRexType>
  init {
    this.__db = __db
    this.__insertAdapterOfDbTorreRexType = object :
        EntityInsertAdapter<DbTorreRexType>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTorreRexType` (`id`,`productId`,`companyId`,`duration`,`name`,`isDeleted`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTorreRexType) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.companyId)
        // The Int duration is widened to a long for SQLite and narrowed back with toInt when rows
        // are read.
        statement.bindLong(4, entity.duration.toLong())
        statement.bindText(5, entity.name)
        // Stored as 1 or 0 because the queries compare against these exact values: isDeleted = 0
        // selects live rows and isDeleted = 1 selects rows for clearDeleted.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.timestamp)
      }
    }
  }

  /**
   * Stream of live rows for one company; soft-deleted rows are filtered out, and the query re-runs
   * when DbTorreRexType changes.
   */
  public override fun torreRexTypeS(companyId: Long): Observable<List<DbTorreRexType>> =
      RxRoom.createObservable(__db, false, arrayOf("DbTorreRexType")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbTorreRexType WHERE isDeleted = 0 AND companyId = ?")
        try {
          val _argIndex: Int = 1
          _stmt.bindLong(_argIndex, companyId)
          // Indexes are looked up by name once per run, so the column order of SELECT * does not
          // matter, and an absent column throws before any row is read.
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
            // A stored value outside the Int range keeps only its low 32 bits; for example,
            // 4294967297 becomes 1.
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpIsDeleted: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            _tmpIsDeleted = _tmp != 0
            val _tmpTimestamp: Long
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
            _item = DbTorreRexType(_tmpId,_tmpProductId,_tmpCompanyId,_tmpDuration,_tmpName,_tmpIsDeleted,_tmpTimestamp)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Returns the newest timestamp for one company only. If that company has no rows, MAX returns
   * NULL and the Maybe completes empty. With rows at 100 for company 1 and 300 for company 2,
   * asking for company 1 gives 100.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> =
      RxRoom.createMaybe(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) FROM DbTorreRexType WHERE companyId = ?")
        try {
          val _argIndex: Int = 1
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

  /**
   * Deletes the soft-deleted rows of every company and blocks the caller until done.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTorreRexType WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all rows, live or deleted, for every company.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTorreRexType")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the list in one transaction through the shared adapter, replacing any row whose key
   * already exists.
   */
  public override fun insertAll(types: List<DbTorreRexType>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfDbTorreRexType.insert(_connection, types)
      }

  /**
   * Returns an empty list because no column needs a type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
