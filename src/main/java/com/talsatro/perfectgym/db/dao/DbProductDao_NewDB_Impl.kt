/*
 * Persists product records in DbProduct and serves the list of products sold at a given club. Bulk
 * insert, full wipe and removal of soft-deleted rows each run synchronously in a write transaction
 * via performBlocking. The club listing is an Observable and the latest timestamp is a Maybe, both
 * running their SQL on subscription. A single insert adapter created in init maps every DbProduct
 * field, including the nested price, to a positional column. Rows from the club query become
 * AvailableProduct objects whose price is the club-specific one when present, otherwise the
 * product's default.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.AvailableProduct
import com.talsatro.perfectgym.data.DbProduct
import com.talsatro.perfectgym.data.ProductAvailability
import com.talsatro.perfectgym.data.ProductPrice
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.room.util.performBlocking

@Suppress("unchecked_cast", "LocalVariableName")
class DbProductDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbProductDao {
  /**
   * Target database for all work; the DAO never opens connections itself but passes this to
   * performBlocking and RxRoom.
   */
  private val __db: RoomDatabase

  /**
   * Single converter instance used in both directions: enums to text when binding, and
   * availableFor text back to an enum when reading.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * Assigned once in init and reused by every insertAll call through the instance passed to
   * runInsertAll.
   */
  private val __insertAdapterOfDbProduct: EntityInsertAdapter<DbProduct>
  init {
    this.__db = __db

    this.__insertAdapterOfDbProduct = object : EntityInsertAdapter<DbProduct>() {
      // With OR REPLACE, a row colliding on a unique or primary key is removed and the new one
      // written, so a second insert of the same product overwrites rather than errors.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProduct` (`id`,`timestamp`,`isDeleted`,`name`,`description`,`type`,`validityInPeriodSeconds`,`validityTrigger`,`companyId`,`isAvailable`,`availableFor`,`value`,`currencyIso`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Index n here must match the nth column named in createQuery; ProductPrice is split so that
      // value goes to 12 and currencyIso to 13.
      protected override fun bind(statement: SQLiteStatement, entity: DbProduct) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Flags are stored as 1 for true and 0 for false, the numbers that clearDeleted and the
        // club query filter on.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.name)
        val _tmpDescription: String? = entity.description
        // A null description, like a null validity period below, becomes SQL NULL, which the
        // reader detects with isNull.
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        statement.bindText(6, entity.type)
        val _tmpValidityInPeriodSeconds: Int? = entity.validityInPeriodSeconds
        if (_tmpValidityInPeriodSeconds == null) {
          statement.bindNull(7)
        } else {
          statement.bindInt(7, _tmpValidityInPeriodSeconds)
        }
        // The trigger is converted to text for storage; the club query returns that text as is.
        statement.bindText(8, __roomConverters.fromValidityTriggerToString(entity.validityTrigger))
        statement.bindLong(9, entity.companyId)
        val _tmp_1: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindText(11, __roomConverters.fromProductAvailabilityToString(entity.availableFor))
        val _tmpDefaultPriceGross: ProductPrice = entity.defaultPriceGross
        statement.bindText(12, _tmpDefaultPriceGross.value)
        statement.bindText(13, _tmpDefaultPriceGross.currencyIso)
      }
    }
  }

  public override fun clear() {
    // Wipes all products, deleted or not, within a write transaction.
    performBlocking(__db, false, true) { _connection -> runClearAll("DELETE FROM DbProduct", _connection) }
  }

  public override fun clearDeleted() {
    // Deletes only the rows whose isDeleted flag is 1.
    performBlocking(__db, false, true) { _connection -> runClearDeleted("DELETE FROM DbProduct WHERE isDeleted = 1", _connection) }
  }

  public override fun insertAll(products: List<DbProduct>) {
    // All products go in within one transaction; if any row throws, earlier rows of the same call
    // are rolled back. An empty list is a no-op.
    performBlocking(__db, false, true) { _connection -> runInsertAll(this, products, _connection) }
  }

  public override fun loadAvailableProductsWithCategories(clubId: Long): Observable<List<AvailableProduct>> {
    // Produces one row for each pairing of a product with its club link and category link. The
    // INNER JOINs drop products not linked to this club, or linked through a deleted link or
    // deleted club. The LEFT JOIN keeps products without a category, giving a NULL categoryId, and
    // a product linked to two categories yields two rows. Because both CASE branches test
    // DbProductClub.value, price and currency never mix tables: club 30.00 USD over product 35.00
    // GBP, or 35.00 GBP if the club value is NULL.
    val _sql: String = """
        |
        |                SELECT 
        |                    DbProduct.id,
        |                    DbProductProductCategory.productCategoryId as 'categoryId', 
        |                    DbProduct.name, 
        |                    DbProduct.description,
        |                    DbProduct.validityInPeriodSeconds,
        |                    DbProduct.validityTrigger,
        |                    CASE
        |                        WHEN DbProductClub.value IS NOT NULL THEN DbProductClub.value
        |                        ELSE DbProduct.value
        |                        END as 'value',
        |                    CASE
        |                        WHEN DbProductClub.value IS NOT NULL THEN DbProductClub.currencyIso
        |                        ELSE DbProduct.currencyIso
        |                        END as 'currencyIso',
        |                    DbProduct.companyId,
        |                    DbProduct.availableFor,
        |                    DbProductProductCategory.`order` as 'order'
        |                    FROM DbProduct
        |                    INNER JOIN DbProductClub ON DbProduct.id = DbProductClub.productId AND DbProductClub.isDeleted = 0
        |                    INNER JOIN DbClub ON DbProductClub.clubId = DbClub.id AND DbClub.isDeleted = 0
        |                    LEFT JOIN DbProductProductCategory ON DbProduct.id = DbProductProductCategory.productId  
        |                            AND DbProductProductCategory.isDeleted = 0
        |                    LEFT JOIN DbProductCategory ON DbProductProductCategory.productCategoryId = DbProductCategory.id 
        |                            AND DbProductCategory.isAvailable = 1 
        |                            AND DbProductCategory.isDeleted = 0
        |                    WHERE
        |                        DbProductClub.clubId = ?
        |                        AND DbProduct.isDeleted = 0
        |                        AND DbProduct.isAvailable = 1
        |                    
        """.trimMargin()
    // The query runs on subscription and reruns after any change to the five listed tables, each
    // time emitting the complete list; the false keeps it out of a transaction.
    return RxRoom.createObservable(__db, false, arrayOf("DbProduct", "DbProductClub", "DbClub", "DbProductProductCategory", "DbProductCategory")) { _connection ->
      runLoadAvailableProducts(_sql, clubId, this, _connection)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbProduct"
      // The arguments mean a read-only read (true) without a transaction (false).
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> runLoadMaxTimestamp(_sql, _connection) }
  }

  public companion object {
    /**
     * Returns no converter classes, since the DAO constructs RoomConverters in its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun runInsertAll(
      __impl: DbProductDao_NewDB_Impl,
      products: List<DbProduct>,
      __connection: SQLiteConnection,
    ): Unit {
      // The insert adapter executes its bound INSERT OR REPLACE for each element of the list on
      // the given connection.
      __impl.__insertAdapterOfDbProduct.insert(__connection, products)
      return Unit
    }

    private fun runClearAll(_sql: String, __connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      // Closing in finally releases the statement whether step succeeds or throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    private fun runClearDeleted(_sql: String, __connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    private fun runLoadAvailableProducts(
      _sql: String,
      clubId: Long,
      __impl: DbProductDao_NewDB_Impl,
      __connection: SQLiteConnection,
    ): List<AvailableProduct> {
      // Binds the one placeholder, the club id, at index 1; SQLite parameters are 1-based, whereas
      // result columns read below are 0-based.
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        val _result: MutableList<AvailableProduct> = mutableListOf()
        // Each step advances one result row. Reads use the SELECT positions (0 id, 1 categoryId, 8
        // companyId, 9 availableFor, 10 order), so any change to the column list must be mirrored
        // here.
        while (_stmt.step()) {
          val _item: AvailableProduct
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpProductCategoryId: Long?
          if (_stmt.isNull(1)) {
            _tmpProductCategoryId = null
          } else {
            _tmpProductCategoryId = _stmt.getLong(1)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpValidityInPeriodSeconds: Int?
          if (_stmt.isNull(4)) {
            _tmpValidityInPeriodSeconds = null
          } else {
            // Values were bound with bindInt when stored, so narrowing the long to Int is lossless
            // for them.
            _tmpValidityInPeriodSeconds = _stmt.getLong(4).toInt()
          }
          val _tmpValidityTrigger: String
          // The trigger stays as raw stored text, while availableFor is turned back into
          // ProductAvailability just below.
          _tmpValidityTrigger = _stmt.getText(5)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(8)
          val _tmpAvailableFor: String
          _tmpAvailableFor = _stmt.getText(9)
          val _tmpAvailableFor_1: ProductAvailability = __impl.__roomConverters.fromStringToProductAvailability(_tmpAvailableFor)
          val _tmpOrder: Int
          // order comes from the LEFT JOIN and is read with no isNull check; SQLite returns 0 when
          // NULL is read as an integer.
          _tmpOrder = _stmt.getLong(10).toInt()
          val _tmpValue: String
          _tmpValue = _stmt.getText(6)
          val _tmpCurrencyIso: String
          _tmpCurrencyIso = _stmt.getText(7)
          // Columns 6 and 7 are the CASE results, so the ProductPrice pairs value and currency
          // from the same source table.
          val _tmpDefaultPrice: ProductPrice = ProductPrice(_tmpValue, _tmpCurrencyIso)
          _item = AvailableProduct(_tmpId,_tmpProductCategoryId,_tmpName,_tmpDescription,_tmpValidityInPeriodSeconds,_tmpValidityTrigger,_tmpDefaultPrice,_tmpCompanyId,_tmpAvailableFor_1,_tmpOrder)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun runLoadMaxTimestamp(_sql: String, __connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = __connection.prepare(_sql)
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
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
