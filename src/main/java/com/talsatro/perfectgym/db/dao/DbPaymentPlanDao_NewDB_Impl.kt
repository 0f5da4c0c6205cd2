/*
 * Stores and reads payment plans in the DbPaymentPlan SQLite table through Room. Writes block the
 * caller: an insert adapter binds each plan's eleven columns into an INSERT OR REPLACE, and two
 * deletes empty the table or drop only rows flagged as deleted. Reads are Rx sources that prepare,
 * step and close their statement only when subscribed. The deleted flag is written as 1 or 0, and
 * the id stream and clearDeleted filter on exactly those values.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPaymentPlan
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbPaymentPlanDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbPaymentPlanDao {
  /**
   * Builds one INSERT OR REPLACE statement that is reused for each plan, so a row clashing on a
   * unique key is replaced and not rejected.
   */
  private val __insertAdapterOfDbPaymentPlan: EntityInsertAdapter<DbPaymentPlan> = object :
      EntityInsertAdapter<DbPaymentPlan>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPaymentPlan` (`id`,`companyId`,`name`,`value`,`currencyIso`,`commitmentPeriodMonths`,`commitmentPeriodDays`,`paymentIntervalMonths`,`paymentIntervalDays`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based and follow the column list in createQuery; adding a column means
    // changing both in step.
    protected override fun bind(statement: SQLiteStatement, entity: DbPaymentPlan) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.companyId)
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.value)
      statement.bindText(5, entity.currencyIso)
      statement.bindInt(6, entity.commitmentPeriodMonths)
      statement.bindInt(7, entity.commitmentPeriodDays)
      statement.bindInt(8, entity.paymentIntervalMonths)
      statement.bindInt(9, entity.paymentIntervalDays)
      statement.bindLong(10, entity.timestamp)
      // Stores the Boolean as 1 or 0 so the `isDeleted = 0` and `isDeleted = 1` filters below
      // match it.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(11, _tmp.toLong())
    }
  }

  /**
   * The Observable re-runs the query whenever DbPaymentPlan changes and emits the ids of that
   * company's live plans, or an empty list if it has none.
   */
  public override fun paymentPlansS(companyId: Long): Observable<List<Long>> {
    val _sql: String = "SELECT id FROM DbPaymentPlan WHERE companyId = ? AND isDeleted = 0"
    return RxRoom.createObservable(__db, false, arrayOf("DbPaymentPlan")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All plans are inserted inside one write transaction, so an exception part-way leaves none of
   * the list stored.
   */
  public override fun insertAll(contacts: List<DbPaymentPlan>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfDbPaymentPlan.insert(_connection, contacts)
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbPaymentPlan"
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
   * MAX over an empty table still returns one row holding NULL, which maps to null so the Maybe
   * completes without a value; with timestamps 100 and 250 it emits 250.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbPaymentPlan"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
  }

  /**
   * Removes only soft-deleted plans and leaves the rows that paymentPlansS returns.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbPaymentPlan WHERE isDeleted = 1"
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
   * Every column maps to a primitive or to text, so no type converters are listed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
