/*
 * Stores account privacy settings in a local SQLite table through Room and exposes them to
 * callers. Inserts use an adapter built once in the constructor that replaces any conflicting row.
 * Writes and clears block the caller inside a write transaction. Reads return an Observable that
 * re-queries on table changes and a Maybe of the newest timestamp. The observed query skips rows
 * flagged isDeleted, while the timestamp query counts them, so the two can disagree about which
 * rows exist.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class DbAccountPrivacySettingsDao_DB_Impl : DbAccountPrivacySettingsDao {
  private val __db: RoomDatabase

  /**
   * Created once in the constructor and shared by every insert call.
   */
  private val __insertAdapterOfDbAccountPrivacySettings: EntityInsertAdapter<DbAccountPrivacySettings>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfDbAccountPrivacySettings =
        object : EntityInsertAdapter<DbAccountPrivacySettings>() {
          // OR REPLACE lets a row that conflicts with an existing one overwrite it. The six
          // placeholders follow the column order used in bind.
          protected override fun createQuery(): String = """
              |INSERT OR REPLACE INTO `DbAccountPrivacySettings` (`id`,`showUserClassBookings`,`showUserOnPerfectScoreLeaderboard`,`showUserOnClubGamesLeaderboards`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)
              """.trimMargin()

          // Flags are stored as 0 or 1, so showUserOnClubGamesLeaderboards = false binds 0 to
          // parameter 4. Positions must match createQuery.
          protected override fun bind(statement: SQLiteStatement,
              entity: DbAccountPrivacySettings) {
            statement.bindLong(1, entity.id)
            val _tmp: Int = if (entity.showUserClassBookings) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            val _tmp_1: Int = if (entity.showUserOnPerfectScoreLeaderboard) 1 else 0
            statement.bindLong(3, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.showUserOnClubGamesLeaderboards) 1 else 0
            statement.bindLong(4, _tmp_2.toLong())
            statement.bindLong(5, entity.timestamp)
            val _tmp_3: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(6, _tmp_3.toLong())
          }
        }
  }

  /**
   * Blocks the caller and writes the whole list in one write transaction. An empty list writes
   * nothing.
   */
  public override fun insert(settings: List<DbAccountPrivacySettings>): Unit =
      performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbAccountPrivacySettings.insert(_connection, settings)
  }

  /**
   * Re-runs selectPrivacySettings whenever the DbAccountPrivacySettings table is reported changed.
   * If the only stored row has isDeleted = 1, the emitted list is empty.
   */
  public override fun privacySettingsS(): Observable<List<DbAccountPrivacySettings>> {
    val _functionReference: Function1<SQLiteConnection, List<DbAccountPrivacySettings>> =
        Companion::selectPrivacySettings
    return RxRoom.createObservable(__db, false, arrayOf("DbAccountPrivacySettings"), _functionReference)
  }

  /**
   * Read-only, no transaction. The Maybe completes empty when the table has no rows.
   * Deleted-flagged rows still count toward the maximum because the query has no filter.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _functionReference: Function1<SQLiteConnection, Long?> =
        Companion::queryMaxTimestamp
    return RxRoom.createMaybe(__db, true, false, _functionReference)
  }

  /**
   * Deletes all rows regardless of the isDeleted flag.
   */
  public override fun clear(): Unit =    performBlocking(__db, false, true) { _connection ->
    runClear(_connection)
  }

  /**
   * Deletes only rows with isDeleted = 1.
   */
  public override fun clearDeleted(): Unit =      performBlocking(__db, false, true) { _connection ->
    runClearDeleted(_connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  
    internal fun selectPrivacySettings(_connection: SQLiteConnection):
        List<DbAccountPrivacySettings> {
        // Only rows with isDeleted = 0 are returned. LIMIT 1 gives at most one element, and
        // without an ORDER BY, which row is returned is not fixed.
        val _sql: String = "SELECT * FROM DbAccountPrivacySettings WHERE isDeleted = 0 LIMIT 1"
        return privacySettingsSQuery(_sql, _connection)
    }

  
    internal fun runClear(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbAccountPrivacySettings"
      executeSql(_sql, _connection)
    }

  
    internal fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT max(timestamp) FROM DbAccountPrivacySettings"
        return queryMaxTimestampSql(_sql, _connection)
    }

  
    internal fun runClearDeleted(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbAccountPrivacySettings WHERE isDeleted = 1"
      executeSql(_sql, _connection)
    }
    
    /**
     * One step runs the DELETE, and finally closes the statement even when step throws.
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
 * The aggregate returns one row even for an empty table. Without the isNull check, getLong would
 * report NULL as timestamp 0.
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
     * Column indexes are resolved by name before the loop, and a missing column throws.
     */
    private fun privacySettingsSQuery(sql: String, connection: SQLiteConnection):
        List<DbAccountPrivacySettings> {
    val statement = connection.prepare(sql)
    return try {
        val id = getColumnIndexOrThrow(statement, "id")
        val showUserClassBookings = getColumnIndexOrThrow(statement, "showUserClassBookings")
        val showUserOnPerfectScoreLeaderboard = getColumnIndexOrThrow(statement, "showUserOnPerfectScoreLeaderboard")
        val showUserOnClubGamesLeaderboards = getColumnIndexOrThrow(statement, "showUserOnClubGamesLeaderboards")
        val timestamp = getColumnIndexOrThrow(statement, "timestamp")
        val isDeleted = getColumnIndexOrThrow(statement, "isDeleted")
        val result = ArrayList<DbAccountPrivacySettings>()
        while (statement.step()) {
            val _item: DbAccountPrivacySettings
            val tmpId: Long
            tmpId = statement.getLong(id)
            val tmpShowUserClassBookings: Boolean
            val _tmp: Int
            // Nonzero reads as true: 1 gives true, 0 gives false.
            _tmp = (statement.getLong(showUserClassBookings)).toInt()
            tmpShowUserClassBookings = _tmp != 0
            val tmpShowUserOnPerfectScoreLeaderboard: Boolean
            val _tmp_1: Int
            _tmp_1 = (statement.getLong(showUserOnPerfectScoreLeaderboard)).toInt()
            tmpShowUserOnPerfectScoreLeaderboard = _tmp_1 != 0
            val tmpShowUserOnClubGamesLeaderboards: Boolean
            val _tmp_2: Int
            _tmp_2 = (statement.getLong(showUserOnClubGamesLeaderboards)).toInt()
            tmpShowUserOnClubGamesLeaderboards = _tmp_2 != 0
            val tmpTimestamp: Long
            tmpTimestamp = statement.getLong(timestamp)
            val tmpIsDeleted: Boolean
            val _tmp_3: Int
            _tmp_3 = (statement.getLong(isDeleted)).toInt()
            tmpIsDeleted = _tmp_3 != 0
            _item =
                DbAccountPrivacySettings(tmpId,tmpShowUserClassBookings,tmpShowUserOnPerfectScoreLeaderboard,tmpShowUserOnClubGamesLeaderboards,tmpTimestamp,tmpIsDeleted)
            result.add(_item)
        }
        // With no matching rows this returns an empty list, not null.
        result
    } finally {
        statement.close()
    }
}
  }
}
