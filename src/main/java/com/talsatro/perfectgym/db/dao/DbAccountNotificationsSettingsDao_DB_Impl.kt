/*
 * Implements DbAccountNotificationsSettingsDao on Room. An insert-or-replace adapter writes lists
 * of settings, and an Observable re-reads the first settings row whenever the table changes. A
 * Maybe reports the largest timestamp, and two deletes purge all rows or only those flagged
 * deleted. Eight notification flags and isDeleted are stored as 0/1 integers and the reminder
 * minutes as a nullable integer; the adapter's bind positions and the reader's column lookups must
 * match the column list. The observed query does not filter on isDeleted, so a row flagged deleted
 * is still emitted until clearDeleted removes it.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("unused", "UNCHECKED_CAST", "ConstPropertyName", "RemoveRedundantQualifierName")
public class DbAccountNotificationsSettingsDao_DB_Impl(
  __db: RoomDatabase,
) : DbAccountNotificationsSettingsDao {
  /**
   * Database handle used by every method to obtain connections; set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Created once and shared by every insert call; its column list fixes the bind positions.
   */
  private val __insertAdapterOfDbAccountNotificationsSettings: EntityInsertAdapter<DbAccountNotificationsSettings>

  init {
    this.__db = __db
    this.__insertAdapterOfDbAccountNotificationsSettings = object :
        EntityInsertAdapter<DbAccountNotificationsSettings>() {
      // OR REPLACE deletes an existing row that conflicts on a unique or primary key and writes
      // the new values, so re-sent settings overwrite the old row.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbAccountNotificationsSettings` (`id`,`isClubNotificationsActive`,`isBookingsNotificationsActive`,`isClubGamesAndGoalsNotificationsActive`,`isDealsAndOffersNotificationsActive`,`isSmsNotificationsActive`,`isEmailNotificationsActive`,`isPushNotificationsChannelActive`,`isClassReminderActive`,`minutesBeforeClassReminderConfiguration`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Twelve 1-based placeholders in createQuery order: id is 1, the eight flags are 2 to 9,
      // minutes 10, timestamp 11, isDeleted 12.
      override fun bind(statement: SQLiteStatement, entity: DbAccountNotificationsSettings) {
        statement.bindLong(1, entity.id)
        // Each Boolean flag is written as 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        val _tmp: Int = if (entity.isClubNotificationsActive) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.isBookingsNotificationsActive) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isClubGamesAndGoalsNotificationsActive) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isDealsAndOffersNotificationsActive) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isSmsNotificationsActive) 1 else 0
        statement.bindLong(6, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isEmailNotificationsActive) 1 else 0
        statement.bindLong(7, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isPushNotificationsChannelActive) 1 else 0
        statement.bindLong(8, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.isClassReminderActive) 1 else 0
        statement.bindLong(9, _tmp_7.toLong())
        val _tmpMinutesBeforeClassReminderConfiguration: Int? =
            entity.minutesBeforeClassReminderConfiguration
        // A missing reminder setting is stored as SQL NULL. Otherwise the Int is widened to Long,
        // so 30 is stored as 30.
        if (_tmpMinutesBeforeClassReminderConfiguration == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpMinutesBeforeClassReminderConfiguration.toLong())
        }
        statement.bindLong(11, entity.timestamp)
        val _tmp_8: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(12, _tmp_8.toLong())
      }
    }
  }

  /**
   * Blocks the caller and writes the whole list in one transaction, so a failure partway through
   * rolls back the rows already written.
   */
  override fun insert(settings: List<DbAccountNotificationsSettings>):
      Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
        __insertAdapterOfDbAccountNotificationsSettings.insert(_connection, settings)
      }

  /**
   * Emits on subscription and whenever Room sees a write to DbAccountNotificationsSettings. The
   * list holds at most one row because of LIMIT 1, with no ordering, and rows flagged deleted are
   * not excluded.
   */
  override fun accountNotificationSettingsS(): Observable<List<DbAccountNotificationsSettings>> {
    val _sql: String = "SELECT * FROM DbAccountNotificationsSettings LIMIT 1"
    val _tables: Array<String> = arrayOf("DbAccountNotificationsSettings")
    return RxRoom.createObservable(__db, false, _tables) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are found by name once per query run, because SELECT * does not fix column
        // order; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsClubNotificationsActive: Int = getColumnIndexOrThrow(_stmt,
            "isClubNotificationsActive")
        val _columnIndexOfIsBookingsNotificationsActive: Int = getColumnIndexOrThrow(_stmt,
            "isBookingsNotificationsActive")
        val _columnIndexOfIsClubGamesAndGoalsNotificationsActive: Int = getColumnIndexOrThrow(_stmt,
            "isClubGamesAndGoalsNotificationsActive")
        val _columnIndexOfIsDealsAndOffersNotificationsActive: Int = getColumnIndexOrThrow(_stmt,
            "isDealsAndOffersNotificationsActive")
        val _columnIndexOfIsSmsNotificationsActive: Int = getColumnIndexOrThrow(_stmt,
            "isSmsNotificationsActive")
        val _columnIndexOfIsEmailNotificationsActive: Int = getColumnIndexOrThrow(_stmt,
            "isEmailNotificationsActive")
        val _columnIndexOfIsPushNotificationsChannelActive: Int = getColumnIndexOrThrow(_stmt,
            "isPushNotificationsChannelActive")
        val _columnIndexOfIsClassReminderActive: Int = getColumnIndexOrThrow(_stmt,
            "isClassReminderActive")
        val _columnIndexOfMinutesBeforeClassReminderConfiguration: Int = getColumnIndexOrThrow(_stmt,
            "minutesBeforeClassReminderConfiguration")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbAccountNotificationsSettings> =
            mutableListOf<DbAccountNotificationsSettings>()
        while (_stmt.step()) {
          val _item: DbAccountNotificationsSettings
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsClubNotificationsActive: Boolean
          val _tmp: Int
          // 0 maps to false and any other stored value to true, the inverse of the adapter's 1/0
          // encoding.
          _tmp = _stmt.getLong(_columnIndexOfIsClubNotificationsActive).toInt()
          _tmpIsClubNotificationsActive = _tmp != 0
          val _tmpIsBookingsNotificationsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsBookingsNotificationsActive).toInt()
          _tmpIsBookingsNotificationsActive = _tmp_1 != 0
          val _tmpIsClubGamesAndGoalsNotificationsActive: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsClubGamesAndGoalsNotificationsActive).toInt()
          _tmpIsClubGamesAndGoalsNotificationsActive = _tmp_2 != 0
          val _tmpIsDealsAndOffersNotificationsActive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDealsAndOffersNotificationsActive).toInt()
          _tmpIsDealsAndOffersNotificationsActive = _tmp_3 != 0
          val _tmpIsSmsNotificationsActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSmsNotificationsActive).toInt()
          _tmpIsSmsNotificationsActive = _tmp_4 != 0
          val _tmpIsEmailNotificationsActive: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsEmailNotificationsActive).toInt()
          _tmpIsEmailNotificationsActive = _tmp_5 != 0
          val _tmpIsPushNotificationsChannelActive: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsPushNotificationsChannelActive).toInt()
          _tmpIsPushNotificationsChannelActive = _tmp_6 != 0
          val _tmpIsClassReminderActive: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsClassReminderActive).toInt()
          _tmpIsClassReminderActive = _tmp_7 != 0
          val _tmpMinutesBeforeClassReminderConfiguration: Int?
          if (_stmt.isNull(_columnIndexOfMinutesBeforeClassReminderConfiguration)) {
            _tmpMinutesBeforeClassReminderConfiguration = null
          } else {
            // Narrowed back to Int; values written by the adapter started as Int, so they
            // round-trip unchanged.
            _tmpMinutesBeforeClassReminderConfiguration =
                _stmt.getLong(_columnIndexOfMinutesBeforeClassReminderConfiguration).toInt()
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_8 != 0
          // Constructor arguments are positional and must follow the order of
          // DbAccountNotificationsSettings' parameters.
          _item = DbAccountNotificationsSettings(_tmpId,_tmpIsClubNotificationsActive,_tmpIsBookingsNotificationsActive,_tmpIsClubGamesAndGoalsNotificationsActive,_tmpIsDealsAndOffersNotificationsActive,_tmpIsSmsNotificationsActive,_tmpIsEmailNotificationsActive,_tmpIsPushNotificationsChannelActive,_tmpIsClassReminderActive,_tmpMinutesBeforeClassReminderConfiguration,_tmpTimestamp,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and outside a transaction. An empty table makes max return NULL, so the Maybe
   * completes with no value. Timestamps 40 and 90 give 90, including rows flagged deleted.
   */
  override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT max(timestamp) FROM DbAccountNotificationsSettings"
    return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else  {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every settings row in a blocking write transaction; observers of the table are then
   * re-queried and receive an empty list.
   */
  override fun clear() {
    val _sql: String = "DELETE FROM DbAccountNotificationsSettings"
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only rows whose isDeleted was stored as 1, the adapter's encoding of true.
   */
  override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbAccountNotificationsSettings WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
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
     * Empty because each column is read and written directly as a Long, an Int or a 0/1 Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
