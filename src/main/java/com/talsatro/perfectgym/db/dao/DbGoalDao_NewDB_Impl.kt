/*
 * Implements DbGoalDao on top of a RoomDatabase. Goal rows are written through a prepared INSERT
 * OR REPLACE adapter, read back as Goal values joined with their tracking service, and pruned with
 * plain DELETE statements. Enum-like fields pass through one shared RoomConverters instance, which
 * turns them into integers on write and back on read, so both directions must stay in step. Writes
 * and deletes run blocking inside a transaction. The newest goal is an Observable that is re-run
 * when DbGoal or DbTrackingService changes, while the max timestamp is a one-shot Maybe.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.`data`.DbGoal
import com.talsatro.perfectgym.`data`.Goal
import com.talsatro.perfectgym.db.RoomConverters
import java.util.ArrayList
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbGoalDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbGoalDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbGoal: EntityInsertAdapter<DbGoal>

  /**
   * Shared by the insert adapter and goalS, so the integer codes written by bind are the same ones
   * decoded on read.
   */
  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    // The column order in the SQL below fixes the 1-based indexes used in bind. REPLACE means a
    // goal whose id already exists replaces the stored row instead of failing the insert.
    this.__insertAdapterOfDbGoal = object : EntityInsertAdapter<DbGoal>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoal` (`id`,`timestamp`,`isDeleted`,`name`,`status`,`targetActivityGoal`,`goalTimePeriod`,`activityType`,`targetValue`,`startDate`,`endDate`,`trackingServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbGoal) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so isDeleted is stored as 1 or 0; clearDeleted and the reads
        // filter on exactly those values.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.name)
        val _tmp_1: Int = __roomConverters.fromGoalStatusToInt(entity.status)
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = __roomConverters.fromDbTargetActivityGoalToInt(entity.targetActivityGoal)
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = __roomConverters.fromPeriodToInt(entity.goalTimePeriod)
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = __roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
        statement.bindLong(8, _tmp_4.toLong())
        statement.bindLong(9, entity.targetValue.toLong())
        statement.bindText(10, entity.startDate)
        // endDate and trackingServiceId are nullable, so each is bound as SQL NULL when absent; a
        // goal without a tracking service then matches no service row in the LEFT JOIN of goalS.
        val _tmp_5: String? = entity.endDate
        if (_tmp_5 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_5)
        }
        val _tmp_6: Long? = entity.trackingServiceId
        if (_tmp_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_6)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so if any bind or insert throws, none of the list is
   * kept; an empty list writes nothing.
   */
  public override fun insertAll(goals: List<DbGoal>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbGoal.insert(_connection, goals)
  }

  public override fun goalS(): Observable<List<Goal>> {
    // Returns at most one goal: the non-deleted one with the greatest startDate, compared as
    // stored text. Putting DbTrackingService.isDeleted = 0 in the ON clause rather than in WHERE
    // keeps the goal when its service is deleted or missing, and the two service columns just come
    // back NULL.
    val _sql: String = "SELECT \n                DbGoal.id, \n                name, \n                status, \n                targetActivityGoal, \n                goalTimePeriod,\n                activityType, \n                targetValue,\n                startDate, \n                endDate, \n                DbTrackingService.iconUrl as trackingServiceIconUrl, \n                DbTrackingService.type as trackingServiceType\n            FROM DbGoal\n            LEFT JOIN DbTrackingService\n            ON DbGoal.trackingServiceId = DbTrackingService.id AND DbTrackingService.isDeleted = 0\n            WHERE DbGoal.isDeleted = 0\n            ORDER BY startDate DESC LIMIT 1"
    // DbTrackingService is watched as well as DbGoal, so a change to either table re-runs the
    // query and emits a fresh list; when no live goal is left, an empty list is emitted.
    return RxRoom.createObservable(__db, false, arrayOf("DbGoal", "DbTrackingService")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Goal> = ArrayList<Goal>()
        // Columns are read by position, so indexes 0 to 10 must follow the SELECT list order;
        // adding or moving a selected column means shifting every index after it.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpStatus: com.talsatro.perfectgym.`data`.GoalStatus
          val _tmp: Int
          // Stored codes are read as Long and narrowed to Int before the converter maps them back,
          // mirroring the Int-to-Long widening in bind.
          _tmp = _stmt.getLong(2).toInt()
          _tmpStatus = __roomConverters.fromIntToGoalStatus(_tmp)
          val _tmpTargetActivityGoal: com.talsatro.perfectgym.`data`.DbTargetActivityGoal
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(3).toInt()
          _tmpTargetActivityGoal = __roomConverters.fromIntToDbTargetActivityGoal(_tmp_1)
          val _tmpGoalTimePeriod: com.talsatro.perfectgym.`data`.GoalPeriod
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(4).toInt()
          _tmpGoalTimePeriod = __roomConverters.fromIntToPeriod(_tmp_2)
          val _tmpActivityType: com.talsatro.perfectgym.`data`.DbGoalActivityType
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(5).toInt()
          _tmpActivityType = __roomConverters.fromIntToDbGoalActivityType(_tmp_3)
          val _tmpTargetValue: Int
          _tmpTargetValue = _stmt.getLong(6).toInt()
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(7)
          val _tmpEndDate: String?
          if (_stmt.isNull(8)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(8)
          }
          val _tmpTrackingServiceIconUrl: String?
          if (_stmt.isNull(9)) {
            _tmpTrackingServiceIconUrl = null
          } else {
            _tmpTrackingServiceIconUrl = _stmt.getText(9)
          }
          val _tmpTrackingServiceType: String?
          if (_stmt.isNull(10)) {
            _tmpTrackingServiceType = null
          } else {
            _tmpTrackingServiceType = _stmt.getText(10)
          }
          _result.add(
            Goal(_tmpId, _tmpName, _tmpStatus, _tmpTargetActivityGoal, _tmpGoalTimePeriod,
                _tmpActivityType, _tmpTargetValue, _tmpStartDate, _tmpEndDate,
                _tmpTrackingServiceIconUrl, _tmpTrackingServiceType))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard-deletes only the rows flagged isDeleted = 1 and leaves live goals; clear below empties
   * the whole table.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbGoal WHERE isDeleted = 1"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbGoal"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and outside a transaction. Rows with timestamps 100 and 250 give 250. On an empty
   * table, MAX still yields one row holding NULL, which becomes a null result, so the Maybe
   * completes empty instead of emitting.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbGoal"
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converters to be supplied by the database, since this class creates its own
     * RoomConverters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
