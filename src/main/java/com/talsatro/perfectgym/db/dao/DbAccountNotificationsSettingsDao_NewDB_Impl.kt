/*
 * Keeps the account notification settings in a local SQLite table through Room and reads them
 * back. Writes go through an insert adapter built once in the constructor, and each row either
 * adds a new entry or replaces a conflicting one. The clear methods and insert block the calling
 * thread inside a write transaction. Reads come back as RxJava streams: an Observable of the
 * stored settings and a Maybe of the newest timestamp. Each companion helper prepares its own
 * statement, steps it and closes it in a finally block, so no statement outlives the call that
 * opened it.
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

@Suppress("ktlint:standard:max-line-length")
public class DbAccountNotificationsSettingsDao_NewDB_Impl : DbAccountNotificationsSettingsDao {
  /**
   * Database passed to every performBlocking and RxRoom call; all statements run on connections it
   * hands out.
   */
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private val __insertAdapterOfDbAccountNotificationsSettings:
      EntityInsertAdapter<DbAccountNotificationsSettings>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfDbAccountNotificationsSettings =
        object : EntityInsertAdapter<DbAccountNotificationsSettings>() {
          // OR REPLACE makes a row that conflicts with an existing one overwrite it instead of
          // failing the insert. The twelve placeholders follow the column order that bind uses.
          protected override fun createQuery(): String =
              """
              |INSERT OR REPLACE INTO `DbAccountNotificationsSettings` (`id`,`isClubNotificationsActive`,`isBookingsNotificationsActive`,`isClubGamesAndGoalsNotificationsActive`,`isDealsAndOffersNotificationsActive`,`isSmsNotificationsActive`,`isEmailNotificationsActive`,`isPushNotificationsChannelActive`,`isClassReminderActive`,`minutesBeforeClassReminderConfiguration`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)
              """.trimMargin()

          // Booleans are stored as 0 or 1, so isSmsNotificationsActive = true binds 1 to parameter
          // 6. Each parameter position must match the column list in createQuery.
          protected override fun bind(statement: SQLiteStatement, entity: DbAccountNotificationsSettings) {
            statement.bindLong(1, entity.id)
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
            // A null reminder is bound as SQL NULL rather than 0, so reading it back gives null
            // again. A value of 15 binds 15.
            val _tmp_8: Int? = entity.minutesBeforeClassReminderConfiguration
            if (_tmp_8 == null) {
              statement.bindNull(10)
            } else {
              statement.bindLong(10, _tmp_8.toLong())
            }
            statement.bindLong(11, entity.timestamp)
            val _tmp_9: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(12, _tmp_9.toLong())
          }
        }
  }

  /**
   * Blocks the caller and writes the whole list inside one write transaction (read-only false,
   * transaction true). An empty list writes no rows.
   */
  public override fun insert(settings: List<DbAccountNotificationsSettings>): Unit =
      performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbAccountNotificationsSettings.insert(_connection, settings)
  }

  /**
   * Read-only, with no transaction. The Maybe emits the largest timestamp, or completes empty when
   * queryMaxTimestamp returns null because the table has no rows. Rows flagged isDeleted still
   * count toward the maximum.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _functionReference: Function1<SQLiteConnection, Long?> =
        Companion::queryMaxTimestamp
    return RxRoom.createMaybe(__db, true, false, _functionReference)
  }

  /**
   * RxRoom runs selectAllSettings again each time the DbAccountNotificationsSettings table is
   * reported changed, so insert, clear and clearDeleted each lead to a fresh emission. Rows
   * flagged isDeleted are included here, unlike the privacy settings query.
   */
  public override fun accountNotificationSettingsS(): Observable<List<DbAccountNotificationsSettings>> {
    val _functionReference: Function1<SQLiteConnection,
        List<DbAccountNotificationsSettings>> = Companion::selectAllSettings
    return RxRoom.createObservable(__db, false, arrayOf("DbAccountNotificationsSettings"), _functionReference)
  }

  /**
   * Removes every row, deleted or not, in a blocking write transaction.
   */
  public override fun clear(): Unit =    performBlocking(__db, false, true) { _connection ->
    runClear(_connection)
  }

  /**
   * Removes only rows with isDeleted = 1; rows with 0 stay.
   */
  public override fun clearDeleted(): Unit =    performBlocking(__db, false, true) { _connection ->
    runClearDeleted(_connection)
  }

  public companion object {
    /**
     * Empty because every column maps directly to Long, Int or Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  
    /**
     * LIMIT 1 gives a list of zero or one element. With several rows present, no ORDER BY fixes
     * which one is returned.
     */
    internal fun selectAllSettings(_connection: SQLiteConnection): List<DbAccountNotificationsSettings> {
        val _sql: String = "SELECT * FROM DbAccountNotificationsSettings LIMIT 1"
        return selectAllSettingsQuery(_sql, _connection)
    }

  
    internal fun runClearDeleted(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbAccountNotificationsSettings WHERE isDeleted = 1"
      executeSql(_sql, _connection)
    }

  
    internal fun runClear(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbAccountNotificationsSettings"
      executeSql(_sql, _connection)
    }

  
    internal fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT max(timestamp) FROM DbAccountNotificationsSettings"
        return queryMaxTimestampSql(_sql, _connection)
    }
    
    
/**
 * A single step runs the DELETE. The statement is closed in finally even if step throws.
 */
private fun executeSql(sql: String, connection: SQLiteConnection) {
    val statement = connection.prepare(sql)
    try {
        statement.step()
    } finally {
        statement.close()
    }
}


