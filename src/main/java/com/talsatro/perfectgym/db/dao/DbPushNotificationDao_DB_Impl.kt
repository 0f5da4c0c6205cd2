/*
 * Implements the push-notification DAO with Room's SQLite driver API. Writes (upsert, deletes,
 * read-flag updates) run blocking in a writable transaction. One-off reads return lazy RxJava
 * Maybes. The two list queries return Observables registered on the DbPushNotification table, so
 * they re-query after any write to it. The three row-reading methods repeat the same
 * column-to-entity decoding, and each needs the same nullability handling.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPushNotification
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("ConvertSecondaryConstructorToPrimary", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
class DbPushNotificationDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbPushNotificationDao {
  /**
   * Built once in init and reused for every insertAll call. It carries the upsert SQL and the
   * field-to-placeholder binding.
   */
  private val __insertAdapterOfDbPushNotification: EntityInsertAdapter<DbPushNotification>

  init {
    this.__insertAdapterOfDbPushNotification = object : EntityInsertAdapter<DbPushNotification>() {
      // The eight columns here must stay in the same order as the indices 1 to 8 used in bind
      // below.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPushNotification` (`id`,`companyId`,`content`,`sentDate`,`subject`,`isDeleted`,`timestamp`,`isRead`) VALUES (?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: DbPushNotification) {
        statement.bindLong(1, entity.id)
        // companyId, content and subject are nullable, so each is bound as SQL NULL when absent.
        // Binding null through bindLong or bindText is not possible with these non-null
        // parameters.
        val _tmpCompanyId: Long? = entity.companyId
        if (_tmpCompanyId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpCompanyId)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpContent)
        }
        // sentDate is non-null on the entity, so it is bound directly with no null check.
        statement.bindText(4, entity.sentDate)
        val _tmpSubject: String? = entity.subject
        if (_tmpSubject == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSubject)
        }
        // Booleans are stored as 1 or 0. The reads decode any non-zero value as true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.timestamp)
        val _tmp_1: Int = if (entity.isRead) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
  }

  override fun insertAll(notifications: List<DbPushNotification>) {
    // Runs writable (false) inside a transaction (true), so a failure part-way rolls back the
    // whole batch.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbPushNotification.insert(_connection, notifications)
    }
  }

  override fun clear() {
    val _sql: String = "DELETE FROM DbPushNotification"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbPushNotification WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun clearOutdated(threshold: String) {
    // The comparison is textual: with a fixed-width year-month-day format, an earlier date sorts
    // first. Rows sent exactly at the threshold are also removed because of <=.
    val _sql: String = "DELETE FROM DbPushNotification WHERE sentDate <= ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are 1-based, so the single argument binds at index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threshold)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun load(id: Long): Maybe<DbPushNotification> {
    val _sql: String = "SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ?"
    // Runs read-only (true) without a transaction (false) when subscribed. Returning null from the
    // block completes the Maybe empty.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name once per query, before stepping. If a column is
        // missing from the result, this throws instead of reading the wrong value.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        // Only one step is taken, so if several rows matched, only the first would be returned.
        if (_stmt.step()) {
          val _result: DbPushNotification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // companyId is read only when not NULL. Reading a NULL integer column with getLong would
          // give 0 and lose the distinction.
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_columnIndexOfCompanyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_columnIndexOfSentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Stored 1 decodes to true and 0 to false. Any other non-zero integer also becomes true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          // The arguments are positional, so their order must match the DbPushNotification
          // constructor.
          _result = DbPushNotification(_tmpId, _tmpCompanyId, _tmpContent, _tmpSentDate, _tmpSubject, _tmpIsDeleted,
              _tmpTimestamp, _tmpIsRead)
          _result
        } else {
          // No matching or undeleted row makes the Maybe complete without a value.
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  override fun pushNotificationS(id: Long): Observable<List<DbPushNotification>> {
    val _tablesNames: Array<String> = arrayOf("DbPushNotification")
    // The block re-runs each time Room sees DbPushNotification change, emitting a fresh list. The
    // false argument means the query runs outside a transaction.
    return RxRoom.createObservable(__db, false, _tablesNames) { _connection ->
      val _sql: String = "SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _result: MutableList<DbPushNotification> = mutableListOf()
        // LIMIT 1 caps this loop at one pass. The list holds zero or one element.
        while (_stmt.step()) {
          val _item: DbPushNotification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_columnIndexOfCompanyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_columnIndexOfSentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          _item = DbPushNotification(_tmpId, _tmpCompanyId, _tmpContent, _tmpSentDate, _tmpSubject, _tmpIsDeleted,
              _tmpTimestamp, _tmpIsRead)
          _result.add(_item)
        }
        // With no match, an empty list is emitted rather than nothing, so subscribers still get an
        // update.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun pushNotificationsS(): Observable<List<DbPushNotification>> {
    val _tablesNames: Array<String> = arrayOf("DbPushNotification")
    return RxRoom.createObservable(__db, false, _tablesNames) { _connection ->
      val _sql: String = "SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _result: MutableList<DbPushNotification> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPushNotification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_columnIndexOfCompanyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_columnIndexOfSentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          _item = DbPushNotification(_tmpId, _tmpCompanyId, _tmpContent, _tmpSentDate, _tmpSubject, _tmpIsDeleted,
              _tmpTimestamp, _tmpIsRead)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbPushNotification"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // MAX over an empty table returns a single NULL row, which maps to null and so to an empty
        // Maybe.
        if (_stmt.step()) {
          val _result: Long?
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
          _result
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  override fun loadUnreadNotificationsNumber(): Maybe<Int> {
    val _sql: String = "SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) always returns exactly one non-NULL row, so this Maybe emits 0 when nothing is
        // unread rather than completing empty.
        if (_stmt.step()) {
          val _result: Int?
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            // The 64-bit count is narrowed to Int to match the declared Maybe<Int>.
            _result = _stmt.getLong(0).toInt()
          }
          _result
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  override fun markAsRead(id: Long) {
    // An id that matches no row updates nothing and raises no error. Soft-deleted rows with that
    // id are marked as well, since isDeleted is not checked.
    val _sql: String = "UPDATE DbPushNotification SET isRead = 1 WHERE id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun markAllAsRead() {
    // Sets every row to read, including soft-deleted ones. Afterwards
    // loadUnreadNotificationsNumber yields 0 until new unread rows are inserted.
    val _sql: String = "UPDATE DbPushNotification SET isRead = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are used, because every column maps to a Long, String, Int or Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
