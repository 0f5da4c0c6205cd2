package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.l0_2
import androidx.room.z_2

import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.Goal
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.db.RoomConverters

import ki.d_2

import app.quanovio.sc_2

import m3.a_2
import m3.c_2

import qg.e_2
import qg.g_2

import wk.r_2

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class DbGoalDao_DB_Impl(
  __db: RoomDatabase
) : DbGoalDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbGoal: EntityInsertAdapter<DbGoal>

  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    // INSERT OR REPLACE keys on id, so a goal sent again replaces its stored row, including its
    // isDeleted flag.
    this.__insertAdapterOfDbGoal = object : EntityInsertAdapter<DbGoal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoal` (`id`,`timestamp`,`isDeleted`,`name`,`status`,`targetActivityGoal`,`goalTimePeriod`,`activityType`,`targetValue`,`startDate`,`endDate`,`trackingServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: c_2, entity: DbGoal) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(3, _tmp.toLong())
        statement.A(4, entity.name)
        // Status, target goal, period and activity type are stored as ints by RoomConverters; each
        // must map back through the matching fromIntTo converter in goalS.
        val _tmpStatus: Int = __roomConverters.fromGoalStatusToInt(entity.status)
        statement.f(5, _tmpStatus.toLong())
        val _tmpTargetActivityGoal: Int = __roomConverters.fromDbTargetActivityGoalToInt(entity.targetActivityGoal)
        statement.f(6, _tmpTargetActivityGoal.toLong())
        val _tmpGoalTimePeriod: Int = __roomConverters.fromPeriodToInt(entity.goalTimePeriod)
        statement.f(7, _tmpGoalTimePeriod.toLong())
        val _tmpActivityType: Int = __roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
        statement.f(8, _tmpActivityType.toLong())
        // targetValue is an Int widened to Long to bind and narrowed with toInt on read.
        statement.f(9, entity.targetValue.toLong())
        statement.A(10, entity.startDate)
        val _tmpEndDate: String? = entity.endDate
        // endDate and trackingServiceId are optional; NULL is bound for a missing value so the
        // column stays empty, not zero or blank.
        if (_tmpEndDate == null) {
          statement.h(11)
        } else {
          statement.A(11, _tmpEndDate)
        }
        val _tmpTrackingServiceId: Long? = entity.trackingServiceId
        if (_tmpTrackingServiceId == null) {
          statement.h(12)
        } else {
          statement.f(12, _tmpTrackingServiceId)
        }
      }
    }
  }

  public override fun insertAll(goals: List<DbGoal>): Unit {
    sc_2.c(__db) { _connection ->
      __insertAdapterOfDbGoal.insert(_connection, goals)
    }
  }

  public override fun clear(): Unit {
    sc_2.c(__db) { _connection ->
      val _stmtCacheKey: String = "DELETE FROM DbGoal"
      val _stmt: c_2 = _connection.k0(_stmtCacheKey)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes soft-deleted goals, the rows goalS already hides with isDeleted = 0.
   */
  public override fun clearDeleted(): Unit {
    sc_2.c(__db) { _connection ->
      val _stmtCacheKey: String = "DELETE FROM DbGoal WHERE isDeleted = 1"
      val _stmt: c_2 = _connection.k0(_stmtCacheKey)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A NULL MAX, as from an empty table, turns into an empty Maybe instead of a value.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val _db: RoomDatabase = __db
    val _block: (a_2) -> Long? = {
      _connection ->
      val _stmtCacheKey: String = "SELECT MAX(timestamp) from DbGoal"
      val _stmt: c_2 = _connection.k0(_stmtCacheKey)
      try {
        val _result: Long?
        if (_stmt.e0()) {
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
    // the query runs on the database's query context with its Job removed
    val _queryContext: vh.i = _db.getQueryContext().i0(r_2.Y)
    val _source = l0_2(_db, false, _block, null, 1)
    if (_queryContext.u(r_2.Y) != null) {
      throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_queryContext")
    }
    val _rxCreate: e_2<Long> = ch.c_2(0, cf.a_2(2, _queryContext, _source))
    return _rxCreate
  }

  /**
   * Both tables are watched because the query joins DbTrackingService; a change to a tracking
   * service alone makes the stream emit again.
   */
  public override fun goalS(): g_2<List<Goal>> = z_2.a(__db, false, arrayOf<String>("DbGoal",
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
    val _stmt: c_2 = _connection.k0(_stmtCacheKey)
    try {
      // Indices are fixed by the column order in the SELECT above, not looked up by name, so
      // reordering or adding a column there means renumbering these.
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
      // ORDER BY startDate DESC LIMIT 1 means the list holds at most one goal, the one with the
      // latest startDate, and is empty when no goal remains undeleted.
      while (_stmt.e0()) {
        val _item: Goal
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.R(_columnIndexOfName)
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
        _tmpStartDate = _stmt.R(_columnIndexOfStartDate)
        val _tmpEndDate: String?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.R(_columnIndexOfEndDate)
        }
        // The LEFT JOIN gives NULL icon and type when a goal has no tracking service, or when its
        // service is marked deleted, since isDeleted = 0 is part of the ON clause.
        val _tmpTrackingServiceIconUrl: String?
        if (_stmt.isNull(_columnIndexOfTrackingServiceIconUrl)) {
          _tmpTrackingServiceIconUrl = null
        } else {
          _tmpTrackingServiceIconUrl = _stmt.R(_columnIndexOfTrackingServiceIconUrl)
        }
        val _tmpTrackingServiceType: String?
        if (_stmt.isNull(_columnIndexOfTrackingServiceType)) {
          _tmpTrackingServiceType = null
        } else {
          _tmpTrackingServiceType = _stmt.R(_columnIndexOfTrackingServiceType)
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
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()
  }
}
