/*
 * Implements DbEquipmentDao with raw SQL on the Room connection. Writes run through
 * performBlocking as writable transactions. equipmentS is a Flowable that re-runs its
 * club-filtered query whenever the DbEquipment table changes. loadMaxTimestamp is a read-only
 * Maybe. The insert adapter and queryEquipment share the same seven columns, with isDeleted stored
 * as 0 or 1 and quantity widened to a long.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbEquipment
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass

class DbEquipmentDao_DB_Impl(
    private val __db: RoomDatabase
) : DbEquipmentDao {
  /**
   * INSERT OR REPLACE overwrites any existing row with the same id rather than failing.
   */
  private val __insertAdapterOfDbEquipment: EntityInsertAdapter<DbEquipment> = object :
      EntityInsertAdapter<DbEquipment>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbEquipment` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`name`,`quantity`) VALUES (?,?,?,?,?,?,?)"

    // Placeholder indices match the column order in createQuery, from 1 for id to 7 for quantity.
    protected override fun bind(statement: SQLiteStatement, entity: DbEquipment) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.timestamp)
      // true is stored as 1 and false as 0, matching the isDeleted filters used by the queries.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindLong(4, entity.clubId)
      statement.bindLong(5, entity.companyId)
      statement.bindText(6, entity.name)
      statement.bindLong(7, entity.quantity.toLong())
    }
  }

  /**
   * Deletes every equipment row, for every club and company.
   */
  public override fun clear() {
    performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
        deleteAllEquipment(_connection)
    }
  }

  public override fun clearDeleted() {
    performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
        deleteDeletedEquipment(_connection)
    }
  }

  /**
   * clubId is captured by the lambda, so each re-query after a table change uses the same club.
   */
  public override fun equipmentS(clubId: Long): Flowable<List<DbEquipment>> = RxRoom.createFlowable(__db,
      false, arrayOf("DbEquipment")) { _connection: SQLiteConnection ->
    queryEquipment(clubId, _connection)
  }

  public override fun insertAll(equipment: List<DbEquipment>) {
    performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
        insertAllEquipment(_connection, equipment)
    }
  }

  /**
   * Completes empty when no row has the given companyId, because queryMaxTimestamp then returns
   * null.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> =
      RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection
      ->
    queryMaxTimestamp(companyId, _connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Purges only soft-deleted rows, across all clubs.
   */
  private fun deleteDeletedEquipment(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM DbEquipment WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteAllEquipment(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM DbEquipment"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun queryEquipment(clubId: Long, _connection: SQLiteConnection): List<DbEquipment> {
    val _sql: String = "SELECT * FROM DbEquipment WHERE clubId = ? AND isDeleted = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bound before the column lookups; the single placeholder is at index 1.
      _stmt.bindLong(_argIndex, clubId)
      // Looking indices up by name makes the mapping independent of column order in SELECT *; a
      // missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
      val _result: MutableList<DbEquipment> = mutableListOf()
      while (_stmt.step()) {
        val _item: DbEquipment
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        // Any non-zero stored value reads as true.
        _tmpIsDeleted = _tmp != 0
        val _tmpClubId: Long
        _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
        val _tmpCompanyId: Long
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpQuantity: Int
        // The stored long is narrowed to Int.
        _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
        // Arguments are positional and must follow DbEquipment's parameter order.
        _item =
            DbEquipment(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpName,_tmpQuantity)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun insertAllEquipment(_connection: SQLiteConnection, equipment: List<DbEquipment>) {
    __insertAdapterOfDbEquipment.insert(_connection, equipment)
  }

  private fun queryMaxTimestamp(companyId: Long, _connection: SQLiteConnection): Long? {
    val _sql: String = "SELECT MAX(timestamp) from DbEquipment where companyId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId)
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
