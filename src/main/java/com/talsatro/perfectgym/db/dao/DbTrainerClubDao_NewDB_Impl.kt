/*
 * Implements the trainer-to-club link table on a RoomDatabase. Writes run blocking through
 * performBlocking as non-read-only transactions, and reads are wrapped in RxJava Maybe through
 * createMaybe. Each DbTrainerClub goes through one insert adapter, built in init, that writes
 * INSERT OR REPLACE rows. The same six columns are read back into DbTrainerClub objects by load.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import com.talsatro.perfectgym.data.DbTrainerClub
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Maybe

/**
 * Each DAO call opens its own connection work on __db, so calls share no state apart from the
 * database and the insert adapter.
 */
@Suppress("FunctionName")
class DbTrainerClubDao_NewDB_Impl(__db: RoomDatabase) : DbTrainerClubDao {
  private val __db: RoomDatabase

  /**
   * The adapter is created once in init and reused by every insertAll call.
   */
  private val __insertAdapterOfDbTrainerClub: EntityInsertAdapter<DbTrainerClub>

  init {
    this.__db = __db
    this.__insertAdapterOfDbTrainerClub = object : EntityInsertAdapter<DbTrainerClub>() {
      // The column list order fixes the bind positions 1–6 in bind below, so adding or reordering
      // a column means changing both together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrainerClub` (`id`,`timestamp`,`trainerId`,`clubId`,`companyId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTrainerClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.trainerId)
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        // SQLite has no boolean type, so isDeleted is stored as 1 for true and 0 for false, which
        // is what clearDeleted matches on.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  /**
   * Removes every link row, blocking the calling thread until the delete finishes.
   */
  public override fun clear() {
    performBlocking(__db, false, true, { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM DbTrainerClub"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    })
  }

  /**
   * Removes only rows flagged with isDeleted = 1; rows stored with 0 remain.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true, { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM DbTrainerClub WHERE isDeleted = 1"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    })
  }

  /**
   * A row whose key already exists is overwritten by the REPLACE conflict rule, not rejected; an
   * empty list writes nothing.
   */
  public override fun insertAll(trainers: List<DbTrainerClub>) {
    performBlocking(__db, false, true, { _connection: SQLiteConnection ->
      __insertAdapterOfDbTrainerClub.insert(_connection, trainers)
    })
  }

  /**
   * Returns every link for the club, soft-deleted ones included, because the query has no
   * isDeleted filter; the list is emitted even when it is empty.
   */
  public override fun load(clubId: Long): Maybe<List<DbTrainerClub>> {
    val _sql: String = "SELECT * FROM DbTrainerClub WHERE clubId = ?"
    return createMaybe(__db, true, false, { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Indices are looked up by name because SELECT * does not fix the column order in the
        // query text.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
        val _columnIndexOfTrainerId: Int = getColumnIndex(_stmt, "trainerId")
        val _columnIndexOfClubId: Int = getColumnIndex(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndex(_stmt, "companyId")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _result: MutableList<DbTrainerClub> = mutableListOf()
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
          // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item = DbTrainerClub(_tmpId,_tmpTimestamp,_tmpTrainerId,_tmpClubId,_tmpCompanyId,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * MAX over no matching rows still yields one row, holding NULL; that becomes a null result, so
   * the Maybe completes empty. For timestamps 5 and 9 it emits 9.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTrainerClub where companyId = ?"
    return createMaybe(__db, true, false, { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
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
      }
    })
  }

  /**
   * No type converters are needed, since every column is a Long or a Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
