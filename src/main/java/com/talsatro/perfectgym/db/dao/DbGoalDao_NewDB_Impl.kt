package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.`data`.DbGoal
import com.talsatro.perfectgym.`data`.Goal
import com.talsatro.perfectgym.db.RoomConverters
import app.quanovio.sc_2
import java.util.ArrayList

/**
 * Binds DbGoal rows into SQL and reads the newest goal back. Every query runs on the given
 * RoomDatabase, and enum-like fields are stored as ints through RoomConverters.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbGoalDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbGoalDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbGoal: EntityInsertAdapter<DbGoal>

  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfDbGoal = object : EntityInsertAdapter<DbGoal>() {
      // INSERT OR REPLACE means a row whose id already exists is overwritten as a whole rather
      // than rejected, so re-syncing the same goal updates it.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoal` (`id`,`timestamp`,`isDeleted`,`name`,`status`,`targetActivityGoal`,`goalTimePeriod`,`activityType`,`targetValue`,`startDate`,`endDate`,`trackingServiceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes are 1-based and must follow the column order in createQuery; moving a column
      // in the SQL without moving its bind puts values into the wrong fields.
      public override fun bind(statement: m3.c_2, entity: DbGoal) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        // The flag is stored as 1 or 0, which is what the isDeleted = 0 filters in the queries
        // compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(3, _tmp.toLong())
        statement.A(4, entity.name)
        val _tmp_1: Int = __roomConverters.fromGoalStatusToInt(entity.status)
        statement.f(5, _tmp_1.toLong())
        val _tmp_2: Int = __roomConverters.fromDbTargetActivityGoalToInt(entity.targetActivityGoal)
        statement.f(6, _tmp_2.toLong())
        val _tmp_3: Int = __roomConverters.fromPeriodToInt(entity.goalTimePeriod)
        statement.f(7, _tmp_3.toLong())
        val _tmp_4: Int = __roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
        statement.f(8, _tmp_4.toLong())
        statement.f(9, entity.targetValue.toLong())
        statement.A(10, entity.startDate)
        val _tmp_5: String? = entity.endDate
        // A null endDate is bound as SQL NULL, and the read path maps NULL back to null.
        if (_tmp_5 == null) {
          statement.h(11)
        } else {
          statement.A(11, _tmp_5)
        }
        val _tmp_6: Long? = entity.trackingServiceId
        if (_tmp_6 == null) {
          statement.h(12)
        } else {
          statement.f(12, _tmp_6)
        }
      }
    }
  }

  /**
   * The whole list goes through one adapter call inside the database block; an empty list writes
   * nothing.
   */
  public override fun insertAll(goals: List<DbGoal>): Unit = sc_2.c(__db) { _connection ->
    __insertAdapterOfDbGoal.insert(_connection, goals)
  }

  public override fun goalS(): qg.g_2<List<Goal>> {
    // The result holds at most one goal: the non-deleted one with the latest startDate. The LEFT
    // JOIN keeps the goal when it has no live tracking service, and then the icon URL and type
    // come back null.
    val _sql: String = "SELECT \n                DbGoal.id, \n                name, \n                status, \n                targetActivityGoal, \n                goalTimePeriod,\n                activityType, \n                targetValue,\n                startDate, \n                endDate, \n                DbTrackingService.iconUrl as trackingServiceIconUrl, \n                DbTrackingService.type as trackingServiceType\n            FROM DbGoal\n            LEFT JOIN DbTrackingService\n            ON DbGoal.trackingServiceId = DbTrackingService.id AND DbTrackingService.isDeleted = 0\n            WHERE DbGoal.isDeleted = 0\n            ORDER BY startDate DESC LIMIT 1"
    // The table names given here decide which writes re-emit the stream; changes to either DbGoal
    // or DbTrackingService trigger a fresh read.
    return androidx.room.z_2.a(__db, false, arrayOf("DbGoal", "DbTrackingService")) { _connection ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        val _result: MutableList<Goal> = ArrayList<Goal>()
        while (_stmt.e0()) {
          val _tmpId: Long
          // Columns are read by position, so these indexes must follow the SELECT list order
          // exactly.
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.R(1)
          val _tmpStatus: com.talsatro.perfectgym.`data`.GoalStatus
          val _tmp: Int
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
          // The stored long is narrowed to Int; a value outside Int range would wrap.
          _tmpTargetValue = _stmt.getLong(6).toInt()
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(7)
          val _tmpEndDate: String?
          if (_stmt.isNull(8)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.R(8)
          }
          val _tmpTrackingServiceIconUrl: String?
          if (_stmt.isNull(9)) {
            _tmpTrackingServiceIconUrl = null
          } else {
            _tmpTrackingServiceIconUrl = _stmt.R(9)
          }
          val _tmpTrackingServiceType: String?
          if (_stmt.isNull(10)) {
            _tmpTrackingServiceType = null
          } else {
            _tmpTrackingServiceType = _stmt.R(10)
          }
          // The list is empty when no non-deleted goal exists.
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
   * Physically removes only the rows already soft-deleted with isDeleted = 1.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbGoal WHERE isDeleted = 1"
    return sc_2.c(__db) { _connection ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbGoal"
    return sc_2.c(__db) { _connection ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): qg.e_2<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbGoal"
    val db: RoomDatabase = __db
    val block = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        val _result: Long?
        if (_stmt.e0() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    val queryContext: vh.i = db.getQueryContext()
    val jobKey: wk.r_2 = wk.r_2.Y
    // The query context without its job, so the Maybe owns its own lifecycle
    val context: vh.i = queryContext.i0(jobKey)
    val suspendingBlock = androidx.room.l0_2(db, false, block, null, 1)
    // The job key was stripped two lines up, so this check guards the rule that the Maybe's
    // lifecycle is tied only to its disposable handle.
    if (context.u(jobKey) != null) {
      throw IllegalArgumentException(
          "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
    }
    val source = cf.a_2(2, context, suspendingBlock)
    return ch.c_2(0, source)
  }

  public companion object {
    public fun getRequiredConverters(): List<ki.d_2<*>> = emptyList()
  }
}
