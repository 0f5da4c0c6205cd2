/*
 * Keeps equipment rows in the DbEquipment table. Whole lists are written in one transaction, and
 * conflicting rows are replaced. Reads come back as RxJava sources that stay in step with the
 * table. Rows flagged with isDeleted = 1 stay in the table but are left out of the per-club list
 * until a purge deletes them. Writes block the calling thread. The Flowable and Maybe query when
 * they are subscribed.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbEquipment
import io.reactivex.Maybe
import io.reactivex.Flowable
import kotlin.reflect.KClass

/**
 * Holds the database handle and one insert adapter. Both are set once in init and reused by every
 * call.
 */
@Suppress("UNCHECKED_CAST")
public class DbEquipmentDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbEquipmentDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbEquipment: EntityInsertAdapter<DbEquipment>

  init {
    this.__db = __db
    // Bind position n fills the n-th column listed in createQuery, so adding or moving a column
    // means changing both together.
    this.__insertAdapterOfDbEquipment = object : EntityInsertAdapter<DbEquipment>() {
      // If a new row conflicts with an existing one on a unique or primary key, OR REPLACE deletes
      // the old row and writes the new one, so writing the same key twice overwrites it.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbEquipment` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`name`,`quantity`) VALUES (?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbEquipment) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Booleans are stored as 0 or 1. Reads turn any nonzero value back into true.
        statement.bindLong(3, if (entity.isDeleted) 1L else 0L)
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.name)
        statement.bindLong(7, entity.quantity.toLong())
      }
    }
  }

  /**
   * Runs on the caller's thread as a write in one transaction (not read-only, in transaction). An
   * exception partway rolls back the whole list, and an empty list writes nothing.
   */
  public override fun insertAll(equipment: List<DbEquipment>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfDbEquipment.insert(_connection, equipment)
  }

  /**
   * The Flowable is tied to the DbEquipment table name. It re-runs this query and emits a fresh
   * list after each write that invalidates that table.
   */
  public override fun equipmentS(clubId: Long): Flowable<List<DbEquipment>> {
    val _sql: String = "SELECT * FROM DbEquipment WHERE clubId = ? AND isDeleted = 0"
    return createFlowable(__db, false, arrayOf("DbEquipment")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Column positions are looked up by name once per run, before any row is read. A name
        // missing from the SELECT * result throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _result: MutableList<DbEquipment> = mutableListOf()
        // A club with no live rows gives an empty list, not an empty stream.
        while (_stmt.step()) {
          val _item: DbEquipment
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          _item =
              DbEquipment(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpName,_tmpQuantity)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read or the mapping throws.
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbEquipment"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes only the rows that equipmentS already skips. clear drops every row whatever its flag.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) {
    _connection ->
    val _sql: String = "DELETE FROM DbEquipment WHERE isDeleted = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  // Completes empty when there is no row or the maximum is NULL
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> = createMaybe(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT MAX(timestamp) from DbEquipment where companyId = ?"
    // Uses a read-only connection with no transaction. SQL MAX over no matching rows still returns
    // one row holding NULL, so an unknown companyId goes through the isNull branch.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId)
      val _result: Long?
      if (_stmt.step()) {
        val _tmp: Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          // Result column indexes start at 0, while bind positions start at 1.
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * No converter classes need to be supplied for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
