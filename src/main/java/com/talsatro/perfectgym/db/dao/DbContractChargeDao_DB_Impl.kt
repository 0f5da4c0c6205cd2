/*
 * Implements the contract charge DAO against a Room database for the DbContractCharge table.
 * Writes run blocking inside a write transaction. The charge list is exposed as a Flowable that
 * re-queries when the table changes, and the newest timestamp comes back as a Maybe. Each public
 * method passes a connection to a companion function. Functions that need instance state take the
 * DAO as impl to reach the shared insert adapter and the RoomConverters instance. That instance
 * turns ContractChargeType into text on insert and back on read. Nullable dueDate and description
 * map to SQL NULL in both directions.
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

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DbContractChargeDao_DB_Impl(
  __db: RoomDatabase,
) : DbContractChargeDao {
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused by every insertAll; its bind reads the same converter
   * instance the read path uses.
   */
  private val __insertAdapterOfDbContractCharge: EntityInsertAdapter<DbContractCharge>

  private val __roomConverters: RoomConverters
  init {
    this.__db = __db
    this.__roomConverters = RoomConverters()
    this.__insertAdapterOfDbContractCharge = object : EntityInsertAdapter<DbContractCharge>() {
      // Conflicting rows are deleted and replaced rather than rejected, so charges already stored
      // are overwritten instead of raising a constraint error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbContractCharge` (`id`,`dueDate`,`amountGrossValue`,`amountGrossCurrency`,`toPayValue`,`toPayCurrency`,`description`,`type`,`contractId`,`accountId`,`companyId`,`remoteAccountId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbContractCharge) {
        statement.bindLong(1, entity.id)
        // bindText takes a non-null String, so a missing due date has to be bound as NULL
        // explicitly; the same holds for description.
        if (entity.dueDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.dueDate)
        }
        statement.bindText(3, entity.amountGrossValue)
        statement.bindText(4, entity.amountGrossCurrency)
        statement.bindText(5, entity.toPayValue)
        statement.bindText(6, entity.toPayCurrency)
        if (entity.description == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.description)
        }
        // The type column holds whatever text the converter produces; reads depend on
        // fromStringToContractCharge accepting that same text.
        statement.bindText(8, __roomConverters.fromContractChargeToString(entity.type))
        statement.bindLong(9, entity.contractId)
        statement.bindLong(10, entity.accountId)
        statement.bindLong(11, entity.companyId)
        statement.bindLong(12, entity.remoteAccountId)
        statement.bindLong(13, entity.timestamp)
        // Stored as 1 or 0 because SQLite lacks a boolean type.
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
      }
    }
  }

  /**
   * One write transaction for the whole list; the caller's thread blocks until it commits or
   * throws.
   */
  public override fun insertAll(contractCharges: List<DbContractCharge>): Unit =
      performBlocking(__db, false, true) { _connection ->
      insertAllCharges(this, contractCharges, _connection) }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
      clearAllCharges(_connection) }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
      clearDeletedCharges(_connection) }

  /**
   * Subscribers get the non-deleted charges at once and a fresh list after every write that
   * invalidates DbContractCharge.
   */
  public override fun contractChargesS(): Flowable<List<DbContractCharge>> =
      RxRoom.createFlowable(__db, false, arrayOf("DbContractCharge")) { _connection ->
      selectCharges(this, _connection) }

  /**
   * Read-only, outside a transaction; an empty table gives a Maybe with no value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(__db, true, false) {
      _connection -> maxChargeTimestamp(_connection) }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun insertAllCharges(
      impl: DbContractChargeDao_DB_Impl,
      contractCharges: List<DbContractCharge>,
      connection: SQLiteConnection,
    ): Unit {
      impl.__insertAdapterOfDbContractCharge.insert(connection, contractCharges)
      return Unit
    }

    private fun clearAllCharges(connection: SQLiteConnection): Unit {
      connection.prepare("DELETE FROM DbContractCharge").use { _stmt ->
        _stmt.step()
      }
      return Unit
    }

    private fun clearDeletedCharges(connection: SQLiteConnection): Unit {
      // Removes only rows flagged isDeleted = 1, while clearAllCharges above wipes the table.
      connection.prepare("DELETE FROM DbContractCharge WHERE isDeleted = 1").use { _stmt ->
        _stmt.step()
      }
      return Unit
    }

    /**
     * Takes the DAO because the companion otherwise has no access to the converter instance.
     */
    private fun selectCharges(
      impl: DbContractChargeDao_DB_Impl,
      connection: SQLiteConnection,
    ): List<DbContractCharge> {
      val _sql: String = "SELECT * FROM DbContractCharge WHERE isDeleted = 0"
      return connection.prepare(_sql).use { _stmt ->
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
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // A NULL in the database becomes a Kotlin null instead of being passed through getText.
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
          val _tmp_type: String
          _tmp_type = _stmt.getText(_columnIndexOfType)
          val _tmpType: ContractChargeType
          // The stored text is turned back into the enum through the same converter instance used
          // when binding.
          _tmpType = impl.__roomConverters.fromStringToContractCharge(_tmp_type)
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
          val _tmp: Int
          // Any nonzero value counts as deleted, although the WHERE clause already filters those
          // rows out.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _result.add(DbContractCharge(id = _tmpId, dueDate = _tmpDueDate, amountGrossValue =
              _tmpAmountGrossValue, amountGrossCurrency = _tmpAmountGrossCurrency, toPayValue =
              _tmpToPayValue, toPayCurrency = _tmpToPayCurrency, description = _tmpDescription,
              type = _tmpType, contractId = _tmpContractId, accountId = _tmpAccountId, companyId =
              _tmpCompanyId, remoteAccountId = _tmpRemoteAccountId, timestamp = _tmpTimestamp,
              isDeleted = _tmpIsDeleted))
        }
        _result
      }
    }

    private fun maxChargeTimestamp(connection: SQLiteConnection): Long? {
      // Covers every charge, soft-deleted ones included, since there is no WHERE clause. With no
      // rows, MAX still returns one row holding NULL, which is read as null below.
      val _sql: String = "SELECT MAX(timestamp) from DbContractCharge"
      return connection.prepare(_sql).use { _stmt ->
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
          // Reached only if stepping yields no row.
          _result = null
        }
        _result
      }
    }
  }
}
