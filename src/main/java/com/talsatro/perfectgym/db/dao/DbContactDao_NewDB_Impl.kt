/*
 * Implements the contact DAO on a Room database, reading and writing the DbContact table through
 * the androidx SQLite connection API. Each public method only chooses how the work runs, either
 * blocking inside a write transaction or as an RxJava source. It then hands a connection to a
 * private companion function that prepares, binds and steps the SQL. Inserts share one insert
 * adapter built in the constructor. Rows are soft-deleted through the isDeleted flag, so the read
 * query skips flagged rows and clearDeleted purges them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbContact
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DbContactDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbContactDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbContact: EntityInsertAdapter<DbContact>
  init {
    this.__db = __db
    this.__insertAdapterOfDbContact = object : EntityInsertAdapter<DbContact>() {
      // A row that collides on a key or unique constraint is deleted and replaced, so re-inserting
      // a stored contact overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbContact` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`name`,`email`,`phoneNumber`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and follow the column order of the INSERT above; reordering
      // either side shifts values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DbContact) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.name)
        statement.bindText(7, entity.email)
        statement.bindText(8, entity.phoneNumber)
      }
    }
  }

  /**
   * Blocks the caller and writes the whole list in one write transaction, so an exception on any
   * row rolls back the rows before it.
   */
  public override fun insertAll(contacts: List<DbContact>): Unit = performBlocking(__db, false,
      true) { _connection -> insertAllContacts(this, contacts, _connection) }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
      clearAllContacts(_connection) }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
      clearDeletedContacts(_connection) }

  /**
   * Emits the club's live contacts on subscription and again whenever a write invalidates the
   * DbContact table, re-running the query each time.
   */
  public override fun contactS(clubId: Long): Observable<List<DbContact>> =
      RxRoom.createObservable(__db, false, arrayOf("DbContact")) { _connection ->
      contactsForClub(clubId, _connection) }

  /**
   * Read-only and not wrapped in a transaction; a null from the query gives a Maybe that completes
   * without a value.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> =
      RxRoom.createMaybe(__db, true, false) { _connection ->
      maxContactTimestamp(companyId, _connection) }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun insertAllContacts(
      impl: DbContactDao_NewDB_Impl,
      contacts: List<DbContact>,
      connection: SQLiteConnection,
    ): Unit {
      impl.__insertAdapterOfDbContact.insert(connection, contacts)
      return Unit
    }

    private fun clearAllContacts(connection: SQLiteConnection): Unit {
      connection.prepare("DELETE FROM DbContact").use { _stmt ->
        _stmt.step()
      }
      return Unit
    }

    /**
     * Removes only rows flagged isDeleted = 1, unlike the unfiltered DELETE in clearAllContacts.
     */
    private fun clearDeletedContacts(connection: SQLiteConnection): Unit {
      connection.prepare("DELETE FROM DbContact WHERE isDeleted = 1").use { _stmt ->
        _stmt.step()
      }
      return Unit
    }

    private fun contactsForClub(clubId: Long, connection: SQLiteConnection): List<DbContact> {
      // Soft-deleted contacts are left out; a club with none yields an empty list.
      val _sql: String = "SELECT * FROM DbContact WHERE clubId = ? AND isDeleted = 0"
      return connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Indexes are resolved by name once, before the loop, because SELECT * positions come from
        // the table schema; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _result: MutableList<DbContact> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpDeleted: Boolean
          val _tmp: Int
          // Any nonzero value reads as true, so a stored 2 would also mark the contact deleted.
          _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp != 0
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
          _result.add(DbContact(id = _tmpId, timestamp = _tmpTimestamp, isDeleted = _tmpDeleted,
              clubId = _tmpClubId, companyId = _tmpCompanyId, name = _tmpName, email = _tmpEmail,
              phoneNumber = _tmpPhoneNumber))
        }
        _result
      }
    }

    private fun maxContactTimestamp(companyId: Long, connection: SQLiteConnection): Long? {
      // MAX always returns one row. For a company with no contacts its value is NULL, which
      // becomes null below and an empty Maybe.
      val _sql: String = "SELECT MAX(timestamp) from DbContact where companyId = ?"
      return connection.prepare(_sql).use { _stmt ->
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
          // Reached only if the statement yields no row at all.
          _result = null
        }
        _result
      }
    }
  }
}
