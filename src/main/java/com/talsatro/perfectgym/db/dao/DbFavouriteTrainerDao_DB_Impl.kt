/*
 * Stores favourite-trainer rows in a Room database, each holding a trainer id, a deleted flag and
 * a timestamp. Writes run as blocking calls inside a write transaction on the calling thread,
 * while reads come back as RxJava streams that run their query on a database connection when
 * subscribed. The private helpers in the companion do the SQL work; each prepares a statement,
 * steps it and closes it in a finally block, so the statement is released even if a step throws.
 * Rows flagged as deleted stay in the table until clearDeleted removes them, and the live list
 * leaves them out.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

public class DbFavouriteTrainerDao_DB_Impl(
  __db: RoomDatabase,
) : DbFavouriteTrainerDao {
  private val __db: RoomDatabase

  /**
   * Binds one entity to the three placeholders in column order, storing the flag as 1 for true and
   * 0 for false; a deleted trainer with id 7 binds (7, 1, timestamp). A row that conflicts on a
   * unique key is replaced rather than failing the insert.
   */
  private val __insertAdapterOfDbFavouriteTrainer: EntityInsertAdapter<DbFavouriteTrainer> = object : EntityInsertAdapter<DbFavouriteTrainer>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteTrainer` (`trainerId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: DbFavouriteTrainer) {
      statement.bindLong(1, entity.trainerId)
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      statement.bindLong(3, entity.timestamp)
    }
  }

  init {
    this.__db = __db
  }

  /**
   * The whole list is written in one transaction, so a failure partway through leaves none of it
   * applied; an empty list writes nothing.
   */
  public override fun insert(favouriteTrainers: List<DbFavouriteTrainer>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbFavouriteTrainer.insert(_connection, favouriteTrainers)
  }

  /**
   * Removes only rows whose flag was stored as 1.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection -> clearDeletedSql(_connection) }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection -> clearSql(_connection) }

  /**
   * Emits the list of non-deleted trainers and runs the query again whenever Room sees the
   * DbFavouriteTrainer table change, so inserts and clears here push a fresh list to subscribers.
   */
  public override fun favouriteTrainersS(): Observable<List<DbFavouriteTrainer>> = RxRoom.createObservable(__db, false, arrayOf("DbFavouriteTrainer")) { _connection -> favouriteTrainersSql(_connection) }

  /**
   * Reads in read-only mode, outside a transaction.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> loadMaxTimestampSql(_connection) }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun clearDeletedSql(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbFavouriteTrainer WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearSql(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbFavouriteTrainer"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * MAX over an empty table still returns one row holding NULL, so the null check is what turns
     * an empty table into a null result, and the Maybe then completes without a value.
     */
    private fun loadMaxTimestampSql(_connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbFavouriteTrainer"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * A flag is read back as true for any non-zero value; each column lookup throws if the result
     * has no column with that name.
     */
    private fun favouriteTrainersSql(_connection: SQLiteConnection): List<DbFavouriteTrainer> {
      val _sql: String = "SELECT * FROM DbFavouriteTrainer WHERE isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DbFavouriteTrainer> = mutableListOf<DbFavouriteTrainer>()
        while (_stmt.step()) {
          val _item: DbFavouriteTrainer
          val _tmpTrainerId: Long
          _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = DbFavouriteTrainer(_tmpTrainerId, _tmpIsDeleted, _tmpTimestamp)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
