/*
 * Implements DbPushNotificationDao on a Room database by running fixed SQL against the
 * DbPushNotification table. Each public method hands a companion run* entry point to a Room
 * helper. Writes go through performBlocking as write transactions. Single-value reads go through
 * RxRoom.createMaybe as read-only work. List reads go through RxRoom.createObservable, which
 * re-runs the query when that table changes. The run* functions forward to private *_Impl
 * functions that prepare a statement, bind arguments, step it and close it in a finally block.
 * Inserts share one adapter built in init, whose column mapping mirrors the row-to-object mapping
 * used by the readers.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbPushNotification
import kotlin.reflect.KClass
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import io.reactivex.Maybe
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "DEPRECATION")
class DbPushNotificationDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbPushNotificationDao {
  /**
   * Created once per DAO instance in init; the companion functions have no instance of their own,
   * so they reach it through the _this argument of insertAll_Impl.
   */
  private val __insertAdapterOfDbPushNotification: EntityInsertAdapter<DbPushNotification>

  init {
    this.__insertAdapterOfDbPushNotification = object : EntityInsertAdapter<DbPushNotification>() {
      // OR REPLACE means a row that collides with an existing key or unique value replaces the
      // stored row instead of failing, so a later duplicate in one insertAll list overwrites an
      // earlier one. The eight placeholders are bound by position in bind below, so the column
      // order here must match those indices.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPushNotification` (`id`,`companyId`,`content`,`sentDate`,`subject`,`isDeleted`,`timestamp`,`isRead`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbPushNotification) {
        // Placeholder indices are 1-based and follow the column list above: 1 is id, 2 is
        // companyId, and so on up to 8 for isRead.
        statement.bindLong(1, entity.id)
        val _tmpCompanyId: Long? = entity.companyId
        // Nullable fields need an explicit NULL bind because bindLong and bindText take non-null
        // values; sentDate and timestamp are non-null and bound directly.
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
        statement.bindText(4, entity.sentDate)
        val _tmpSubject: String? = entity.subject
        if (_tmpSubject == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSubject)
        }
        // Booleans are stored as integers, true as 1 and false as 0; the isDeleted = 1 delete and
        // the isDeleted = 0 filters in the queries rely on exactly these values.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.timestamp)
        val _tmp_1: Int = if (entity.isRead) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
  }

  public override fun clear() {
    // Arguments mean not read-only and in a transaction, so the delete runs as a write transaction
    // and blocks the calling thread until it finishes.
    performBlocking(__db, false, true) { runClear(it) }
  }

  public override fun clearDeleted() {
    performBlocking(__db, false, true) { runClearDeleted(it) }
  }

  public override fun clearOutdated(threshold: String) {
    performBlocking(__db, false, true) { runClearOutdated(threshold, it) }
  }

  public override fun insertAll(notifications: List<DbPushNotification>) {
    // this is passed so the static entry point can reach the instance's insert adapter; the whole
    // list is inserted inside one transaction.
    performBlocking(__db, false, true) { runInsertAll(this, notifications, it) }
  }

  public override fun load(id: Long): Maybe<DbPushNotification> {
    val db: RoomDatabase = __db
    val block = { c: SQLiteConnection -> runLoad(id, c) }
    // Read-only work outside a transaction; the block returns null when no non-deleted row has
    // this id, and the Maybe then completes without a value.
    return RxRoom.createMaybe(__db, true, false, block)
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val db: RoomDatabase = __db
    val block = { c: SQLiteConnection -> runLoadMaxTimestamp(c) }
    // On an empty table MAX yields a NULL, so this Maybe completes without a value rather than
    // emitting 0.
    return RxRoom.createMaybe(__db, true, false, block)
  }

  public override fun loadUnreadNotificationsNumber(): Maybe<Int> {
    val db: RoomDatabase = __db
    // COUNT(*) always yields one row, so an empty table emits 0 rather than an empty Maybe.
    val block = { c: SQLiteConnection -> runLoadUnreadNotificationsNumber(c) }
    return RxRoom.createMaybe(__db, true, false, block)
  }

  public override fun markAllAsRead() {
    performBlocking(__db, false, true) { runMarkAllAsRead(it) }
  }

  public override fun markAsRead(id: Long) {
    performBlocking(__db, false, true) { runMarkAsRead(id, it) }
  }

  public override fun pushNotificationS(id: Long): Observable<List<DbPushNotification>> {
    // Emits the list when subscribed and again whenever Room sees DbPushNotification modified, for
    // example after markAsRead. Because of LIMIT 1 the list holds zero or one entry.
    return RxRoom.createObservable(__db, false, arrayOf("DbPushNotification")) { runPushNotificationS(id, it) }
  }

  public override fun pushNotificationsS(): Observable<List<DbPushNotification>> {
    return RxRoom.createObservable(__db, false, arrayOf("DbPushNotification")) { runPushNotificationsS(it) }
  }

  public companion object {
    /**
     * Empty because every field maps straight to a SQLite integer or text value without a type
     * converter.
     */
    final val requiredConverters: List<KClass<*>>
      get() = emptyList()

    // Entry points for the query blocks run by the invoker classes
    @JvmStatic
    public fun runMarkAsRead(id: Long, _connection: SQLiteConnection) {
      markAsRead_Impl(_connection, id)
    }

    @JvmStatic
    public fun runClear(_connection: SQLiteConnection) {
      clear_Impl(_connection)
    }

    @JvmStatic
    public fun runClearOutdated(threshold: String, _connection: SQLiteConnection) {
      clearOutdated_Impl(_connection, threshold)
    }

    @JvmStatic
    public fun runMarkAllAsRead(_connection: SQLiteConnection) {
      markAllAsRead_Impl(_connection)
    }

    @JvmStatic
    public fun runClearDeleted(_connection: SQLiteConnection) {
      clearDeleted_Impl(_connection)
    }

    @JvmStatic
    public fun runLoadUnreadNotificationsNumber(_connection: SQLiteConnection): Int? {
      return loadUnreadNotificationsNumber_Impl(_connection)
    }

    @JvmStatic
    public fun runLoadMaxTimestamp(_connection: SQLiteConnection): Long? {
      return loadMaxTimestamp_Impl(_connection)
    }

    @JvmStatic
    public fun runInsertAll(
      _this: DbPushNotificationDao_NewDB_Impl,
      notifications: List<DbPushNotification>,
      _connection: SQLiteConnection,
    ) {
      insertAll_Impl(_connection, _this, notifications)
    }

    @JvmStatic
    public fun runLoad(id: Long, _connection: SQLiteConnection): DbPushNotification? {
      return load_Impl(_connection, id)
    }

    @JvmStatic
    public fun runPushNotificationS(id: Long, _connection: SQLiteConnection): List<DbPushNotification> {
      return pushNotificationS_Impl(_connection, id)
    }

    @JvmStatic
    public fun runPushNotificationsS(_connection: SQLiteConnection): List<DbPushNotification> {
      return pushNotificationsS_Impl(_connection)
    }

    private final fun clear_Impl(_connection: SQLiteConnection) {
      // No WHERE clause, so every row is removed, whatever its isRead or isDeleted value.
      val _sql: String = "DELETE FROM DbPushNotification"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the statement, and the finally block closes it even when step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private final fun clearDeleted_Impl(_connection: SQLiteConnection) {
      // Matches only the value 1 that bind writes for isDeleted = true.
      val _sql: String = "DELETE FROM DbPushNotification WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private final fun clearOutdated_Impl(_connection: SQLiteConnection, threshold: String) {
      // Rows whose sentDate equals the threshold are deleted too. The threshold is bound as text,
      // so the cut-off follows SQLite's comparison of the stored values against that string, not
      // any date parsing in this code.
      val _sql: String = "DELETE FROM DbPushNotification WHERE sentDate <= ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, threshold)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private final fun insertAll_Impl(
      _connection: SQLiteConnection,
      _this: DbPushNotificationDao_NewDB_Impl,
      notifications: List<DbPushNotification>,
    ) {
      // The adapter binds and steps its INSERT once per element, so an empty list writes nothing.
      _this.__insertAdapterOfDbPushNotification.insert(_connection, notifications)
    }

    private final fun load_Impl(_connection: SQLiteConnection, id: Long): DbPushNotification? {
      // Rows flagged deleted are excluded, so a deleted id yields null just like an id that was
      // never stored.
      val _sql: String = "SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are located by name in the SELECT * result, so the table's column order does not
        // matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _result: DbPushNotification?
        if (_stmt.step()) {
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
          // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          _result = DbPushNotification(_tmpId, _tmpCompanyId, _tmpContent, _tmpSentDate, _tmpSubject, _tmpIsDeleted, _tmpTimestamp, _tmpIsRead)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private final fun loadMaxTimestamp_Impl(_connection: SQLiteConnection): Long? {
      // MAX over zero rows still returns one row holding NULL, which the isNull check below turns
      // into null.
      val _sql: String = "SELECT MAX(timestamp) from DbPushNotification"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _columnIndex: Int = 0
          if (_stmt.isNull(_columnIndex)) {
            _result = null
          } else {
            _result = _stmt.getLong(_columnIndex)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private final fun loadUnreadNotificationsNumber_Impl(_connection: SQLiteConnection): Int? {
      // Counts every row with isRead = 0 and has no isDeleted filter, so unread rows flagged
      // deleted are included in the number.
      val _sql: String = "SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _columnIndex: Int = 0
          if (_stmt.isNull(_columnIndex)) {
            _result = null
          } else {
            // SQLite returns the count as a long; toInt narrows it for the Int result.
            _result = _stmt.getLong(_columnIndex).toInt()
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private final fun markAllAsRead_Impl(_connection: SQLiteConnection) {
      // Has no WHERE clause, so every row is updated, including those flagged deleted; afterwards
      // the unread count query returns 0.
      val _sql: String = "UPDATE DbPushNotification SET isRead = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private final fun markAsRead_Impl(_connection: SQLiteConnection, id: Long) {
      // An id with no matching row updates nothing and raises no error.
      val _sql: String = "UPDATE DbPushNotification SET isRead = 1 WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private final fun pushNotificationS_Impl(_connection: SQLiteConnection, id: Long):
        List<DbPushNotification> {
      // Uses the same filter as load_Impl but returns a list for the Observable, which is empty
      // when the id is missing or flagged deleted.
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
        // The loop is written for any number of rows, but LIMIT 1 stops it after one.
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
          _item = DbPushNotification(_tmpId, _tmpCompanyId, _tmpContent, _tmpSentDate, _tmpSubject,
              _tmpIsDeleted, _tmpTimestamp, _tmpIsRead)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private final fun pushNotificationsS_Impl(_connection: SQLiteConnection):
        List<DbPushNotification> {
      // Ascending order by the stored sentDate values; rows with equal sentDate have no defined
      // order among themselves.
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
          _item = DbPushNotification(_tmpId, _tmpCompanyId, _tmpContent, _tmpSentDate, _tmpSubject,
              _tmpIsDeleted, _tmpTimestamp, _tmpIsRead)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
