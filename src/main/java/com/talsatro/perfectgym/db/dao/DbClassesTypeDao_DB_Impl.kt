/*
 * Implements DbClassesTypeDao by hand. Reads run through RxRoom.createMaybe on a read-only
 * connection, and inserts and deletes run through performBlocking inside a write transaction; each
 * public method passes the borrowed connection to a private exec method. Each exec method prepares
 * its SQL, binds the arguments, steps, and closes the statement in finally. The insert adapter
 * supplies the statement and binding for bulk inserts.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbClassesType
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress("ktlint")
public class DbClassesTypeDao_DB_Impl(
  __db: RoomDatabase,
) : DbClassesTypeDao {
  /**
   * Database supplying every connection; it is assigned once in init.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesType: DbClassesTypeInsertAdapter = DbClassesTypeInsertAdapter()

  init {
    this.__db = __db
  }

  /**
   * Synchronous batch insert in one transaction; rows that conflict are replaced through the
   * adapter's INSERT OR REPLACE.
   */
  public override fun insertAll(classesTypes: List<DbClassesType>) {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> execInsertAll(_connection, classesTypes) }
  }

  /**
   * clubId goes to execQueryTypesByCompany, which uses it both to find the company and to require
   * classes at that club.
   */
  public override fun load(clubId: Long): Maybe<List<DbClassesType>> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> execQueryTypesByCompany(clubId, _connection) }
  }

  public override fun clear() {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> execClear(_connection) }
  }

  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> execClearDeleted(_connection) }
  }

  /**
   * Emits the company's newest timestamp, or completes empty when the company has no types.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> execQueryMaxTimestamp(companyId, _connection) }
  }

  private fun execInsertAll(connection: SQLiteConnection, classesTypes: List<DbClassesType>): Unit {
    __insertAdapterOfDbClassesType.insert(connection, classesTypes)
  }

  private fun execQueryMaxTimestamp(companyId: Long, connection: SQLiteConnection): Long? {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesType where companyId = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // MAX returns one row even with no matches; its NULL becomes a null result, which the Maybe
      // treats as no value.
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

  private fun execQueryTypesByCompany(clubId: Long, connection: SQLiteConnection): List<DbClassesType> {
    // The club id fills two placeholders: the company lookup, and the correlated EXISTS that ties
    // each type to a non-deleted class at the same club. EXISTS only tests for a match, so a type
    // with many classes still appears once.
    val _sql: String = """SELECT * FROM DbClassesType
            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = ?)
            AND isDeleted = 0
            AND isAvailableInMobileApp = 1
            AND EXISTS
            (SELECT * FROM DbClasses
                WHERE DbClasses.isDeleted = 0
                AND DbClasses.classesTypeId = DbClassesType.id
                AND DbClasses.clubId = ?)"""
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Both positions receive the same clubId because :clubId appears twice in the DAO query.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, clubId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, clubId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
      // Column positions are resolved by name once; getColumnIndexOrThrow throws if any of the
      // eight columns is missing from the result.
      val _columnIndexOfIsAvailableInMobileApp: Int = getColumnIndexOrThrow(_stmt,
          "isAvailableInMobileApp")
      val _result: MutableList<DbClassesType> = mutableListOf<DbClassesType>()
      while (_stmt.step()) {
        val _item: DbClassesType
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpCompanyId: Long
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        // Both integer flags map to Boolean as non-zero means true; after the WHERE clause,
        // isDeleted is always false here and isAvailableInMobileApp is always true.
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp != 0
        val _tmpPhotoUrl: String?
        if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null
        } else {
          _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
        }
        val _tmpIsAvailableInMobileApp: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailableInMobileApp).toInt()
        _tmpIsAvailableInMobileApp = _tmp_1 != 0
        // The arguments are positional, so their order must track the DbClassesType constructor.
        _item =
            DbClassesType(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpName,_tmpDescription,_tmpIsDeleted,_tmpPhotoUrl,_tmpIsAvailableInMobileApp)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun execClear(connection: SQLiteConnection): Unit {
    val _sql: String = "DELETE FROM DbClassesType"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // A single step runs the DELETE.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun execClearDeleted(connection: SQLiteConnection): Unit {
    // Removes only soft-deleted types and leaves active ones.
    val _sql: String = "DELETE FROM DbClassesType WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
