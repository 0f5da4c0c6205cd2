/*
 * Implements the contract DAO on top of a RoomDatabase. loadByStatuses builds its SQL at call
 * time, because the IN list needs one placeholder per requested status. It then binds the statuses
 * in order and reads each row by column position. Its Observable watches all four joined tables,
 * so a change to a contract, plan, account or club re-runs the query. Deletes and inserts run
 * blocking inside a transaction. insertAll upserts through an adapter that is built once in init.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountContract
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class DbRemoteAccountContractDao_DB_Impl(
  __db: RoomDatabase,
) : DbRemoteAccountContractDao {
  private val __db: RoomDatabase

  /**
   * The adapter binds the eleven columns in the order of its INSERT OR REPLACE column list.
   */
  private val __insertAdapterOfDbRemoteAccountContract: EntityInsertAdapter<DbRemoteAccountContract>
  init {
    this.__db = __db
    this.__insertAdapterOfDbRemoteAccountContract = object : EntityInsertAdapter<DbRemoteAccountContract>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbRemoteAccountContract` (`id`,`timestamp`,`isDeleted`,`status`,`startDate`,`cancelDate`,`endDate`,`companyId`,`paymentPlanId`,`remoteAccountId`,`isAdditional`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbRemoteAccountContract) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // isDeleted and isAdditional are stored as 1 or 0.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.status)
        // bindText takes a non-null string, so each nullable date is bound with bindNull when it
        // is absent and stored as SQL NULL.
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStartDate)
        }
        val _tmpCancelDate: String? = entity.cancelDate
        if (_tmpCancelDate == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCancelDate)
        }
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEndDate)
        }
        // companyId is written here but is not read back by loadByStatuses.
        statement.bindLong(8, entity.companyId)
        statement.bindLong(9, entity.paymentPlanId)
        statement.bindLong(10, entity.remoteAccountId)
        val _tmp_1: Int = if (entity.isAdditional) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
      }
    }
  }

  public override fun loadByStatuses(statuses: List<String>): Observable<List<RemoteAccountContract>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT\n")
    _stringBuilder.append("            DbRemoteAccountContract.id as id,\n")
    _stringBuilder.append("            DbPaymentPlan.name as name,\n")
    _stringBuilder.append("            DbRemoteAccountContract.status as status,\n")
    _stringBuilder.append("            DbPaymentPlan.commitmentPeriodDays as commitmentPeriodDays,\n")
    _stringBuilder.append("            DbPaymentPlan.commitmentPeriodMonths as commitmentPeriodMonths,\n")
    _stringBuilder.append("            DbPaymentPlan.value as payment,\n")
    _stringBuilder.append("            DbPaymentPlan.currencyIso as currencyIso,\n")
    _stringBuilder.append("            DbRemoteAccountContract.startDate as startDate,\n")
    _stringBuilder.append("            DbRemoteAccountContract.cancelDate as cancelDate,\n")
    _stringBuilder.append("            DbRemoteAccountContract.endDate as endDate,\n")
    _stringBuilder.append("            DbClub.name as homeClubName,\n")
    _stringBuilder.append("            DbRemoteAccountContract.isAdditional as isAdditional\n")
    _stringBuilder.append("            FROM DbRemoteAccountContract\n")
    _stringBuilder.append("                LEFT JOIN DbPaymentPlan ON DbRemoteAccountContract.paymentPlanId = DbPaymentPlan.id\n")
    _stringBuilder.append("                LEFT JOIN DbRemoteAccount ON DbRemoteAccountContract.remoteAccountId = DbRemoteAccount.id\n")
    _stringBuilder.append("                LEFT JOIN DbClub ON DbRemoteAccount.homeClubId = DbClub.id\n")
    _stringBuilder.append("            WHERE\n")
    _stringBuilder.append("                DbRemoteAccountContract.isDeleted = 0\n")
    _stringBuilder.append("                AND DbRemoteAccount.id IS NOT NULL\n")
    _stringBuilder.append("                AND DbClub.id IS NOT NULL\n")
    _stringBuilder.append("                AND DbPaymentPlan.id IS NOT NULL \n")
    // The IN clause is left open so that the placeholders can be appended after it.
    _stringBuilder.append("                AND DbRemoteAccountContract.status IN (")
    val _inputSize: Int = statuses.size
    // Writes one comma-separated "?" per status. Three statuses give "?,?,?", and an empty list
    // gives nothing between the parentheses.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                ")
    val _sql: String = _stringBuilder.toString()
    // Lists every table the query reads, so that a write to any of them triggers a re-run.
    return RxRoom.createObservable(__db, false, arrayOf("DbRemoteAccountContract", "DbPaymentPlan", "DbRemoteAccount", "DbClub")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indices start at 1. The statuses are bound in list order to match the
        // placeholders, for example "a","b" go to indices 1 and 2.
        var _argIndex: Int = 1
        for (_item: String in statuses) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<RemoteAccountContract> = mutableListOf()
        while (_stmt.step()) {
          // Columns are read by position, following the SELECT list: id is 0, name 1, status 2,
          // the commitment days and months 3 and 4, payment 5, currencyIso 6, the dates 7 to 9,
          // homeClubName 10 and isAdditional 11. Reordering the SELECT requires updating these
          // indices.
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpName: String = _stmt.getText(1)
          val _tmpStatus: String = _stmt.getText(2)
          // Stored integers are narrowed to Int with toInt.
          val _tmpCommitmentPeriodDays: Int = _stmt.getLong(3).toInt()
          val _tmpCommitmentPeriodMonths: Int = _stmt.getLong(4).toInt()
          val _tmpPayment: String = _stmt.getText(5)
          val _tmpCurrencyIso: String = _stmt.getText(6)
          val _tmpStartDate: String? = if (_stmt.isNull(7)) null else _stmt.getText(7)
          val _tmpCancelDate: String? = if (_stmt.isNull(8)) null else _stmt.getText(8)
          val _tmpEndDate: String? = if (_stmt.isNull(9)) null else _stmt.getText(9)
          // The club row is known to exist, but its name column is still treated as possibly NULL.
          val _tmpHomeClubName: String? = if (_stmt.isNull(10)) null else _stmt.getText(10)
          val _tmp: Int = _stmt.getLong(11).toInt()
          // Any non-zero stored value maps to true.
          val _tmpIsAdditional: Boolean = _tmp != 0
          _result.add(
            RemoteAccountContract(
              _tmpId, _tmpName, _tmpStatus, _tmpCommitmentPeriodDays, _tmpCommitmentPeriodMonths,
              _tmpPayment, _tmpCurrencyIso, _tmpStartDate, _tmpCancelDate, _tmpEndDate,
              _tmpHomeClubName, _tmpIsAdditional,
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccountContract"
      // Runs once as a read-only query outside a transaction, with no table observation.
      return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // An empty table yields a single NULL from MAX, which becomes null here so that the Maybe
        // completes empty. Otherwise it emits the largest timestamp.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    // Deletes every contract row, including soft-deleted ones.
    val _sql: String = "DELETE FROM DbRemoteAccountContract"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun clearDeleted() {
    // Purges only the rows flagged isDeleted = 1, so that live contracts stay in place.
    val _sql: String = "DELETE FROM DbRemoteAccountContract WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun insertAll(accounts: List<DbRemoteAccountContract>) {
    // The whole batch is inserted within one transaction, and rows whose ids already exist are
    // replaced.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbRemoteAccountContract.insert(_connection, accounts)
      Unit
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column binds directly as a long or as text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
