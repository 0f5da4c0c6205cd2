package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbGoalProgress
import app.quanovio.sc_2
import app.quanovio.vc_2
import java.util.ArrayList

/**
 * Writes and reads DbGoalProgress rows on the given RoomDatabase, with isDeleted stored as 1 or 0.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbGoalProgressDao_DB_Impl(
  __db: RoomDatabase,
) : DbGoalProgressDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbGoalProgress: EntityInsertAdapter<DbGoalProgress>
  init {
    this.__db = __db
    this.__insertAdapterOfDbGoalProgress = object : EntityInsertAdapter<DbGoalProgress>() {
      // INSERT OR REPLACE overwrites the whole existing row with the same id.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoalProgress` (`id`,`timestamp`,`isDeleted`,`goalId`,`iteration`,`activityValue`) VALUES (?,?,?,?,?,?)"

      // Bind positions are 1-based and must match the column order in createQuery.
      public override fun bind(statement: m3.c_2, entity: DbGoalProgress) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(3, _tmp.toLong())
        statement.f(4, entity.goalId)
        statement.f(5, entity.iteration.toLong())
        statement.f(6, entity.activityValue.toLong())
      }
    }
  }

  public override fun insertAll(goalsProgresses: List<DbGoalProgress>): Unit =
      sc_2.c(__db) { _connection ->
        __insertAdapterOfDbGoalProgress.insert(_connection, goalsProgresses)
      }

  public override fun goalProgressesS(): qg.g_2<List<DbGoalProgress>> {
    // The subquery picks one goal id, the non-deleted goal with the latest startDate. If there are
    // none, it compares against NULL and returns no rows.
    val _sql: String = "SELECT * FROM DbGoalProgress\n            WHERE goalId = (\n                SELECT DbGoal.id FROM DbGoal\n                WHERE isDeleted = 0\n                ORDER BY startDate DESC LIMIT 1)\n            AND isDeleted = 0"
    // Both tables are observed, because a new or deleted goal changes which progress rows match
    // even when DbGoalProgress itself is unchanged.
    return androidx.room.z_2.a(__db, false, arrayOf("DbGoalProgress", "DbGoal")) { _connection ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        // SELECT * returns columns in table order, so each index is looked up by name instead of
        // assumed.
        val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
        val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = vc_2.c(_stmt, "isDeleted")
        val _columnIndexOfGoalId: Int = vc_2.c(_stmt, "goalId")
        val _columnIndexOfIteration: Int = vc_2.c(_stmt, "iteration")
        val _columnIndexOfActivityValue: Int = vc_2.c(_stmt, "activityValue")
        val _result: MutableList<DbGoalProgress> = ArrayList<DbGoalProgress>()
        while (_stmt.e0()) {
          val _item: DbGoalProgress
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // Any nonzero stored value reads back as deleted.
          _tmpIsDeleted = _tmp != 0
          val _tmpGoalId: Long
          _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          val _tmpIteration: Long
          _tmpIteration = _stmt.getLong(_columnIndexOfIteration)
          val _tmpActivityValue: Int
          // activityValue is narrowed from long to Int; values outside Int range would wrap.
          _tmpActivityValue = _stmt.getLong(_columnIndexOfActivityValue).toInt()
          _item =
              DbGoalProgress(_tmpId, _tmpTimestamp, _tmpIsDeleted, _tmpGoalId, _tmpIteration, _tmpActivityValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbGoalProgress"
    return sc_2.c(__db) { _connection ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbGoalProgress WHERE isDeleted = 1"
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
    val _sql: String = "SELECT MAX(timestamp) from DbGoalProgress"
    val db: RoomDatabase = __db
    val block = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        // MAX over an empty table gives a single NULL row, which maps to null here and not to 0.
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
    // The job key was removed just above, so this check enforces that the Maybe's lifecycle
    // belongs to its Disposable and not to a job in the query context.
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