/**
 * An aggregate without GROUP BY always yields exactly one row. The isNull check is what keeps an
 * empty table from reading as timestamp 0, which getLong would return for NULL.
 */
private fun queryMaxTimestampSql(sql: String, connection: SQLiteConnection): Long? {
    val statement = connection.prepare(sql)
    return try {
        // NULL when the table is empty
        if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
    } finally {
        statement.close()
    }
}


/**
 * Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
 * column is missing from the result.
 */
private fun selectAllSettingsQuery(sql: String, connection: SQLiteConnection): List<DbAccountNotificationsSettings> {
    val statement = connection.prepare(sql)
    return try {
        val id = getColumnIndexOrThrow(statement, "id")
        val isClubNotificationsActive = getColumnIndexOrThrow(statement, "isClubNotificationsActive")
        val isBookingsNotificationsActive = getColumnIndexOrThrow(statement, "isBookingsNotificationsActive")
        val isClubGamesAndGoalsNotificationsActive = getColumnIndexOrThrow(statement, "isClubGamesAndGoalsNotificationsActive")
        val isDealsAndOffersNotificationsActive = getColumnIndexOrThrow(statement, "isDealsAndOffersNotificationsActive")
        val isSmsNotificationsActive = getColumnIndexOrThrow(statement, "isSmsNotificationsActive")
        val isEmailNotificationsActive = getColumnIndexOrThrow(statement, "isEmailNotificationsActive")
        val isPushNotificationsChannelActive = getColumnIndexOrThrow(statement, "isPushNotificationsChannelActive")
        val isClassReminderActive = getColumnIndexOrThrow(statement, "isClassReminderActive")
        val minutesBeforeClassReminderConfiguration = getColumnIndexOrThrow(statement, "minutesBeforeClassReminderConfiguration")
        val timestamp = getColumnIndexOrThrow(statement, "timestamp")
        val isDeleted = getColumnIndexOrThrow(statement, "isDeleted")
        val result = ArrayList<DbAccountNotificationsSettings>()
        while (statement.step()) {
            val _item: DbAccountNotificationsSettings
            val tmpId: Long
            tmpId = statement.getLong(id)
            val tmpIsClubNotificationsActive: Boolean
            val _tmp: Int
            // Any nonzero value reads as true: 1 gives true, 0 gives false.
            _tmp = (statement.getLong(isClubNotificationsActive)).toInt()
            tmpIsClubNotificationsActive = _tmp != 0
            val tmpIsBookingsNotificationsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = (statement.getLong(isBookingsNotificationsActive)).toInt()
            tmpIsBookingsNotificationsActive = _tmp_1 != 0
            val tmpIsClubGamesAndGoalsNotificationsActive: Boolean
            val _tmp_2: Int
            _tmp_2 = (statement.getLong(isClubGamesAndGoalsNotificationsActive)).toInt()
            tmpIsClubGamesAndGoalsNotificationsActive = _tmp_2 != 0
            val tmpIsDealsAndOffersNotificationsActive: Boolean
            val _tmp_3: Int
            _tmp_3 = (statement.getLong(isDealsAndOffersNotificationsActive)).toInt()
            tmpIsDealsAndOffersNotificationsActive = _tmp_3 != 0
            val tmpIsSmsNotificationsActive: Boolean
            val _tmp_4: Int
            _tmp_4 = (statement.getLong(isSmsNotificationsActive)).toInt()
            tmpIsSmsNotificationsActive = _tmp_4 != 0
            val tmpIsEmailNotificationsActive: Boolean
            val _tmp_5: Int
            _tmp_5 = (statement.getLong(isEmailNotificationsActive)).toInt()
            tmpIsEmailNotificationsActive = _tmp_5 != 0
            val tmpIsPushNotificationsChannelActive: Boolean
            val _tmp_6: Int
            _tmp_6 = (statement.getLong(isPushNotificationsChannelActive)).toInt()
            tmpIsPushNotificationsChannelActive = _tmp_6 != 0
            val tmpIsClassReminderActive: Boolean
            val _tmp_7: Int
            _tmp_7 = (statement.getLong(isClassReminderActive)).toInt()
            tmpIsClassReminderActive = _tmp_7 != 0
            val tmpMinutesBeforeClassReminderConfiguration: Int?
            if (statement.isNull(minutesBeforeClassReminderConfiguration)) {
              tmpMinutesBeforeClassReminderConfiguration = null
            } else {
              tmpMinutesBeforeClassReminderConfiguration = (statement.getLong(minutesBeforeClassReminderConfiguration)).toInt()
            }
            val tmpTimestamp: Long
            tmpTimestamp = statement.getLong(timestamp)
            val tmpIsDeleted: Boolean
            val _tmp_8: Int
            _tmp_8 = (statement.getLong(isDeleted)).toInt()
            tmpIsDeleted = _tmp_8 != 0
            _item =
                DbAccountNotificationsSettings(tmpId,tmpIsClubNotificationsActive,tmpIsBookingsNotificationsActive,tmpIsClubGamesAndGoalsNotificationsActive,tmpIsDealsAndOffersNotificationsActive,tmpIsSmsNotificationsActive,tmpIsEmailNotificationsActive,tmpIsPushNotificationsChannelActive,tmpIsClassReminderActive,tmpMinutesBeforeClassReminderConfiguration,tmpTimestamp,tmpIsDeleted)
            result.add(_item)
        }
        // With no matching rows this is an empty list, never null.
        result
    } finally {
        statement.close()
    }
}
  }
}
