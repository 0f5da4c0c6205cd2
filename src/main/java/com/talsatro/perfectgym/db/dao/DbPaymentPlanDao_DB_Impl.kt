/*
 * Implements DbPaymentPlanDao on a RoomDatabase for the DbPaymentPlan table. An insert adapter
 * built once in init binds each plan's eleven fields in column order. insertAll, clear and
 * clearDeleted each run blocking inside a write transaction. paymentPlansS returns only ids and
 * emits them again whenever the table changes, while loadMaxTimestamp reads the newest timestamp
 * across all companies.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPaymentPlan
import io.reactivex.Observable
import kotlin.reflect.KClass
import io.reactivex.Maybe

@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "DESTRUCTURING_ASSIGNMENT_WITH_TYPE_CHECK_ERROR", "DiscouragedPrivateApi", "KotlinDeprecation", "MoveLambdaOutsideParentheses", "PrivatePropertyName", "REDUNDANT_ELSE_IN_WHEN", "RedundantVisibilityModifier", "USELESS_CAST", "UnusedImport")
public class DbPaymentPlanDao_DB_Impl(
  __db: RoomDatabase,
) : DbPaymentPlanDao {
  private val __db: RoomDatabase

  /**
   * Reused by every insertAll; OR REPLACE makes a plan whose unique key is already stored
   * overwrite that row.
   */
  private val __insertAdapterOfDbPaymentPlan: EntityInsertAdapter<DbPaymentPlan>
  init {
    this.__db = __db
    this.__insertAdapterOfDbPaymentPlan = object : EntityInsertAdapter<DbPaymentPlan>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbPaymentPlan` (`id`,`companyId`,`name`,`value`,`currencyIso`,`commitmentPeriodMonths`,`commitmentPeriodDays`,`paymentIntervalMonths`,`paymentIntervalDays`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Index n binds the nth column of the INSERT list, for example 10 is timestamp and 11 is
      // isDeleted.
      protected override fun bind(statement: SQLiteStatement, entity: DbPaymentPlan) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId)
        // name, value and currencyIso are all bound as non-null text, so value is stored as text
        // rather than as a number.
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.value)
        statement.bindText(5, entity.currencyIso)
        // The four period and interval fields are Int on the entity and are widened to Long for
        // binding, so no value is lost.
        statement.bindLong(6, entity.commitmentPeriodMonths.toLong())
        statement.bindLong(7, entity.commitmentPeriodDays.toLong())
        statement.bindLong(8, entity.paymentIntervalMonths.toLong())
        statement.bindLong(9, entity.paymentIntervalDays.toLong())
        statement.bindLong(10, entity.timestamp)
        // true is stored as 1, so clearDeleted and paymentPlansS can match isDeleted against 1 and
        // 0.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(11, _tmp.toLong())
      }
    }
  }

  /**
   * One transaction covers the whole list: a failure partway rolls back the rows already written.
   */
  override fun insertAll(contacts: List<DbPaymentPlan>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbPaymentPlan.insert(_connection, contacts)
  }

  /**
   * Empties the table regardless of isDeleted.
   */
  override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbPaymentPlan"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Drops only plans flagged isDeleted = 1; live ones with 0 stay.
   */
  override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbPaymentPlan WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override fun paymentPlansS(companyId: Long): Observable<List<Long>> {
    // Watching DbPaymentPlan makes every write, whether from insertAll or either delete, re-run
    // the query and emit a new list.
    return createObservable(__db, false, arrayOf("DbPaymentPlan"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT id FROM DbPaymentPlan WHERE companyId = ? AND isDeleted = 0")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // Only id is selected, so it is column 0; each row adds one Long, and a company with no
          // plans gets an empty list.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  override fun loadMaxTimestamp(): Maybe<Long> {
    // Unlike paymentPlansS this reads once and is not re-run on table changes; MAX gives NULL on
    // an empty table, so the Maybe completes empty then.
    return createMaybe(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbPaymentPlan")
      try {
        // The aggregate always returns one row, so null here means an empty table.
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
    })
  }

  public companion object {
    /**
     * No converters are needed because every field is a Long, an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
