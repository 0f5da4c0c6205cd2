/*
 * Persists favourite trainers, each with a trainer id, a deleted flag and a timestamp, in a Room
 * database table. The write methods block the caller and run in a write transaction, and the read
 * methods hand back RxJava streams whose queries run on a database connection. Each SQL helper in
 * the companion prepares its statement, steps it and closes it inside finally, so a failing step
 * still releases the statement. Trainers marked deleted are hidden from the live list but remain
 * stored until clearDeleted is called.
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

public class DbFavouriteTrainerDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbFavouriteTrainerDao {
  private val __db: RoomDatabase

  /**
   * The flag is bound as 1 or 0 between the id and the timestamp; for trainer 3 not deleted the
   * values are (3, 0, timestamp). On a conflicting key the stored row is replaced instead of the
   * insert failing.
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
   * All rows go in under one transaction, so either the full list is stored or, on failure, none
   * of it is.
   */
  public override fun insert(favouriteTrainers: List<DbFavouriteTrainer>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbFavouriteTrainer.insert(_connection, favouriteTrainers)
  }

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection -> clearDeletedSql(_connection) }

  /**
   * Deletes every row, whether or not it is flagged as deleted.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection -> clearSql(_connection) }

  /**
   * Subscribers get the current non-deleted list and a new one each time the DbFavouriteTrainer
   * table is changed through Room.
   */
  public override fun favouriteTrainersS(): Observable<List<DbFavouriteTrainer>> = RxRoom.createObservable(__db, false, arrayOf("DbFavouriteTrainer")) { _connection -> favouriteTrainersSql(_connection) }

  /**
   * Runs once in read-only mode without a transaction.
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
     * With no rows, MAX yields a single NULL row, which maps to null here, so the Maybe completes
     * empty instead of emitting a timestamp.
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
     * Any non-zero stored flag becomes true; the column lookups throw if a named column is absent
     * from the result.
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
