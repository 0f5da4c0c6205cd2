/*
 * Implements DbTrainerSkillDao on a Room database for DbTrainerSkill rows. Inserts and deletes run
 * through performBlocking as write transactions, and an insert adapter turns each entity into a
 * bound INSERT OR REPLACE. trainerSkillsInCompanyS selects every column, finds each one by name
 * before mapping rows, and re-emits whenever the table changes. loadMaxTimestamp reads one
 * aggregate value and hands it back as a Maybe.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrainerSkill
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking

@Suppress("UNCHECKED_CAST")
public class DbTrainerSkillDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbTrainerSkillDao {
  private val __insertAdapterOfDbTrainerSkill: EntityInsertAdapter<DbTrainerSkill> =
      object : EntityInsertAdapter<DbTrainerSkill>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbTrainerSkill` (`id`,`categoryId`,`companyId`,`trainerId`,`isDeleted`,`levelId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

        // Indexes 1 to 7 follow the column list of createQuery; isDeleted is stored as 1 or 0 so
        // that the clearDeleted filter can match it.
        protected override fun bind(statement: SQLiteStatement, entity: DbTrainerSkill) {
          statement.bindLong(1, entity.id)
          statement.bindLong(2, entity.categoryId)
          statement.bindLong(3, entity.companyId)
          statement.bindLong(4, entity.trainerId)
          val _tmp: Int = if (entity.isDeleted) 1 else 0
          statement.bindLong(5, _tmp.toLong())
          statement.bindLong(6, entity.levelId)
          statement.bindLong(7, entity.timestamp)
        }
      }

  // Runs the block on a connection of the database and waits for its result.
  public override fun insert(skills: List<DbTrainerSkill>): Unit = performBlocking(__db, false, true, { _connection ->
    __insertAdapterOfDbTrainerSkill.insert(_connection, skills)
  })

  public override fun clear(): Unit = performBlocking(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTrainerSkill")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTrainerSkill WHERE isDeleted =1")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override fun trainerSkillsInCompanyS(companyId: Long): Observable<List<DbTrainerSkill>> {
    val _fun: (SQLiteConnection) -> List<DbTrainerSkill> = { _connection ->
      val _sql: String = "SELECT * FROM DbTrainerSkill WHERE companyId = ? AND isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // Because the query uses SELECT *, column positions are looked up by name once before the
        // loop, and a missing column makes the call throw instead of reading the wrong data.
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
          // The stored integer is read back as a Boolean: any non-zero value gives true, so 1 maps
          // to true and 0 to false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpLevelId: Long
          _tmpLevelId = _stmt.getLong(_columnIndexOfLevelId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = DbTrainerSkill(_tmpId,_tmpCategoryId,_tmpCompanyId,_tmpTrainerId,_tmpIsDeleted,_tmpLevelId,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Emits a fresh list each time DbTrainerSkill changes; a company with no live skills yields an
    // empty list.
    return RxRoom.createObservable(__db, false, arrayOf("DbTrainerSkill"), _fun)
  }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _fun: (SQLiteConnection) -> Long? = { _connection ->
      val _sql: String = "SELECT MAX(timestamp) FROM DbTrainerSkill WHERE  companyId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: Long?
        if (_stmt.step()) {
          // With no rows for the company, MAX yields NULL, so the result is null and the Maybe
          // completes empty.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // true marks the read as read-only, and false keeps it outside a transaction.
    return RxRoom.createMaybe(__db, true, false, _fun)
  }

  public companion object {
    /**
     * Empty because every column maps to a long, or to a boolean stored as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
