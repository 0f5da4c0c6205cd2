/*
 * Stores product-club rows in the DbProductClub table of the RoomDatabase passed to the
 * constructor, implementing DbProductClubDao with the same SQL and column binding as
 * DbProductClubDao_DB_Impl. Mutating calls run synchronously inside a write transaction through
 * performBlocking. loadMaxTimestamp returns a Maybe whose query runs read-only when it is
 * subscribed. Statements are closed in a finally block, including when step throws.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbProductClub
import com.talsatro.perfectgym.data.ProductPrice
import io.reactivex.Maybe
import kotlin.reflect.KClass

public class DbProductClubDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbProductClubDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbProductClub: EntityInsertAdapter<DbProductClub>
  init {
    this.__db = __db
    // Built once and reused; each insert binds eight positional values, and their order must
    // follow the column list.
    this.__insertAdapterOfDbProductClub = object : EntityInsertAdapter<DbProductClub>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductClub` (`id`,`timestamp`,`isDeleted`,`productId`,`clubId`,`companyId`,`value`,`currencyIso`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbProductClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // isDeleted true binds 1 and false binds 0, and clearDeleted later matches rows with
        // isDeleted = 1.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.productId)
        statement.bindLong(5, entity.clubId)
        statement.bindLong(6, entity.companyId)
        val _tmpPriceGross: ProductPrice? = entity.priceGross
        // A null priceGross writes NULL to both value and currencyIso; otherwise both strings are
        // bound.
        if (_tmpPriceGross != null) {
          statement.bindText(7, _tmpPriceGross.value)
          statement.bindText(8, _tmpPriceGross.currencyIso)
        } else {
          statement.bindNull(7)
          statement.bindNull(8)
        }
      }
    }
  }

  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      clearWithSql("DELETE FROM DbProductClub", _connection)
    }
  }

  public override fun insertAll(productsClubs: List<DbProductClub>) {
    // Runs on the calling thread and commits the whole list together, so a failure leaves none of
    // it written.
    performBlocking(__db, false, true) { _connection ->
      insertAllWithAdapter(this@DbProductClubDao_NewDB_Impl, productsClubs, _connection)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      loadMaxTimestampWithSql("SELECT MAX(timestamp) FROM DbProductClub", _connection)
    }
  }

  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _connection ->
      clearDeletedWithSql("DELETE FROM DbProductClub WHERE isDeleted = 1", _connection)
    }
  }

  public companion object {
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

    private fun insertAllWithAdapter(_this: DbProductClubDao_NewDB_Impl,
        productsClubs: List<DbProductClub>, connection: SQLiteConnection) {
      _this.__insertAdapterOfDbProductClub.insert(connection, productsClubs)
    }

    /**
     * Returns null both when no row comes back and when MAX is NULL, as it is on an empty table;
     * createMaybe turns that null into an empty completion.
     */
    private fun loadMaxTimestampWithSql(sql: String, connection: SQLiteConnection): Long? {
      val statement = connection.prepare(sql)
      try {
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
