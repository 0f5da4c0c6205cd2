/*
 * Implements DbTrainerSkillDao on a RoomDatabase by running SQL against the DbTrainerSkill table.
 * Inserts and both deletes run synchronously in a write transaction through performBlocking.
 * RxRoom wraps the reads: a Maybe for the newest timestamp and an Observable for a company's live
 * skill list. Each public method passes a connection lambda to a companion function holding the
 * SQL text, which calls a private body that prepares, binds, steps and closes the statement. Rows
 * are only flagged through isDeleted, and reads skip them until clearDeleted removes them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrainerSkill
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbTrainerSkillDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbTrainerSkillDao {
  /**
   * Built once in init and reused by every insert; insertBody reaches it through the DAO instance
   * passed in, since the companion holds no state.
   */
  private val __insertAdapterOfDbTrainerSkill: EntityInsertAdapter<DbTrainerSkill>

  init {
    this.__insertAdapterOfDbTrainerSkill = object : EntityInsertAdapter<DbTrainerSkill>() {
      // With OR REPLACE, a row that clashes on a unique key such as the primary key is replaced
      // rather than rejected, so resending a skill overwrites it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrainerSkill` (`id`,`categoryId`,`companyId`,`trainerId`,`isDeleted`,`levelId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

      // Indexes 1 to 7 must follow the column list in createQuery; swapping two calls would store
      // values in the wrong columns without error.
      protected override fun bind(statement: SQLiteStatement, entity: DbTrainerSkill) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.categoryId)
        statement.bindLong(3, entity.companyId)
        statement.bindLong(4, entity.trainerId)
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.levelId)
        statement.bindLong(7, entity.timestamp)
      }
    }
  }

  public override fun clear() {
    // The arguments false, true ask for a writable connection inside a transaction, and the call
    // blocks until the delete finishes.
    return performBlocking(this.__db, false, true) { _connection -> clearAllStatement(_connection) }
  }

  public override fun clearDeleted() {
    return performBlocking(this.__db, false, true) { _connection -> clearDeletedStatement(_connection) }
  }

  /**
   * The whole list is written in one transaction, so a throw partway through leaves none of the
   * batch stored.
   */
  public override fun insert(skills: List<DbTrainerSkill>): Unit = performBlocking(__db, false, true) { _connection ->
      insertStatement(this, skills, _connection) }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _functionReference: Function1<SQLiteConnection, Long?> =
        { _connection -> loadMaxTimestampQuery(
      companyId, _connection) }
    // The arguments true, false give a read-only connection with no transaction; a null result, as
    // for a company with no rows, makes the Maybe complete empty.
    return RxRoom.createMaybe(__db, true, false, _functionReference)
  }

  public override fun trainerSkillsInCompanyS(companyId: Long): Observable<List<DbTrainerSkill>> {
    val _functionReference: Function1<SQLiteConnection, List<DbTrainerSkill>> =
        { _connection -> trainerSkillsInCompanyQuery(
      companyId, _connection) }
    // The Observable reruns the query and emits a fresh list whenever DbTrainerSkill changes, so
    // subscribers see inserts and clears without asking again.
    return RxRoom.createObservable(__db, false, arrayOf("DbTrainerSkill"), _functionReference)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    public fun clearDeletedStatement(_connection: SQLiteConnection): Unit = clearDeletedBody("DELETE FROM DbTrainerSkill WHERE isDeleted =1", _connection)

    public fun clearAllStatement(_connection: SQLiteConnection): Unit = clearBody("DELETE FROM DbTrainerSkill", _connection)

    public fun trainerSkillsInCompanyQuery(companyId: Long, _connection: SQLiteConnection):
        List<DbTrainerSkill> = trainerSkillsInCompanyBody("SELECT * FROM DbTrainerSkill WHERE companyId = ? AND isDeleted = 0", companyId, _connection)

    public fun insertStatement(
      __dao: DbTrainerSkillDao_NewDB_Impl,
      skills: List<DbTrainerSkill>,
      _connection: SQLiteConnection,
    ): Unit = insertBody(__dao, skills, _connection)

    /**
     * This query has no isDeleted filter, so soft-deleted rows count toward the maximum.
     */
    public fun loadMaxTimestampQuery(companyId: Long, _connection: SQLiteConnection): Long? =
        loadMaxTimestampBody("SELECT MAX(timestamp) FROM DbTrainerSkill WHERE  companyId = ?", companyId, _connection)

    private fun insertBody(
      __dao: DbTrainerSkillDao_NewDB_Impl,
      skills: List<DbTrainerSkill>,
      _connection: SQLiteConnection,
    ): Unit = __dao.__insertAdapterOfDbTrainerSkill.insert(_connection, skills)

    /**
     * The finally closes the statement even when step throws.
     */
    private fun clearBody(query: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearDeletedBody(query: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun loadMaxTimestampBody(
      query: String,
      companyId: Long,
      _connection: SQLiteConnection,
    ): Long? {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // MAX over no matching rows still returns one row holding NULL, so an unknown companyId
        // ends in the isNull branch. Example: rows for companyId 7 with timestamps 100 and 250
        // give 250.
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

    private fun trainerSkillsInCompanyBody(
      query: String,
      companyId: Long,
      _connection: SQLiteConnection,
    ): List<DbTrainerSkill> {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // Positions are looked up by name once before the loop; a missing column throws here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfLevelId: Int = getColumnIndexOrThrow(_stmt, "levelId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DbTrainerSkill> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTrainerSkill
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCategoryId: Long
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpTrainerId: Long
          _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any nonzero value reads as true, but the query keeps only isDeleted = 0, so every item
          // here gets false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpLevelId: Long
          _tmpLevelId = _stmt.getLong(_columnIndexOfLevelId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item =
              DbTrainerSkill(_tmpId,_tmpCategoryId,_tmpCompanyId,_tmpTrainerId,_tmpIsDeleted,_tmpLevelId,_tmpTimestamp)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
