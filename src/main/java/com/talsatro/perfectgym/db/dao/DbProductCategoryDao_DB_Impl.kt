/*
 * Implements the product-category DAO over a RoomDatabase. The insert adapter built in init binds
 * each entity's seven fields to an INSERT OR REPLACE statement in table column order. The reads
 * turn each result row back into a DbProductCategory by looking up column indexes by name. Writes
 * block through performBlocking, while the timestamp read is wrapped as a Maybe and the
 * per-company list as an Observable, so those two run only when subscribed.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductCategory
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable

@Suppress(names = ["UNCHECKED_CAST"])
public class DbProductCategoryDao_DB_Impl(
  __db: RoomDatabase,
) : DbProductCategoryDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; createQuery and bind must list the same
   * seven columns in the same order.
   */
  private val __insertAdapterOfDbProductCategory: EntityInsertAdapter<DbProductCategory>
  init {
    this.__db = __db
    this.__insertAdapterOfDbProductCategory = object : EntityInsertAdapter<DbProductCategory>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbProductCategory` (`id`,`companyId`,`isAvailable`,`isDeleted`,`name`,`parentCategoryId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbProductCategory) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        // SQLite has no boolean type, so flags are stored as 1 or 0, and the read side treats any
        // non-zero value as true.
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.name)
        val _tmpParentCategoryId: Long? = entity.parentCategoryId
        // A null parentCategoryId is written as SQL NULL rather than a number, so a missing parent
        // stays distinct from a parent id of 0 when read back.
        if (_tmpParentCategoryId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentCategoryId)
        }
        statement.bindLong(7, entity.timestamp)
      }
    }
  }

  /**
   * Purges only rows already flagged isDeleted = 1 and blocks the caller until the delete
   * finishes.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE from DbProductCategory WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole table regardless of company or deleted flag.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE from DbProductCategory")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the whole list in one transaction through the shared adapter. A row whose key collides
   * with an existing row replaces it, and an empty list writes nothing.
   */
  public override fun insertAll(productCategories: List<DbProductCategory>): Unit =
      performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfDbProductCategory.insert(_connection, productCategories)
      }

  /**
   * MAX over an empty table still returns one row holding NULL, which becomes a null result, so
   * the Maybe completes without a value. Otherwise it yields the largest timestamp of any company;
   * for example, rows at 100 and 250 give 250.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> =
      RxRoom.createMaybe(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) FROM DbProductCategory")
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

  public override fun productCategoriesS(companyId: Long): Observable<List<DbProductCategory>> =
      RxRoom.createObservable(__db, false, arrayOf("DbProductCategory")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = ?")
        try {
          val _argIndex: Int = 1
          _stmt.bindLong(_argIndex, companyId)
          // Column positions are resolved by name once before the loop, so a missing column throws
          // here instead of filling the wrong field.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
          val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfParentCategoryId: Int = getColumnIndexOrThrow(_stmt, "parentCategoryId")
          val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
          val _result: MutableList<DbProductCategory> = mutableListOf()
          while (_stmt.step()) {
            val _item: DbProductCategory
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpCompanyId: Long
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
            val _tmpIsAvailable: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
            _tmpIsAvailable = _tmp != 0
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            _tmpIsDeleted = _tmp_1 != 0
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpParentCategoryId: Long?
            if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
              _tmpParentCategoryId = null
            } else {
              _tmpParentCategoryId = _stmt.getLong(_columnIndexOfParentCategoryId)
            }
            val _tmpTimestamp: Long
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
            _item = DbProductCategory(_tmpId,_tmpCompanyId,_tmpIsAvailable,_tmpIsDeleted,_tmpName,_tmpParentCategoryId,_tmpTimestamp)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Returns an empty list because every column maps directly to a long, a text or a nullable long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
