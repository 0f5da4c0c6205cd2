/*
 * Stores and reads TorreRex booking rows in one SQLite table through Room. Writes go through
 * performBlocking, which runs the given block on the caller's thread against a connection from the
 * database. Reads are wrapped as RxJava streams: an Observable that re-runs its query after the
 * booking table changes, and a Maybe for the newest timestamp. insert overwrites conflicting rows,
 * and the three delete methods prune the table wholesale, by the deleted flag, or by end date.
 * Each of these writes touches the watched table, so subscribers of personalTrainingsS get a fresh
 * list after it.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTorreRexBooking
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Wraps one RoomDatabase. The insert adapter below is built once per instance and reused by each
 * insert call.
 */
@Suppress("unused", "UNCHECKED_CAST")
public class DbTorreRexBookingDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbTorreRexBookingDao {
  /**
   * Binds one booking to the 13 placeholders in column order, and the adapter's insert runs the
   * statement once per list element.
   */
  private val __insertAdapterOfDbTorreRexBooking:
      EntityInsertAdapter<DbTorreRexBooking> = object :
      EntityInsertAdapter<DbTorreRexBooking>() {
    // OR REPLACE deletes a row that breaks a uniqueness rule, such as its primary key, and writes
    // the new one, so re-saving an existing booking overwrites it instead of failing.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbTorreRexBooking` (`id`,`clubId`,`companyId`,`startDate`,`trainerId`,`name`,`isCanceled`,`isCompleted`,`isDeleted`,`torreRexTypeId`,`remoteAccountId`,`endDate`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement,
        entity: DbTorreRexBooking) {
      // Indexes are 1-based and must follow the column list above: index 4 is startDate and index
      // 13 is timestamp.
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.clubId)
      statement.bindLong(3, entity.companyId)
      statement.bindText(4, entity.startDate)
      statement.bindLong(5, entity.trainerId)
      // name is the only nullable column here, so it alone gets a bindNull branch, while startDate
      // and endDate are bound as non-null text.
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpName)
      }
      // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the filter
      // in personalTrainingsS depends on the 0 value.
      val _tmp: Int = if (entity.isCanceled) 1 else 0
      statement.bindLong(7, _tmp.toLong())
      val _tmp_1: Int = if (entity.isCompleted) 1 else 0
      statement.bindLong(8, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(9, _tmp_2.toLong())
      statement.bindLong(10, entity.torreRexTypeId)
      statement.bindLong(11, entity.remoteAccountId)
      statement.bindText(12, entity.endDate)
      statement.bindLong(13, entity.timestamp)
    }
  }

  /**
   * Runs inside a write transaction, so a list of bookings is saved as a whole or not at all if a
   * bind or step fails; an empty list writes nothing.
   */
  public override fun insert(bookings: List<DbTorreRexBooking>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbTorreRexBooking.insert(_connection, bookings)
  }

  /**
   * Emits active bookings only (not deleted, completed or canceled) and re-queries whenever the
   * DbTorreRexBooking table changes.
   */
  public override fun personalTrainingsS(): Observable<List<DbTorreRexBooking>> {
    // Only rows whose three flags are all stored as 0 match, so a booking saved with isCanceled =
    // 1 drops out of the next emitted list.
    val _composedSql: String =
        "\n            SELECT * \n            FROM DbTorreRexBooking \n            WHERE isDeleted = 0 \n                AND isCompleted = 0\n                AND isCanceled = 0\n             "
    // The table array tells Room which invalidations trigger a re-query; the block runs again for
    // each one and builds a new list every time.
    return createObservable(__db, false, arrayOf("DbTorreRexBooking")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_composedSql)
      try {
        // Indexes are looked up by name once per run because SELECT * fixes no column order for
        // the code, and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsCanceled: Int = getColumnIndexOrThrow(_stmt, "isCanceled")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTorreRexTypeId: Int = getColumnIndexOrThrow(_stmt, "torreRexTypeId")
        val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        // An empty result gives an empty list rather than an error, so the stream still emits.
        val _result: MutableList<DbTorreRexBooking> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTorreRexBooking
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          val _tmpTrainerId: Long
          _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpIsCanceled: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true: 2 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsCanceled).toInt()
          _tmpIsCanceled = _tmp != 0
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpTorreRexTypeId: Long
          _tmpTorreRexTypeId = _stmt.getLong(_columnIndexOfTorreRexTypeId)
          val _tmpRemoteAccountId: Long
          _tmpRemoteAccountId = _stmt.getLong(_columnIndexOfRemoteAccountId)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // Arguments are positional and must match the constructor order of DbTorreRexBooking.
          _item = DbTorreRexBooking(_tmpId,_tmpClubId,_tmpCompanyId,_tmpStartDate,_tmpTrainerId,_tmpName,_tmpIsCanceled,_tmpIsCompleted,_tmpIsDeleted,_tmpTorreRexTypeId,_tmpRemoteAccountId,_tmpEndDate,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * MAX over an empty table still returns one row holding NULL, so _tmp becomes null and the Maybe
   * completes without a value instead of emitting 0.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTorreRexBooking"
    return createMaybe(__db, true, false) { _connection ->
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
          // Reached only if the query returns no row at all, which the aggregate normally does not
          // do.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every booking in one transaction, and subscribers of personalTrainingsS then receive
   * an empty list.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbTorreRexBooking"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Drops only rows flagged deleted, which the active stream already excludes, so its contents
   * stay the same.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbTorreRexBooking WHERE isDeleted = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The comparison is on text, not dates, so the cut is correct only if threshold and endDate
   * share one sortable format: as text, "10" <= "9" is true.
   */
  public override fun clearOutdated(threshold: String): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbTorreRexBooking WHERE endDate <= ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, threshold)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * No type converters are needed, since every column is a Long, a String, or a boolean stored as
   * Long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
