/*
 * Implements DbProductCategoryDao over the RoomDatabase passed in and keeps product categories in
 * the DbProductCategory table. The writes (clear, clearDeleted, insertAll) run synchronously
 * through performBlocking, each as a non-read-only transaction on the calling thread. The reads
 * are wrapped in RxJava types. productCategoriesS runs its query again whenever Room reports that
 * the table changed, and loadMaxTimestamp yields the newest timestamp or nothing. Each SQL
 * statement is prepared on the connection Room hands to the block and is closed in a finally
 * block, so it is released even when stepping throws.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductCategory
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

public class DbProductCategoryDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbProductCategoryDao {
  /**
   * Database whose connections every method borrows; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter built once in init and reused by every insertAll call; it maps each entity onto
   * the seven placeholders of its insert statement.
   */
  private val __insertAdapterOfDbProductCategory: EntityInsertAdapter<DbProductCategory>
  init {
    this.__db = __db
    this.__insertAdapterOfDbProductCategory = object : EntityInsertAdapter<DbProductCategory>() {
      // OR REPLACE makes a row that conflicts with an existing key overwrite the stored row, so
      // writing the same category again updates it instead of failing on a constraint.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductCategory` (`id`,`companyId`,`isAvailable`,`isDeleted`,`name`,`parentCategoryId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

      // Binds by position, so the order here must match the column list above. Booleans become 1
      // or 0; for example, isAvailable = true binds 1.
      protected override fun bind(statement: SQLiteStatement, entity: DbProductCategory) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.name)
        // A missing parent is stored as SQL NULL rather than a number, and loadProductCategories
        // reads NULL back as null.
        val _tmpParentCategoryId: Long? = entity.parentCategoryId
        if (_tmpParentCategoryId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentCategoryId)
        }
        statement.bindLong(7, entity.timestamp)
      }
    }
  }

  public override fun clear() {
    // The flags mean read-only = false and in-transaction = true, so the delete blocks the caller
    // and commits atomically.
    performBlocking(__db, false, true) { _connection ->
      clearWithSql("DELETE from DbProductCategory", _connection)
    }
  }

  public override fun clearDeleted() {
    // Removes only rows flagged isDeleted = 1; rows holding 0 stay.
    performBlocking(__db, false, true) { _connection ->
      clearDeletedWithSql("DELETE from DbProductCategory WHERE isDeleted = 1", _connection)
    }
  }

  public override fun insertAll(productCategories: List<DbProductCategory>) {
    // The whole list goes in within one transaction, so a failure part-way rolls the list back. An
    // empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      insertAllWithAdapter(this@DbProductCategoryDao_NewDB_Impl, productCategories, _connection)
    }
  }

  /**
   * Emits the non-deleted categories of one company, and emits again each time Room sees the
   * DbProductCategory table invalidated, for example after insertAll or clear. The query itself is
   * not run inside a transaction.
   */
  public override fun productCategoriesS(companyId: Long): Observable<List<DbProductCategory>> {
    return RxRoom.createObservable(
        __db,
        false,
        arrayOf(
        "DbProductCategory"),
        ) { _connection ->
      loadProductCategories(
          "SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = ?",
          companyId, _connection)
    }
  }

  /**
   * Read-only and outside a transaction. When the block returns null, the Maybe completes empty
   * instead of emitting a value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      loadMaxTimestampWithSql("SELECT MAX(timestamp) FROM DbProductCategory", _connection)
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to Long, Boolean or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun clearWithSql(sql: String, connection: SQLiteConnection) {
      val statement = connection.prepare(sql)
      try {
        statement.step()
      } finally {
        statement.close()
      }
    }

    private fun clearDeletedWithSql(sql: String, connection: SQLiteConnection) {
      val statement = connection.prepare(sql)
      try {
        statement.step()
      } finally {
        statement.close()
      }
    }

    private fun insertAllWithAdapter(_this: DbProductCategoryDao_NewDB_Impl,
        productCategories: List<DbProductCategory>, connection: SQLiteConnection) {
      _this.__insertAdapterOfDbProductCategory.insert(connection, productCategories)
    }

    /**
     * Builds one DbProductCategory per row of the company query. Column positions are looked up by
     * name once before the loop, and a name missing from the result throws.
     */
    private fun loadProductCategories(sql: String, companyId: Long,
        connection: SQLiteConnection): List<DbProductCategory> {
      val statement = connection.prepare(sql)
      try {
        statement.bindLong(1, companyId)
        val idIndex: Int = getColumnIndexOrThrow(statement, "id")
        val companyIdIndex: Int = getColumnIndexOrThrow(statement, "companyId")
        val isAvailableIndex: Int = getColumnIndexOrThrow(statement, "isAvailable")
        val isDeletedIndex: Int = getColumnIndexOrThrow(statement, "isDeleted")
        val nameIndex: Int = getColumnIndexOrThrow(statement, "name")
        val parentCategoryIdIndex: Int = getColumnIndexOrThrow(statement, "parentCategoryId")
        val timestampIndex: Int = getColumnIndexOrThrow(statement, "timestamp")
        val result: MutableList<DbProductCategory> = ArrayList()
        while (statement.step()) {
          val id: Long = statement.getLong(idIndex)
          val categoryCompanyId: Long = statement.getLong(companyIdIndex)
          // Any nonzero stored value reads as true, which mirrors the 1 or 0 written by the
          // adapter.
          val isAvailable: Boolean = statement.getLong(isAvailableIndex).toInt() != 0
          val isDeleted: Boolean = statement.getLong(isDeletedIndex).toInt() != 0
          val name: String = statement.getText(nameIndex)
          val parentCategoryId: Long? = if (statement.isNull(parentCategoryIdIndex)) {
            null
          } else {
            statement.getLong(parentCategoryIdIndex)
          }
          val timestamp: Long = statement.getLong(timestampIndex)
          result.add(DbProductCategory(id, categoryCompanyId, isAvailable, isDeleted, name,
              parentCategoryId, timestamp))
        }
        return result
      } finally {
        statement.close()
      }
    }

    private fun loadMaxTimestampWithSql(sql: String, connection: SQLiteConnection): Long? {
      val statement = connection.prepare(sql)
      try {
        // MAX over an empty table still returns one row holding NULL, so both checks are needed;
        // an empty table gives null, and the Maybe completes empty.
        return if (statement.step() && !statement.isNull(0)) {
          statement.getLong(0)
        } else {
          null
        }
      } finally {
        statement.close()
      }
    }
  }
}
