/*
 * Implements DbContractChargeDao by running raw SQL on the Room database connection. Writes go
 * through performBlocking as writable transactions on the calling thread. Reads are wrapped in
 * RxRoom: a Flowable that re-queries whenever the DbContractCharge table changes, and a Maybe for
 * the newest timestamp. Rows are soft-deleted: a row with isDeleted set stays stored and is hidden
 * from contractChargesS until clearDeleted purges it. The insert adapter and queryContractCharges
 * map the same fourteen columns, with type converted through RoomConverters and isDeleted stored
 * as 0 or 1.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.ContractChargeType
import com.talsatro.perfectgym.data.DbContractCharge
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass

class DbContractChargeDao_NewDB_Impl(
    private val __db: RoomDatabase
) : DbContractChargeDao {
  /**
   * One converter instance serves both bind and queryContractCharges, so ContractChargeType is
   * written and read back through the same string mapping.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * INSERT OR REPLACE means a charge whose id already exists replaces the stored row entirely, so
   * re-inserting fresh data updates rows instead of failing on the key.
   */
  private val __insertAdapterOfDbContractCharge: EntityInsertAdapter<DbContractCharge> = object :
      EntityInsertAdapter<DbContractCharge>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbContractCharge` (`id`,`dueDate`,`amountGrossValue`,`amountGrossCurrency`,`toPayValue`,`toPayCurrency`,`description`,`type`,`contractId`,`accountId`,`companyId`,`remoteAccountId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder indices follow the column order in createQuery, from 1 for id to 14 for
    // isDeleted. Changing one side without the other stores values in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: DbContractCharge) {
      statement.bindLong(1, entity.id)
      val _tmpDueDate: String? = entity.dueDate
      // dueDate and description are the only nullable fields here, so they get bindNull when
      // absent. Every other text field is bound directly.
      if (_tmpDueDate == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpDueDate)
      }
      statement.bindText(3, entity.amountGrossValue)
      statement.bindText(4, entity.amountGrossCurrency)
      statement.bindText(5, entity.toPayValue)
      statement.bindText(6, entity.toPayCurrency)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpDescription)
      }
      // The enum is stored as text, and queryContractCharges turns it back with
      // fromStringToContractCharge.
      statement.bindText(8, __roomConverters.fromContractChargeToString(entity.type))
      statement.bindLong(9, entity.contractId)
      statement.bindLong(10, entity.accountId)
      statement.bindLong(11, entity.companyId)
      statement.bindLong(12, entity.remoteAccountId)
      statement.bindLong(13, entity.timestamp)
      // true is stored as 1 and false as 0, which are the values the isDeleted filters in
      // deleteDeletedCharges and queryContractCharges compare against.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(14, _tmp.toLong())
    }
  }

  /**
   * Removes every row, including rows that are not flagged as deleted, inside one writable
   * transaction.
   */
  public override fun clear() {
    performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
        deleteAllCharges(_connection)
    }
  }

  /**
   * Purges only the soft-deleted rows, which contractChargesS already hides.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
        deleteDeletedCharges(_connection)
    }
  }

  /**
   * Room tracks the listed table, so any insertAll, clear or clearDeleted triggers a fresh query
   * and a new emission of the non-deleted list.
   */
  public override fun contractChargesS(): Flowable<List<DbContractCharge>> = RxRoom.createFlowable(
    __db, false, arrayOf("DbContractCharge")) { _connection: SQLiteConnection ->
      queryContractCharges(_connection)
    }

  /**
   * The adapter binds and steps once per element in a single transaction, so an empty list writes
   * no rows.
   */
  public override fun insertAll(contractCharges: List<DbContractCharge>) {
    performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
        insertAllCharges(_connection, contractCharges)
    }
  }

  /**
   * Opened read-only. When queryMaxTimestamp returns null, the Maybe completes without a value
   * instead of emitting.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(__db, true,
      false) { _connection: SQLiteConnection ->
    queryMaxTimestamp(_connection)
  }

  public companion object {
    /**
     * The list is empty even though a RoomConverters instance is created directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  private fun deleteAllCharges(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM DbContractCharge"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // The finally block closes the statement even when step throws.
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteDeletedCharges(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM DbContractCharge WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun insertAllCharges(_connection: SQLiteConnection, contractCharges: List<DbContractCharge>) {
    __insertAdapterOfDbContractCharge.insert(_connection, contractCharges)
  }

  private fun queryContractCharges(_connection: SQLiteConnection): List<DbContractCharge> {
    // Only rows with isDeleted = 0 are returned, so soft-deleted charges never reach subscribers.
    val _sql: String = "SELECT * FROM DbContractCharge WHERE isDeleted = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indices are looked up by column name once, before the loop, so the column order produced
      // by SELECT * does not matter. A missing column throws here.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
      val _columnIndexOfAmountGrossValue: Int = getColumnIndexOrThrow(_stmt, "amountGrossValue")
      val _columnIndexOfAmountGrossCurrency: Int = getColumnIndexOrThrow(_stmt, "amountGrossCurrency")
      val _columnIndexOfToPayValue: Int = getColumnIndexOrThrow(_stmt, "toPayValue")
      val _columnIndexOfToPayCurrency: Int = getColumnIndexOrThrow(_stmt, "toPayCurrency")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfContractId: Int = getColumnIndexOrThrow(_stmt, "contractId")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _result: MutableList<DbContractCharge> = mutableListOf()
      // step returns false once the rows run out, so an empty table yields an empty list.
      while (_stmt.step()) {
        val _item: DbContractCharge
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDueDate: String?
        if (_stmt.isNull(_columnIndexOfDueDate)) {
          _tmpDueDate = null
        } else {
          _tmpDueDate = _stmt.getText(_columnIndexOfDueDate)
        }
        val _tmpAmountGrossValue: String
        _tmpAmountGrossValue = _stmt.getText(_columnIndexOfAmountGrossValue)
        val _tmpAmountGrossCurrency: String
        _tmpAmountGrossCurrency = _stmt.getText(_columnIndexOfAmountGrossCurrency)
        val _tmpToPayValue: String
        _tmpToPayValue = _stmt.getText(_columnIndexOfToPayValue)
        val _tmpToPayCurrency: String
        _tmpToPayCurrency = _stmt.getText(_columnIndexOfToPayCurrency)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfType)
        val _tmpType: ContractChargeType
        _tmpType = __roomConverters.fromStringToContractCharge(_tmp_1)
        val _tmpContractId: Long
        _tmpContractId = _stmt.getLong(_columnIndexOfContractId)
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        val _tmpCompanyId: Long
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
        val _tmpRemoteAccountId: Long
        _tmpRemoteAccountId = _stmt.getLong(_columnIndexOfRemoteAccountId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        // Any non-zero stored value reads as true.
        _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_2 != 0
        // Arguments are positional and must match the parameter order of DbContractCharge.
        _item =
            DbContractCharge(_tmpId,_tmpDueDate,_tmpAmountGrossValue,_tmpAmountGrossCurrency,_tmpToPayValue,_tmpToPayCurrency,_tmpDescription,_tmpType,_tmpContractId,_tmpAccountId,_tmpCompanyId,_tmpRemoteAccountId,_tmpTimestamp,_tmpIsDeleted)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
    // This query has no isDeleted filter, so soft-deleted rows still count. For timestamps 100 and
    // 250 the result is 250.
    val _sql: String = "SELECT MAX(timestamp) from DbContractCharge"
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
      return _result
    } finally {
      _stmt.close()
    }
  }
}
