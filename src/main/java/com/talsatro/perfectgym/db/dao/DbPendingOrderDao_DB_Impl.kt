/*
 * Implements DbPendingOrderDao on Room by turning each query into a prepared statement and mapping
 * its rows by hand. A shared RoomConverters instance translates PaymentStatus to an int and
 * Instant to text on insert, and translates them back on every read, so both directions must
 * agree. The join query reads columns by position, while the SELECT * readers look up each column
 * by name. Streams re-query whenever the tables they name change, and every write blocks its
 * caller inside a transaction.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PendingOrder
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbPendingOrderDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbPendingOrderDao {
  /**
   * The single converter instance serves both the insert adapter and all readers, so a status or
   * date that does not round-trip through it decodes to a different value on the way back.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  private val __insertAdapterOfDbPendingOrder: EntityInsertAdapter<DbPendingOrder> = object :
      EntityInsertAdapter<DbPendingOrder>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPendingOrder` (`paymentId`,`productId`,`status`,`orderDate`,`companyId`,`error`) VALUES (?,?,?,?,?,?)"

    // Placeholder numbers follow the column order in createQuery, from paymentId at 1 to error at
    // 6.
    protected override fun bind(statement: SQLiteStatement, entity: DbPendingOrder) {
      statement.bindText(1, entity.paymentId)
      statement.bindLong(2, entity.productId)
      // Status is stored as the converter's int, widened to a long for binding.
      statement.bindLong(3, __roomConverters.fromPaymentStatusToInt(entity.status).toLong())
      // A date the converter maps to null is stored as NULL, but every reader below throws on a
      // NULL date, so such a row makes later queries fail.
      val _tmp: String? = __roomConverters.instantToString(entity.orderDate)
      if (_tmp == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp)
      }
      statement.bindLong(5, entity.companyId)
      // A missing error message is stored as SQL NULL and read back as null.
      val _tmpError: String? = entity.error
      if (_tmpError == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpError)
      }
    }
  }

  /**
   * The Observable watches both DbProduct and DbPendingOrder, so a product rename or deletion
   * re-emits the list just as an order change does.
   */
  public override fun pendingOrdersS(): Observable<List<PendingOrder>> {
    val _sql: String = """
            |SELECT 
            |            DbProduct.id as productId,
            |            DbProduct.name,
            |            DbPendingOrder.orderDate,
            |            DbPendingOrder.status,
            |            DbPendingOrder.paymentId,
            |            DbPendingOrder.error
            |            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId
            |            AND DbProduct.isDeleted = 0
            |    
            """.trimMargin()
    return RxRoom.createObservable(__db, false, arrayOf("DbProduct", "DbPendingOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<PendingOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: PendingOrder
          val _tmpProductId: Long
          // Columns are read by position in select order: 0 productId, 1 name, 2 orderDate, 3
          // status, 4 paymentId, 5 error; reordering the SELECT list breaks this mapping.
          _tmpProductId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpOrderDate: Instant
          val _tmp: String?
          if (_stmt.isNull(2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(2)
          }
          // A NULL or unconvertible date throws an IllegalStateException, which aborts the whole
          // query rather than skipping the row.
          val _tmp_2: Instant? = __roomConverters.stringToInstant(_tmp)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpOrderDate = _tmp_2
          }
          val _tmpStatus: PaymentStatus
          val _tmp_1: Int
          // The stored long is narrowed to Int before the converter decodes it back to a
          // PaymentStatus.
          _tmp_1 = _stmt.getLong(3).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp_1)
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(4)
          val _tmpError: String?
          if (_stmt.isNull(5)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(5)
          }
          // Arguments follow the PendingOrder constructor order, which differs from the SELECT
          // order.
          _item = PendingOrder(_tmpProductId,_tmpName,_tmpOrderDate,_tmpStatus,_tmpPaymentId,_tmpError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun dbPendingOrdersS(): Observable<List<DbPendingOrder>> {
    val _sql: String = "SELECT * FROM DbPendingOrder"
    return RxRoom.createObservable(__db, false, arrayOf("DbPendingOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looking columns up by name keeps the mapping correct whatever the table's column order,
        // and throws at once if a column is missing.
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
          // Same rule as the join query: one row without a usable date fails the whole emission.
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
          // Arguments follow the DbPendingOrder constructor order, which matches the insert
          // adapter's column order.
          _item = DbPendingOrder(_tmpPaymentId,_tmpProductId,_tmpStatus,_tmpOrderDate,_tmpCompanyId,_tmpError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This one-shot read is marked read-only and runs without a transaction; each row is decoded
   * exactly as in dbPendingOrdersS.
   */
  public override fun loadDbPendingOrders(): Single<List<DbPendingOrder>> {
    val _sql: String = "SELECT * FROM DbPendingOrder"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          _item = DbPendingOrder(_tmpPaymentId,_tmpProductId,_tmpStatus,_tmpOrderDate,_tmpCompanyId,_tmpError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is written in one transaction, so an exception part-way stores none of it, and
   * entries with duplicate keys overwrite earlier ones.
   */
  public override fun insertAll(pendingOrders: List<DbPendingOrder>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfDbPendingOrder.insert(_connection, pendingOrders)
  }

  /**
   * Empties the whole table, and dbPendingOrdersS observers then receive an empty list.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM DbPendingOrder"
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
   * The payment id is bound as a parameter, not spliced into the SQL, and a stepped DELETE that
   * matches nothing changes no rows.
   */
  public override fun delete(paymentId: String) {
    val _sql: String = "DELETE FROM DbPendingOrder WHERE DbPendingOrder.paymentId = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, paymentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * RoomConverters is created directly in the class, so none is listed here.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
