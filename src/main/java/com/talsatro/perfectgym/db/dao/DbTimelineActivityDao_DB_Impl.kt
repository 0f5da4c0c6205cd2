/*
 * Backs DbTimelineActivityDao with SQLite statements prepared on connections that Room supplies.
 * Writes block inside a transaction through performBlocking. loadMaxTimestamp is a one-shot Maybe,
 * and the two detail queries are Observables that re-run whenever DbTimelineActivity or
 * DbTrackingService changes. The companion's *Statement functions pin the SQL, and the *With
 * functions bind arguments, step through rows and close the statement in finally.
 * timelineActivityDetailsS assembles its SQL at call time, because the IN list needs one
 * placeholder per requested type.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.data.TimelineActivityDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
public class DbTimelineActivityDao_DB_Impl(
  private val `db`: RoomDatabase,
) : DbTimelineActivityDao {
  /**
   * Built once in init and reused by every insertAll; the companion reaches it through the impl
   * parameter.
   */
  private val insertAdapter: EntityInsertAdapter<DbTimelineActivity>

  init {
    this.insertAdapter = object : EntityInsertAdapter<DbTimelineActivity>() {
      // INSERT OR REPLACE overwrites all six columns of a row whose key already exists.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTimelineActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`,`startDate`) VALUES (?,?,?,?,?,?)"

      // Indexes 1 to 6 follow the column list in createQuery; isDeleted is stored as 0 or 1, and
      // activityType and startDate are bound as text.
      protected override fun bind(statement: SQLiteStatement, entity: DbTimelineActivity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.activityType)
        statement.bindLong(5, entity.trackingServiceId)
        statement.bindText(6, entity.startDate)
      }
    }
  }

  /**
   * Blocks the caller until the DELETE has run in a writable transaction.
   */
  override fun clear(): Unit = performBlocking(
      db,
      false,
      true,
  ) { _connection ->
    clearStatement(_connection)
  }

  /**
   * Only rows flagged isDeleted = 1 are removed.
   */
  override fun clearDeleted(): Unit = performBlocking(
      db,
      false,
      true,
  ) { _connection ->
    clearDeletedStatement(_connection)
  }

  /**
   * The whole list is written in one transaction, so a failure partway leaves none of it written;
   * an empty list writes nothing.
   */
  override fun insertAll(timelineActivities: List<DbTimelineActivity>): Unit =
      performBlocking(
      db,
      false,
      true,
  ) { _connection ->
    insertAllStatement(this@DbTimelineActivityDao_DB_Impl, timelineActivities, _connection)
  }

  /**
   * Runs once per subscription; an empty table gives a NULL maximum, and the Maybe completes
   * without emitting.
   */
  override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(
      db,
      true,
      false,
  ) { _connection ->
    loadMaxTimestampStatement(_connection)
  }

  /**
   * Both joined tables are observed, so a change to a tracking service's logo or color also
   * re-emits the list, which holds at most one item.
   */
  override fun timelineActicityDetailsForIdS(id: Long):
      Observable<List<TimelineActivityDetails>> = RxRoom.createObservable(
      db,
      false,
      arrayOf("DbTimelineActivity", "DbTrackingService"),
  ) { _connection ->
    timelineActicityDetailsForIdSStatement(id, _connection)
  }

  /**
   * The SQL is assembled once per call and captured by the lambda, so every re-run after a table
   * change reuses the same text. For activityTypes ["run", "swim"] the clause becomes IN (?,?),
   * and timelineActivityDetailsSWith binds "run" to index 1 and "swim" to index 2; an empty list
   * appends no placeholder.
   */
  override fun timelineActivityDetailsS(activityTypes: List<String>):
      Observable<List<TimelineActivityDetails>> {
    // One placeholder per requested activity type inside the IN (...) clause
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT \n            DbTimelineActivity.id,\n            activityType,\n            DbTrackingService.type as serviceType,\n            DbTrackingService.logoUrl as serviceLogoUrl,\n            DbTrackingService.color as serviceColor,\n            startDate\n            FROM DbTimelineActivity\n            JOIN DbTrackingService ON DbTrackingService.id = trackingServiceId\n                WHERE DbTimelineActivity.isDeleted = 0\n                AND activityType IN (")
    appendPlaceholders(_stringBuilder, activityTypes.size)
    // The closing parenthesis and the ORDER BY clause follow the placeholders, giving the same
    // clauses as the query in the DAO annotation.
    val _sql: String = _stringBuilder.append(")").append("\n")
        .append("            ORDER BY DbTimelineActivity.startDate DESC").toString()
    return RxRoom.createObservable(
        db,
        false,
        arrayOf("DbTimelineActivity", "DbTrackingService"),
    ) { _connection ->
      timelineActivityDetailsSStatement(_sql, activityTypes, _connection)
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to a Long, a 0/1 integer or a String.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()

    /**
     * Uses ? where the annotation has :id; timelineActicityDetailsForIdSWith binds the id to index
     * 1.
     */
    private
        fun timelineActicityDetailsForIdSStatement(id: Long, connection: SQLiteConnection) =
        timelineActicityDetailsForIdSWith("""SELECT 
            DbTimelineActivity.id,
            activityType,
            DbTrackingService.type as serviceType,
            DbTrackingService.logoUrl as serviceLogoUrl,
            DbTrackingService.color as serviceColor,
            startDate
            FROM DbTimelineActivity
            JOIN DbTrackingService
                ON DbTrackingService.id = trackingServiceId
                WHERE DbTimelineActivity.id = ?
                AND DbTimelineActivity.isDeleted = 0
            LIMIT 1
            """,
        id, connection)

    private
        fun clearStatement(connection: SQLiteConnection)
        = clearWith("DELETE FROM DbTimelineActivity",
        connection)

    private
        fun insertAllStatement(impl: DbTimelineActivityDao_DB_Impl,
        timelineActivities: List<DbTimelineActivity>, connection: SQLiteConnection)
        = impl.insertAdapter.insert(connection, timelineActivities)

    private
        fun timelineActivityDetailsSStatement(sql: String, activityTypes: List<String>,
        connection: SQLiteConnection)
        = timelineActivityDetailsSWith(sql, activityTypes,
        connection)

    private
        fun clearDeletedStatement(connection: SQLiteConnection)
        =
        clearDeletedWith("DELETE FROM DbTimelineActivity WHERE isDeleted = 1",
        connection)

    private
        fun loadMaxTimestampStatement(connection: SQLiteConnection)
        = loadMaxTimestampWith("SELECT MAX(timestamp) from DbTimelineActivity",
        connection)

    /**
     * A DELETE returns no rows, so one step runs it; the finally block closes the statement even
     * when step throws.
     */
    private fun clearWith(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearDeletedWith(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * An aggregate without GROUP BY returns one row; its column 0 is NULL only when the table is
     * empty, which becomes a null result.
     */
    private fun loadMaxTimestampWith(sql: String, connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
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

    private
        fun timelineActicityDetailsForIdSWith(sql: String, id: Long, connection: SQLiteConnection):
        List<TimelineActivityDetails> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // The only parameter, id, is bound to index 1 before the first step.
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: MutableList<TimelineActivityDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimelineActivityDetails
          val _tmpId: Long
          // Columns are read by position in SELECT order: id, activityType, serviceType,
          // serviceLogoUrl, serviceColor, startDate.
          _tmpId = _stmt.getLong(0)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(1)
          val _tmpServiceType: String
          _tmpServiceType = _stmt.getText(2)
          val _tmpServiceLogoUrl: String
          _tmpServiceLogoUrl = _stmt.getText(3)
          val _tmpServiceColor: String
          _tmpServiceColor = _stmt.getText(4)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(5)
          _item =
              TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private
        fun timelineActivityDetailsSWith(sql: String, activityTypes: List<String>,
        connection: SQLiteConnection): List<TimelineActivityDetails> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // Bind indexes start at 1 and rise in list order, matching the placeholders appended in
        // timelineActivityDetailsS, so the list must be the one the SQL was built from.
        var _argIndex: Int = 1
        for (_item: String in activityTypes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<TimelineActivityDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TimelineActivityDetails
          val _tmpId: Long
          // Same positional mapping as timelineActicityDetailsForIdSWith, since both SELECT lists
          // are identical; row order comes from ORDER BY startDate DESC.
          _tmpId = _stmt.getLong(0)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(1)
          val _tmpServiceType: String
          _tmpServiceType = _stmt.getText(2)
          val _tmpServiceLogoUrl: String
          _tmpServiceLogoUrl = _stmt.getText(3)
          val _tmpServiceColor: String
          _tmpServiceColor = _stmt.getText(4)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(5)
          _item_1 =
              TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
          _result.add(_item_1)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
