/*
 * Implements DbGoalProgressDao for Room. Progress rows are written through an INSERT OR REPLACE
 * adapter and read back, for the newest live goal only, as an Observable that re-runs on table
 * changes. They are pruned with DELETE statements and probed for their highest timestamp. No type
 * converters are involved: every field is stored as an integer, with isDeleted as 1 or 0.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbGoalProgress
import java.util.ArrayList
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbGoalProgressDao_DB_Impl(
  __db: RoomDatabase,
) : DbGoalProgressDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbGoalProgress: EntityInsertAdapter<DbGoalProgress>
  init {
    this.__db = __db
    // Bind indexes 1 to 6 follow the column list in the SQL, and a progress row with an existing
    // id replaces the stored one.
    this.__insertAdapterOfDbGoalProgress = object : EntityInsertAdapter<DbGoalProgress>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoalProgress` (`id`,`timestamp`,`isDeleted`,`goalId`,`iteration`,`activityValue`) VALUES (?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbGoalProgress) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.goalId)
        statement.bindLong(5, entity.iteration.toLong())
        statement.bindLong(6, entity.activityValue.toLong())
      }
    }
  }

  /**
   * Runs in one write transaction, so a failure partway through leaves none of the list inserted.
   */
  public override fun insertAll(goalsProgresses: List<DbGoalProgress>): Unit =
      performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfDbGoalProgress.insert(_connection, goalsProgresses)
      }

  public override fun goalProgressesS(): Observable<List<DbGoalProgress>> {
    // The subquery picks the id of the non-deleted goal with the greatest startDate, the same goal
    // that goalS in the goal DAO returns. If no such goal exists, it yields NULL; goalId = NULL is
    // never true, so the list is empty.
    val _sql: String = "SELECT * FROM DbGoalProgress\n            WHERE goalId = (\n                SELECT DbGoal.id FROM DbGoal\n                WHERE isDeleted = 0\n                ORDER BY startDate DESC LIMIT 1)\n            AND isDeleted = 0"
    // DbGoal is watched too, because adding or deleting a goal can change which goal the subquery
    // picks and so which progresses belong in the list.
    return RxRoom.createObservable(__db, false, arrayOf("DbGoalProgress", "DbGoal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * gives no fixed column order, so each index is looked up by name once per run; a
        // missing column throws here instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goalId")
        val _columnIndexOfIteration: Int = getColumnIndexOrThrow(_stmt, "iteration")
        val _columnIndexOfActivityValue: Int = getColumnIndexOrThrow(_stmt, "activityValue")
        val _result: MutableList<DbGoalProgress> = ArrayList<DbGoalProgress>()
        while (_stmt.step()) {
          val _item: DbGoalProgress
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any nonzero stored value counts as deleted, matching the 1 or 0 written by bind.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpGoalId: Long
          _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          val _tmpIteration: Long
          _tmpIteration = _stmt.getLong(_columnIndexOfIteration)
          val _tmpActivityValue: Int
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
   * Removes only soft-deleted rows, whereas clear above drops every row.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbGoalProgress WHERE isDeleted = 1"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbGoalProgress"
      // As in the goal DAO, an empty table gives a NULL maximum and therefore an empty Maybe,
      // while rows stamped 5 and 9 emit 9.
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
     * Empty because this DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
