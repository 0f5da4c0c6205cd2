/*
 * Stores and reads remote account contracts in SQLite through Room's connection API. Writes
 * (insertAll, clear, clearDeleted) block the calling thread and run inside a write transaction.
 * Reads are returned as RxJava streams that run their SQL on subscription. insertAll binds each
 * entity through the shared insert adapter, and loadByStatuses joins each contract to its payment
 * plan, account and club to build RemoteAccountContract rows. isDeleted works as a soft-delete
 * flag: inserts keep such rows, loadByStatuses skips them, and clearDeleted purges them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountContract
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Every method works through the one RoomDatabase passed in here.
 */
public class DbRemoteAccountContractDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbRemoteAccountContractDao {
  private val db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; it prepares the insert statement and
   * calls bind once for each entity.
   */
  private val insertAdapterOfDbRemoteAccountContract: EntityInsertAdapter<DbRemoteAccountContract>
  init {
    this.db = __db
    this.insertAdapterOfDbRemoteAccountContract = object : EntityInsertAdapter<DbRemoteAccountContract>() {
      // With OR REPLACE, a row whose key collides with an existing one replaces it, so re-syncing
      // the same contract overwrites it instead of failing. The eleven placeholders map one-to-one
      // to the bind indexes below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbRemoteAccountContract` (`id`,`timestamp`,`isDeleted`,`status`,`startDate`,`cancelDate`,`endDate`,`companyId`,`paymentPlanId`,`remoteAccountId`,`isAdditional`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbRemoteAccountContract) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Booleans are stored as 1 or 0 because loadByStatuses and clearDeleted compare against
        // these integers; reads treat any non-zero value as true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.status)
        // The three date strings are nullable and are bound as SQL NULL when absent;
        // loadByStatuses maps them back to null through isNull.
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
        statement.bindLong(8, entity.companyId)
        statement.bindLong(9, entity.paymentPlanId)
        statement.bindLong(10, entity.remoteAccountId)
        val _tmp_1: Int = if (entity.isAdditional) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
      }
    }
  }

  /**
   * Wipes every contract, deleted or not, in a write transaction on the calling thread; the
   * statement is closed in finally even if step throws.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM DbRemoteAccountContract"
    performBlocking<Unit>(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Purges only soft-deleted rows, where isDeleted was stored as 1; live contracts stay.
   */
  public override fun clearDeleted(): Unit {
    val _sql: String = "DELETE FROM DbRemoteAccountContract WHERE isDeleted = 1"
    performBlocking<Unit>(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction, so an exception partway rolls back the batch;
   * an empty list writes nothing.
   */
  public override fun insertAll(accounts: List<DbRemoteAccountContract>): Unit {
    performBlocking<Unit>(db, false, true) { _connection ->
      insertAdapterOfDbRemoteAccountContract.insert(_connection, accounts)
    }
  }

  /**
   * Emits the live contracts whose status is in statuses and re-queries whenever any of the four
   * joined tables changes. For example, statuses [A, B] builds IN (?,?), bound as 1=A and 2=B.
   */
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
    // The joins are LEFT, but the IS NOT NULL checks below drop any contract that lacks its plan,
    // account or club, so only fully linked contracts are returned.
    _stringBuilder.append("                LEFT JOIN DbPaymentPlan ON DbRemoteAccountContract.paymentPlanId = DbPaymentPlan.id\n")
    _stringBuilder.append("                LEFT JOIN DbRemoteAccount ON DbRemoteAccountContract.remoteAccountId = DbRemoteAccount.id\n")
    _stringBuilder.append("                LEFT JOIN DbClub ON DbRemoteAccount.homeClubId = DbClub.id\n")
    _stringBuilder.append("            WHERE\n")
    _stringBuilder.append("                DbRemoteAccountContract.isDeleted = 0\n")
    _stringBuilder.append("                AND DbRemoteAccount.id IS NOT NULL\n")
    _stringBuilder.append("                AND DbClub.id IS NOT NULL\n")
    _stringBuilder.append("                AND DbPaymentPlan.id IS NOT NULL \n")
    // With an empty statuses list this becomes IN (), which SQLite evaluates as false, so the
    // stream emits empty lists.
    _stringBuilder.append("                AND DbRemoteAccountContract.status IN (")
    val _inputSize: Int = statuses.size
    // One bind placeholder per requested status
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                ")
    val _sql: String = _stringBuilder.toString()
    // false means the query runs without a wrapping transaction. The table names form the
    // invalidation set: a change to any of them re-runs the query and emits a fresh list.
    return RxRoom.createObservable(db, false, arrayOf(
        "DbRemoteAccountContract",
        "DbPaymentPlan",
        "DbRemoteAccount",
        "DbClub")
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes are 1-based and follow list order, matching the placeholders appended
        // above. Duplicate statuses simply bind the same value twice.
        var _argIndex: Int = 1
        for (_item: String in statuses) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: List<RemoteAccountContract>
        // These ordinals are fixed to the SELECT column order, so reordering or adding a selected
        // column requires updating these indexes.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfStatus: Int = 2
        val _columnIndexOfCommitmentPeriodDays: Int = 3
        val _columnIndexOfCommitmentPeriodMonths: Int = 4
        val _columnIndexOfPayment: Int = 5
        val _columnIndexOfCurrencyIso: Int = 6
        val _columnIndexOfStartDate: Int = 7
        val _columnIndexOfCancelDate: Int = 8
        val _columnIndexOfEndDate: Int = 9
        val _columnIndexOfHomeClubName: Int = 10
        val _columnIndexOfIsAdditional: Int = 11
        val _item_1: MutableList<RemoteAccountContract> = mutableListOf<RemoteAccountContract>()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          // name, status, payment and currencyIso are read without a null check because their
          // target properties are non-null Strings.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCommitmentPeriodDays: Int
          // SQLite integers come back as Long and are narrowed with toInt; values outside the Int
          // range would wrap.
          _tmpCommitmentPeriodDays = _stmt.getLong(_columnIndexOfCommitmentPeriodDays).toInt()
          val _tmpCommitmentPeriodMonths: Int
          _tmpCommitmentPeriodMonths = _stmt.getLong(_columnIndexOfCommitmentPeriodMonths).toInt()
          val _tmpPayment: String
          // payment holds DbPaymentPlan.value, read through its alias as text.
          _tmpPayment = _stmt.getText(_columnIndexOfPayment)
          val _tmpCurrencyIso: String
          _tmpCurrencyIso = _stmt.getText(_columnIndexOfCurrencyIso)
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          val _tmpCancelDate: String?
          if (_stmt.isNull(_columnIndexOfCancelDate)) {
            _tmpCancelDate = null
          } else {
            _tmpCancelDate = _stmt.getText(_columnIndexOfCancelDate)
          }
          val _tmpEndDate: String?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          }
          val _tmpHomeClubName: String?
          if (_stmt.isNull(_columnIndexOfHomeClubName)) {
            _tmpHomeClubName = null
          } else {
            _tmpHomeClubName = _stmt.getText(_columnIndexOfHomeClubName)
          }
          val _tmpIsAdditional: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAdditional).toInt()
          // Any non-zero value reads as true, mirroring the 1 or 0 that bind writes.
          _tmpIsAdditional = _tmp != 0
          _item_1.add(RemoteAccountContract(_tmpId, _tmpName, _tmpStatus, _tmpCommitmentPeriodDays,
              _tmpCommitmentPeriodMonths, _tmpPayment, _tmpCurrencyIso, _tmpStartDate,
              _tmpCancelDate, _tmpEndDate, _tmpHomeClubName, _tmpIsAdditional))
        }
        _result = _item_1
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccountContract"
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // MAX over an empty table still returns one row holding NULL. The isNull check turns that
        // into null, so the Maybe completes without a value; otherwise it emits the largest
        // timestamp, soft-deleted rows included.
        val _result: Long? = if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every column is a plain Long or String, or a Boolean
     * stored as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
