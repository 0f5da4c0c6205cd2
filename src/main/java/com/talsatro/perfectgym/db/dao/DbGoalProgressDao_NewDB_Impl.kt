/*
 * Stores and reads goal-progress rows through Room. insertAll, clear and clearDeleted block the
 * calling thread and each runs inside a write transaction, while the two reads are returned as
 * RxJava streams. Rows go in through one insert adapter that maps each entity field to a
 * positional parameter. They come back through a cursor loop that finds column indexes by name
 * first. The companion helpers take the SQL text and connection as arguments and close the
 * prepared statement in a finally block, even when stepping throws.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbGoalProgress
import kotlin.reflect.KClass
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable

public class DbGoalProgressDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbGoalProgressDao {
  private val db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call. It prepares the statement text from
   * createQuery and binds each list element through bind.
   */
  private val __insertAdapterOfDbGoalProgress: EntityInsertAdapter<DbGoalProgress>
  init {
    this.db = __db
    this.__insertAdapterOfDbGoalProgress = object : EntityInsertAdapter<DbGoalProgress>() {
      // OR REPLACE means an incoming row that collides on a unique or primary key replaces the
      // stored row instead of raising a constraint error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbGoalProgress` (`id`,`timestamp`,`isDeleted`,`goalId`,`iteration`,`activityValue`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbGoalProgress) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. queryGoalProgresses
        // reads any non-zero value back as true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.goalId)
        statement.bindLong(5, entity.iteration)
        statement.bindLong(6, entity.activityValue.toLong())
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure part way through rolls back the
   * rows of the same list that were already written.
   */
  public override fun insertAll(goalsProgresses: List<DbGoalProgress>): Unit = performBlocking(db, false, true) { _connection ->
      insertGoalProgresses(_connection, goalsProgresses) }

  public override fun clear(): Unit = performBlocking(db, false, true) { _connection ->
      runClear("DELETE FROM DbGoalProgress", _connection) }

  public override fun clearDeleted(): Unit = performBlocking(db, false, true) { _connection ->
      runClearDeleted("DELETE FROM DbGoalProgress WHERE isDeleted = 1", _connection) }

  /**
   * The query picks the latest non-deleted DbGoal by startDate, so it re-runs and emits a fresh
   * list whenever either table changes. If no such goal exists, the subquery yields NULL, goalId =
   * NULL matches nothing, and an empty list is emitted.
   */
  public override fun goalProgressesS(): Observable<List<DbGoalProgress>> = RxRoom.createObservable(db, false,
      arrayOf("DbGoalProgress", "DbGoal")) { _connection ->
    queryGoalProgresses("SELECT * FROM DbGoalProgress\n            WHERE goalId = (\n                SELECT DbGoal.id FROM DbGoal\n                WHERE isDeleted = 0\n                ORDER BY startDate DESC LIMIT 1)\n            AND isDeleted = 0",
        _connection)
  }

  /**
   * MAX over an empty table still returns one row holding NULL. readMaxTimestamp turns that into
   * null, and the Maybe then completes without emitting a value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(db, true, false) { _connection: SQLiteConnection ->
      readMaxTimestamp("SELECT MAX(timestamp) from DbGoalProgress", _connection)
    }
  }

  private fun insertGoalProgresses(
    _connection: SQLiteConnection,
    _item: List<DbGoalProgress>,
  ) {
    __insertAdapterOfDbGoalProgress.insert(_connection, _item)
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun runClearDeleted(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun runClear(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun readMaxTimestamp(sql: String, connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryGoalProgresses(sql: String, connection: SQLiteConnection): List<DbGoalProgress> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // Indexes are looked up by column name once, before the loop, so the column order from
        // SELECT * does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goalId")
        val _columnIndexOfIteration: Int = getColumnIndexOrThrow(_stmt, "iteration")
        val _columnIndexOfActivityValue: Int = getColumnIndexOrThrow(_stmt, "activityValue")
        val _result: MutableList<DbGoalProgress> = mutableListOf<DbGoalProgress>()
        while (_stmt.step()) {
          val _item: DbGoalProgress
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpGoalId: Long
          _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          val _tmpIteration: Long
          _tmpIteration = _stmt.getLong(_columnIndexOfIteration)
          val _tmpActivityValue: Int
          // Reads the 64-bit value and keeps only its low 32 bits. For example, a stored
          // 4294967297 comes back as 1.
          _tmpActivityValue = _stmt.getLong(_columnIndexOfActivityValue).toInt()
          _item = DbGoalProgress(
            id = _tmpId,
            timestamp = _tmpTimestamp,
            isDeleted = _tmpIsDeleted,
            goalId = _tmpGoalId,
            iteration = _tmpIteration,
            activityValue = _tmpActivityValue,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
