/*
 * Implements DbProductClubDao against the RoomDatabase it is given and stores product-club rows in
 * the DbProductClub table. insertAll, clear and clearDeleted block the caller and run as write
 * transactions through performBlocking. loadMaxTimestamp instead returns a lazy Maybe that reads
 * the largest timestamp only when subscribed. Every statement is prepared on the connection Room
 * supplies and is closed in a finally block.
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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbProductClubDao_DB_Impl(
  __db: RoomDatabase,
) : DbProductClubDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbProductClub: EntityInsertAdapter<DbProductClub>
  init {
    this.__db = __db
    // Upserts, so a row that conflicts with a stored key replaces it. The nested priceGross is
    // split across the value and currencyIso columns.
    this.__insertAdapterOfDbProductClub = object : EntityInsertAdapter<DbProductClub>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductClub` (`id`,`timestamp`,`isDeleted`,`productId`,`clubId`,`companyId`,`value`,`currencyIso`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbProductClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.productId)
        statement.bindLong(5, entity.clubId)
        statement.bindLong(6, entity.companyId)
        // Without a price, both price columns are NULL, so a row written here never holds only one
        // half of a price.
        val _tmpPriceGross: ProductPrice? = entity.priceGross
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

  public override fun insertAll(productsClubs: List<DbProductClub>) {
    // One transaction covers the whole list, and an exception rolls all of it back.
    performBlocking(__db, false, true) { _connection ->
      insertAllWithAdapter(this@DbProductClubDao_DB_Impl, productsClubs, _connection)
    }
  }

  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      clearWithSql("DELETE FROM DbProductClub", _connection)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    // Read-only and not in a transaction. On an empty table MAX is NULL, so the block returns null
    // and the Maybe completes without a value.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      loadMaxTimestampWithSql("SELECT MAX(timestamp) FROM DbProductClub", _connection)
    }
  }

  public override fun clearDeleted() {
    // Purges only the rows with isDeleted = 1.
    performBlocking(__db, false, true) { _connection ->
      clearDeletedWithSql("DELETE FROM DbProductClub WHERE isDeleted = 1", _connection)
    }
  }

  public companion object {
    /**
     * Empty because all bound values are Long or String, so no type converters apply.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun insertAllWithAdapter(_this: DbProductClubDao_DB_Impl,
        productsClubs: List<DbProductClub>, connection: SQLiteConnection) {
      _this.__insertAdapterOfDbProductClub.insert(connection, productsClubs)
    }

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
