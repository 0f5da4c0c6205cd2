/*
 * Implements DbContactDao over Room with fixed SQL on the DbContact table. Writes block the caller
 * through performBlocking inside a transaction. The per-club list is an RxRoom Observable that
 * queries again whenever DbContact changes, and the newest timestamp comes back as a Maybe. Reads
 * are narrowed by a bound id, clubId for the list and companyId for the timestamp, while both
 * clears act on the whole table. Soft-deleted rows are hidden from the list but still count toward
 * the timestamp until clearDeleted removes them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbContact
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

public class DbContactDao_DB_Impl(
  __db: RoomDatabase,
) : DbContactDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbContact: EntityInsertAdapter<DbContact>
  init {
    this.__db = __db
    this.__insertAdapterOfDbContact = object : EntityInsertAdapter<DbContact>() {
      // An upsert whose columns bind by position, so a new field must be added to both this column
      // list and bind with matching indices; a key clash replaces the stored row.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbContact` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`name`,`email`,`phoneNumber`) VALUES (?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbContact) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Stores isDeleted as 1 or 0; the reader maps any nonzero value back to true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        // name, email and phoneNumber are bound with bindText and have no null branch, so all
        // three must be non-null.
        statement.bindText(6, entity.name)
        statement.bindText(7, entity.email)
        statement.bindText(8, entity.phoneNumber)
      }
    }
  }

  /**
   * Runs in one transaction, so an exception partway through leaves none of the list stored.
   */
  public override fun insertAll(contacts: List<DbContact>): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    insertAllContacts(this, contacts, _connection)
  }

  /**
   * Emits a new list for this clubId whenever DbContact is invalidated, including after changes
   * that touch only other clubs' rows.
   */
  public override fun contactS(clubId: Long): Observable<List<DbContact>> = RxRoom.createObservable(__db, false, arrayOf("DbContact")) { _connection: SQLiteConnection ->
    selectActiveContactsByClub(_connection, clubId)
  }

  /**
   * Deletes the contacts of every club and company, not just one.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    deleteAllContacts(_connection)
  }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    clearDeletedContacts(_connection)
  }

  /**
   * The Maybe is empty when the company has no contacts, because MAX then returns NULL.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> selectMaxTimestampByCompany(_connection, companyId) }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun insertAllContacts(
      impl: DbContactDao_DB_Impl,
      contacts: List<DbContact>,
      _connection: SQLiteConnection,
    ) {
      impl.__insertAdapterOfDbContact.insert(_connection, contacts)
    }

    private fun selectActiveContactsByClub(_connection: SQLiteConnection,
      clubId: Long): List<DbContact> {
      // Selects only non-deleted contacts of the given club, in whatever order SQLite yields.
      val _sql: String = "SELECT * FROM DbContact WHERE clubId = ? AND isDeleted = 0"
      val _sql_1: String
      _sql_1 = _sql
      val _stmt: SQLiteStatement = _connection.prepare(_sql_1)
      try {
        // Placeholders are numbered from 1, and clubId fills the only one.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Each index is resolved once by name before stepping, and a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _result: MutableList<DbContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbContact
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
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          _item = DbContact(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpName,_tmpEmail,_tmpPhoneNumber)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAllContacts(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbContact"
      val _sql_1: String
      _sql_1 = _sql
      val _stmt: SQLiteStatement = _connection.prepare(_sql_1)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearDeletedContacts(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbContact WHERE isDeleted = 1"
      val _sql_1: String
      _sql_1 = _sql
      val _stmt: SQLiteStatement = _connection.prepare(_sql_1)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun selectMaxTimestampByCompany(_connection: SQLiteConnection,
      companyId: Long): Long? {
      // For example, company 7 with contact timestamps 40 and 90 gives 90. Soft-deleted rows are
      // included, and a company with no rows still yields one NULL row, so the result is null.
      val _sql: String = "SELECT MAX(timestamp) from DbContact where companyId = ?"
      val _sql_1: String
      _sql_1 = _sql
      val _stmt: SQLiteStatement = _connection.prepare(_sql_1)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
