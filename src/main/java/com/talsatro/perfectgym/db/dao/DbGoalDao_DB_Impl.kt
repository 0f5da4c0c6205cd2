/*
 * Stores DbGoal rows through Room and exposes them as Goal results joined with their tracking
 * service. An insert adapter writes each DbGoal with INSERT OR REPLACE. It stores the Boolean as 1
 * or 0, turns the enum-like fields into integers through RoomConverters, and binds NULL for
 * missing optional values. Writes run blocking in a write transaction: clear removes every goal,
 * while clearDeleted removes only rows flagged deleted. goalS reads back the most recent live
 * goal, decodes the integers through the matching converters, and emits again whenever DbGoal or
 * DbTrackingService changes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom

import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.Goal
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.db.RoomConverters

import kotlin.reflect.KClass


import androidx.sqlite.SQLiteStatement

import io.reactivex.Maybe
import io.reactivex.Observable

import androidx.room.util.performBlocking

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class DbGoalDao_DB_Impl(
  __db: RoomDatabase
) : DbGoalDao {
  private val __db: RoomDatabase

  /**
   * Created once in init; its twelve bound values must follow the column order listed in its
   * query.
   */
  private val __insertAdapterOfDbGoal: EntityInsertAdapter<DbGoal>

  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfDbGoal = object : EntityInsertAdapter<DbGoal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoal` (`id`,`timestamp`,`isDeleted`,`name`,`status`,`targetActivityGoal`,`goalTimePeriod`,`activityType`,`targetValue`,`startDate`,`endDate`,`trackingServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbGoal) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.name)
        // Status, target activity goal, period and activity type are each stored as the integer
        // their converter returns, and goalS reads them back through the inverse converter, so
        // each pair must agree.
        val _tmpStatus: Int = __roomConverters.fromGoalStatusToInt(entity.status)
        statement.bindLong(5, _tmpStatus.toLong())
        val _tmpTargetActivityGoal: Int = __roomConverters.fromDbTargetActivityGoalToInt(entity.targetActivityGoal)
        statement.bindLong(6, _tmpTargetActivityGoal.toLong())
        val _tmpGoalTimePeriod: Int = __roomConverters.fromPeriodToInt(entity.goalTimePeriod)
        statement.bindLong(7, _tmpGoalTimePeriod.toLong())
        val _tmpActivityType: Int = __roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
        statement.bindLong(8, _tmpActivityType.toLong())
        // The Int targetValue is widened to Long for binding, and goalS narrows it back with
        // toInt.
        statement.bindLong(9, entity.targetValue.toLong())
        statement.bindText(10, entity.startDate)
        // Each nullable field is copied to a local so that the null check and the bind see the
        // same value; null becomes SQL NULL rather than text.
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpEndDate)
        }
        val _tmpTrackingServiceId: Long? = entity.trackingServiceId
        if (_tmpTrackingServiceId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpTrackingServiceId)
        }
      }
    }
  }

  public override fun insertAll(goals: List<DbGoal>): Unit {
    // Runs in one write transaction, so either the whole list is inserted or none of it is.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbGoal.insert(_connection, goals)
    }
  }

  public override fun clear(): Unit {
    performBlocking(__db, false, true) { _connection ->
      val _stmtCacheKey: String = "DELETE FROM DbGoal"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted(): Unit {
    performBlocking(__db, false, true) { _connection ->
      val _stmtCacheKey: String = "DELETE FROM DbGoal WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) {
      _connection ->
      val _stmtCacheKey: String = "SELECT MAX(timestamp) from DbGoal"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Naming DbTrackingService as well as DbGoal makes the stream run the query again when either
   * table changes, since the icon URL and type come from the joined table.
   */
  public override fun goalS(): Observable<List<Goal>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbGoal",
      "DbTrackingService")) {
    _connection ->
    val _stmtCacheKey: String = """SELECT 
                DbGoal.id, 
                name, 
                status, 
                targetActivityGoal, 
                goalTimePeriod,
                activityType, 
                targetValue,
                startDate, 
                endDate, 
                DbTrackingService.iconUrl as trackingServiceIconUrl, 
                DbTrackingService.type as trackingServiceType
            FROM DbGoal
            LEFT JOIN DbTrackingService
            ON DbGoal.trackingServiceId = DbTrackingService.id AND DbTrackingService.isDeleted = 0
            WHERE DbGoal.isDeleted = 0
            ORDER BY startDate DESC LIMIT 1"""
    // The LEFT JOIN keeps a goal with no service, or whose service is marked deleted, and leaves
    // its two service columns NULL; ORDER BY startDate DESC LIMIT 1 makes the list hold at most
    // one goal, the one with the greatest startDate compared as text.
    val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
    try {
      // Indices are fixed rather than looked up because the SELECT lists its columns explicitly,
      // and they must follow that order; for example, endDate is the ninth column, index 8.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfStatus: Int = 2
      val _columnIndexOfTargetActivityGoal: Int = 3
      val _columnIndexOfGoalTimePeriod: Int = 4
      val _columnIndexOfActivityType: Int = 5
      val _columnIndexOfTargetValue: Int = 6
      val _columnIndexOfStartDate: Int = 7
      val _columnIndexOfEndDate: Int = 8
      val _columnIndexOfTrackingServiceIconUrl: Int = 9
      val _columnIndexOfTrackingServiceType: Int = 10
      val _result: MutableList<Goal> = mutableListOf()
      while (_stmt.step()) {
        val _item: Goal
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpStatus: GoalStatus
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpStatus = __roomConverters.fromIntToGoalStatus(_tmp)
        val _tmpTargetActivityGoal: DbTargetActivityGoal
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfTargetActivityGoal).toInt()
        _tmpTargetActivityGoal = __roomConverters.fromIntToDbTargetActivityGoal(_tmp_1)
        val _tmpGoalTimePeriod: GoalPeriod
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfGoalTimePeriod).toInt()
        _tmpGoalTimePeriod = __roomConverters.fromIntToPeriod(_tmp_2)
        val _tmpActivityType: DbGoalActivityType
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfActivityType).toInt()
        _tmpActivityType = __roomConverters.fromIntToDbGoalActivityType(_tmp_3)
        val _tmpTargetValue: Int
        _tmpTargetValue = _stmt.getLong(_columnIndexOfTargetValue).toInt()
        val _tmpStartDate: String
        _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
        // endDate and both service columns may be NULL, the service ones whenever the join found
        // no live service, so each is checked before it is read.
        val _tmpEndDate: String?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
        }
        val _tmpTrackingServiceIconUrl: String?
        if (_stmt.isNull(_columnIndexOfTrackingServiceIconUrl)) {
          _tmpTrackingServiceIconUrl = null
        } else {
          _tmpTrackingServiceIconUrl = _stmt.getText(_columnIndexOfTrackingServiceIconUrl)
        }
        val _tmpTrackingServiceType: String?
        if (_stmt.isNull(_columnIndexOfTrackingServiceType)) {
          _tmpTrackingServiceType = null
        } else {
          _tmpTrackingServiceType = _stmt.getText(_columnIndexOfTrackingServiceType)
        }
        _item = Goal(_tmpId,_tmpName,_tmpStatus,_tmpTargetActivityGoal,_tmpGoalTimePeriod,_tmpActivityType,_tmpTargetValue,_tmpStartDate,_tmpEndDate,_tmpTrackingServiceIconUrl,_tmpTrackingServiceType)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Lists no converter classes; RoomConverters is constructed directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
