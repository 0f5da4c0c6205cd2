/*
 * Stores pending orders in the DbPendingOrder table and reads them back as RxJava streams. The
 * writes (insertAll, clear, delete) block the calling thread inside a write transaction.
 * pendingOrdersS and dbPendingOrdersS re-run their SELECT whenever a watched table changes, while
 * loadDbPendingOrders runs once. The insert binder and every reader share one RoomConverters
 * instance for status and orderDate, so stored values must round-trip through its matching
 * converter pairs. pendingOrdersS joins products to add the product name, and the other two reads
 * return raw rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.`data`.DbPendingOrder
import com.talsatro.perfectgym.`data`.PaymentStatus
import com.talsatro.perfectgym.`data`.PendingOrder
import com.talsatro.perfectgym.db.RoomConverters
import java.time.Instant
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import io.reactivex.Single
import io.reactivex.Observable

@Suppress("NAME_SHADOWING", "LocalVariableName")
public class DbPendingOrderDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbPendingOrderDao {
  private val __db: RoomDatabase

  /**
   * Shared by the binder and all three readers: the integer status and orderDate text written in
   * bind are decoded by the matching methods of this same instance.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  private val __insertAdapterOfDbPendingOrder: EntityInsertAdapter<DbPendingOrder>

  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row whose key clashes with an existing one replace it instead of
    // failing the insert.
    this.__insertAdapterOfDbPendingOrder = object : EntityInsertAdapter<DbPendingOrder>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbPendingOrder` (`paymentId`,`productId`,`status`,`orderDate`,`companyId`,`error`) VALUES (?,?,?,?,?,?)"

      // Binds by 1-based position in the column order of createQuery, so the SQL and these calls
      // must change together.
      protected override fun bind(statement: SQLiteStatement, entity: DbPendingOrder) {
        statement.bindText(1, entity.paymentId)
        statement.bindLong(2, entity.productId)
        // The converter's Int is widened to Long because integer binds are 64-bit.
        val _tmp: Int = __roomConverters.fromPaymentStatusToInt(entity.status)
        statement.bindLong(3, _tmp.toLong())
        // A null from the converter is stored as SQL NULL, but every reader below throws when it
        // loads such a row.
        val _tmp_1: String? = __roomConverters.instantToString(entity.orderDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        statement.bindLong(5, entity.companyId)
        val _tmp_2: String? = entity.error
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
      }
    }
  }

  /**
   * The whole list goes in one write transaction, so a failure part way leaves none of it applied,
   * and an empty list writes nothing.
   */
  public override fun insertAll(pendingOrders: List<DbPendingOrder>): Unit = performBlocking(__db, false, true) {
      __connection: SQLiteConnection ->
    __insertAdapterOfDbPendingOrder.insert(__connection, pendingOrders)
  }

  /**
   * Removes every row in a write transaction, after which pendingOrdersS and dbPendingOrdersS
   * re-run and emit empty lists.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM DbPendingOrder"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes the row with this paymentId. An unknown id deletes nothing and raises no error.
   */
  public override fun delete(paymentId: String): Unit = performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM DbPendingOrder WHERE DbPendingOrder.paymentId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, paymentId)
      _stmt.step()
    }
  }

  /**
   * Live list of pending orders with their product's id and name. The inner join drops any order
   * whose productId has no DbProduct row or whose product has isDeleted other than 0. Both tables
   * are watched, so marking a product deleted re-emits the list without its orders.
   */
  public override fun pendingOrdersS(): Observable<List<PendingOrder>> {
    val _sql: String =
        "SELECT \n            DbProduct.id as productId,\n            DbProduct.name,\n            DbPendingOrder.orderDate,\n            DbPendingOrder.status,\n            DbPendingOrder.paymentId,\n            DbPendingOrder.error\n            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId\n            AND DbProduct.isDeleted = 0\n    "
    return RxRoom.createObservable(__db, false, arrayOf("DbProduct", "DbPendingOrder")) { _connection: SQLiteConnection
        ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<PendingOrder> = mutableListOf()
        // Columns are read by position in SELECT order (0 productId, 1 name, 2 orderDate, 3
        // status, 4 paymentId, 5 error), so reordering the SELECT list shifts every read.
        while (_stmt.step()) {
          val _item: PendingOrder
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(0)
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(1)
          val _tmpOrderDate: Instant
          val _tmp: String?
          if (_stmt.isNull(2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(2)
          }
          // A NULL orderDate, or text the converter turns into null, throws IllegalStateException
          // and fails the whole read instead of skipping the row.
          val _tmp_1: Instant? = __roomConverters.stringToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpOrderDate = _tmp_1
          }
          val _tmpStatus: PaymentStatus
          val _tmp_2: Int
          // toInt keeps only the low 32 bits. Values written by bind always fit, because they
          // started as an Int.
          _tmp_2 = _stmt.getLong(3).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp_2)
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(4)
          val _tmpError: String?
          if (_stmt.isNull(5)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(5)
          }
          // Arguments are positional and must follow PendingOrder's parameter order.
          _item = PendingOrder(_tmpProductId, _tmpProductName, _tmpOrderDate, _tmpStatus,
              _tmpPaymentId, _tmpError)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Every raw row, re-queried on each change to DbPendingOrder. Unlike pendingOrdersS, it keeps
   * orders whose product is missing or deleted.
   */
  public override fun dbPendingOrdersS(): Observable<List<DbPendingOrder>> {
    val _sql: String = "SELECT * FROM DbPendingOrder"
    return RxRoom.createObservable(__db, false, arrayOf("DbPendingOrder")) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
        val _result: MutableList<DbPendingOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPendingOrder
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpStatus: PaymentStatus
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp)
          val _tmpOrderDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfOrderDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfOrderDate)
          }
          // Same rule as in pendingOrdersS: a null orderDate aborts the read with an error.
          val _tmp_2: Instant? = __roomConverters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpOrderDate = _tmp_2
          }
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpError: String?
          if (_stmt.isNull(_columnIndexOfError)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(_columnIndexOfError)
          }
          _item = DbPendingOrder(_tmpPaymentId, _tmpProductId, _tmpStatus, _tmpOrderDate,
              _tmpCompanyId, _tmpError)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * One-shot read that runs the query once, read-only and outside a transaction. It emits the list
   * (empty for an empty table), and later changes are not delivered.
   */
  public override fun loadDbPendingOrders(): Single<List<DbPendingOrder>> {
    val _sql: String = "SELECT * FROM DbPendingOrder"
      return RxRoom.createSingle(__db, true, false) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
        val _result: MutableList<DbPendingOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPendingOrder
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpStatus: PaymentStatus
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp)
          val _tmpOrderDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfOrderDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfOrderDate)
          }
          val _tmp_2: Instant? = __roomConverters.stringToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpOrderDate = _tmp_2
          }
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpError: String?
          if (_stmt.isNull(_columnIndexOfError)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(_columnIndexOfError)
          }
          _item = DbPendingOrder(_tmpPaymentId, _tmpProductId, _tmpStatus, _tmpOrderDate,
              _tmpCompanyId, _tmpError)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Empty, since this class creates its own RoomConverters in __roomConverters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
