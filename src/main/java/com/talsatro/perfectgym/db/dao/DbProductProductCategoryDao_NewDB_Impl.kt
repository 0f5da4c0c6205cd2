/*
 * Stores and reads rows of the product–product-category table through Room's SQLite driver API: a
 * bulk upsert, a maximum-timestamp lookup and two deletes. The insert adapter is built once in
 * init and reused by insertAll. Every write runs through performBlocking on a writable connection
 * inside a transaction (the false, true arguments). The read is wrapped lazily in an RxJava Maybe
 * on a read-only connection.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductProductCategory
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
class DbProductProductCategoryDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbProductProductCategoryDao {
  /**
   * Holds the upsert SQL and the mapping from entity fields to placeholders. It is created once in
   * init and shared by every insertAll call.
   */
  private val __insertAdapterOfDbProductProductCategory: EntityInsertAdapter<DbProductProductCategory>

  init {
    this.__insertAdapterOfDbProductProductCategory = object : EntityInsertAdapter<DbProductProductCategory>() {
      // OR REPLACE means a row that collides on the primary key or a unique constraint is deleted
      // and replaced, so re-inserting the same row updates it instead of failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductProductCategory` (`id`,`companyId`,`productCategoryId`,`productId`,`timestamp`,`isDeleted`,`order`) VALUES (?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: DbProductProductCategory) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        statement.bindLong(3, entity.productCategoryId)
        statement.bindLong(4, entity.productId)
        statement.bindLong(5, entity.timestamp)
        // SQLite has no boolean type, so the flag is stored as 1 or 0. clearDeleted matches on
        // that stored 1.
        val tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, tmp.toLong())
        statement.bindInt(7, entity.order)
      }
    }
  }

  override fun insertAll(productProductCategories: List<DbProductProductCategory>) {
    // The arguments open a writable connection (false) inside a transaction (true). If one row
    // fails, the whole list is rolled back. An empty list commits nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbProductProductCategory.insert(_connection, productProductCategories)
    }
  }

  override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbProductProductCategory"
    // The query runs only on subscription. A null result makes the Maybe complete empty instead of
    // emitting a value.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          // MAX over an empty table still returns one row, holding NULL. An empty table therefore
          // yields an empty Maybe, not 0.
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

  override fun clear() {
    val _sql: String = "DELETE FROM DbProductProductCategory"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only rows whose flag was stored as 1, leaving rows with the flag at 0 untouched.
   */
  override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbProductProductCategory WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every bound column is a primitive, String or Boolean, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
