/*
 * Implements DbTrainerClubDao with explicit SQLite statements. The three write methods run through
 * performBlocking on a write connection inside a transaction, and the inserts reuse one adapter
 * that maps each DbTrainerClub to six bound columns. The two reads are returned as RxRoom Maybes
 * running read-only outside a transaction. load resolves columns by name from a SELECT *, while
 * loadMaxTimestamp reads the single aggregate column directly.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrainerClub
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbTrainerClubDao_DB_Impl(
  __db: RoomDatabase,
) : DbTrainerClubDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbTrainerClub: EntityInsertAdapter<DbTrainerClub>

  init {
    this.__db = __db
    // Created once and shared by every insertAll call.
    this.__insertAdapterOfDbTrainerClub = object : EntityInsertAdapter<DbTrainerClub>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrainerClub` (`id`,`timestamp`,`trainerId`,`clubId`,`companyId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTrainerClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.trainerId)
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        // Stored as 1 or 0 to match the `isDeleted = 1` filter in clearDeleted.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  /**
   * Deletes all rows, soft-deleted or not, in one transaction.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("DELETE FROM DbTrainerClub")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Purges only rows flagged with isDeleted set to 1.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("DELETE FROM DbTrainerClub WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One transaction covers the whole list; conflicting rows are replaced rather than rejected.
   */
  public override fun insertAll(trainers: List<DbTrainerClub>) {
    performBlocking(__db, false, true) { _conn ->
      __insertAdapterOfDbTrainerClub.insert(_conn, trainers)
    }
  }

  /**
   * Returns every link for the club, including rows with isDeleted true, since the query does not
   * filter on that flag.
   */
  public override fun load(clubId: Long): Maybe<List<DbTrainerClub>> {
    val _acquire: Function1<SQLiteConnection, List<DbTrainerClub>> = { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("SELECT * FROM DbTrainerClub WHERE clubId = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
        // column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbTrainerClub> = mutableListOf<DbTrainerClub>()
        // One DbTrainerClub per row; no matching rows leaves the list empty.
        while (_stmt.step()) {
          val _item: DbTrainerClub
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpTrainerId: Long
          _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item =
              DbTrainerClub(_tmpId,_tmpTimestamp,_tmpTrainerId,_tmpClubId,_tmpCompanyId,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // The list is never null, so the Maybe emits a value even when that list is empty.
    return RxRoom.createMaybe(__db, true, false, _acquire)
  }

  /**
   * Newest timestamp among rows for one company, counting soft-deleted rows as well.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _acquire: Function1<SQLiteConnection, Long?> = { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("SELECT MAX(timestamp) from DbTrainerClub where companyId = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: Long?
        if (_stmt.step()) {
          // A company with no rows still produces one row holding NULL, so the result is null and
          // the Maybe completes empty.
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
    return RxRoom.createMaybe(__db, true, false, _acquire)
  }

  public companion object {
    /**
     * Empty because every field is bound as a plain long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
