/*
 * Stores bookings in the DbTorreRexBooking table and serves them back to RxJava callers. The
 * writes are a batch insert, a full clear, and removal either by end date or by the deleted flag.
 * They run through performBlocking, which blocks the caller and wraps the work in a write
 * transaction. The reads go through RxRoom: a Maybe gives the highest stored timestamp, and an
 * Observable gives the bookings whose deleted, completed and canceled flags are all 0. Each public
 * method delegates to a companion function that holds the SQL, which then calls a runner that
 * prepares, steps and closes one statement.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTorreRexBooking
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress("ARRAY_EQUALITY_OPERATOR_CAN_BE_REPLACED_BY_EQUALS_EXTENSION")
public class DbTorreRexBookingDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbTorreRexBookingDao {
  /**
   * Shared adapter that binds each booking to the INSERT OR REPLACE statement; it is created once
   * in init.
   */
  private val __insertAdapterOfDbTorreRexBooking: EntityInsertAdapter<DbTorreRexBooking>

  init {
    this.__insertAdapterOfDbTorreRexBooking = DbTorreRexBookingInsertAdapter()
  }

  /**
   * The whole list is written in one transaction, so an exception part way through rolls back the
   * entire batch; an empty list writes nothing.
   */
  public override fun insert(bookings: List<DbTorreRexBooking>) {
    performBlocking(__db, false, true) { _connection ->
      insertPersonalTrainings(this, bookings, _connection)
    }
  }

  /**
   * Read-only and outside a transaction; yields the largest stored timestamp, e.g. rows with
   * timestamps 5 and 9 give 9, and completes without a value when the table is empty.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection ->
      queryMaxTorreRexTimestamp(_connection)
    }
  }

  /**
   * Removes every booking, active ones included, so personalTrainingsS re-emits an empty list.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      deleteAllPersonalTrainings(_connection)
    }
  }

  /**
   * Re-queried on every change to DbTorreRexBooking, including clearOutdated and
   * clearDeleted, so subscribers see removals immediately.
   */
  public override fun personalTrainingsS(): Observable<List<DbTorreRexBooking>> {
    val _observable: Observable<List<DbTorreRexBooking>> = RxRoom.createObservable(__db, false, arrayOf("DbTorreRexBooking")) { _connection ->
      queryActivePersonalTrainings(_connection)
    }
    return _observable
  }

  /**
   * threshold is bound as text and compared against endDate; see deleteOutdatedPersonalTrainings
   * for how that comparison behaves.
   */
  public override fun clearOutdated(threshold: String) {
    performBlocking(__db, false, true) { _connection ->
      deleteOutdatedPersonalTrainings(threshold, _connection)
    }
  }

  /**
   * Removes only rows flagged as deleted. Those rows are already filtered out of
   * personalTrainingsS, so the stream re-emits but its contents stay the same.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _connection ->
      deleteDeletedPersonalTrainings(_connection)
    }
  }

  public companion object {
    private fun insertPersonalTrainings(impl: DbTorreRexBookingDao_DB_Impl,
        bookings: List<DbTorreRexBooking>, _connection: SQLiteConnection) {
      // The list overload of the adapter inserts each booking in turn on the same connection,
      // inside the transaction that insert opened.
      impl.__insertAdapterOfDbTorreRexBooking.insert(_connection, bookings)
    }

    private fun queryMaxTorreRexTimestamp(_connection: SQLiteConnection): Long? {
      // MAX over an empty table still returns one row whose value is NULL, and readMaxTimestamp
      // turns that into null.
      val _sql: String = "SELECT MAX(timestamp) from DbTorreRexBooking"
      return readMaxTimestamp(_sql, _connection)
    }

    private fun deleteAllPersonalTrainings(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbTorreRexBooking"
      runDeleteAll(_sql, _connection)
    }

    private fun queryActivePersonalTrainings(_connection: SQLiteConnection):
        List<DbTorreRexBooking> {
      // A booking is active only when all three flags are 0; e.g. a row with isCompleted = 1 is
      // left out even if it is neither canceled nor deleted.
      val _sql: String = "\n            SELECT * \n            FROM DbTorreRexBooking \n            WHERE isDeleted = 0 \n                AND isCompleted = 0\n                AND isCanceled = 0\n             "
      return readActivePersonalTrainings(_sql, _connection)
    }

    private fun deleteOutdatedPersonalTrainings(threshold: String, _connection: SQLiteConnection) {
      // The comparison is between strings, not times, so a row is dropped when its endDate sorts
      // at or before threshold. That matches chronological order only if both use the same
      // fixed-width format with the most significant part first. A row whose endDate equals
      // threshold is removed as well.
      val _sql: String = "DELETE FROM DbTorreRexBooking WHERE endDate <= ?"
      runDeleteOutdated(_sql, threshold, _connection)
    }

    private fun deleteDeletedPersonalTrainings(_connection: SQLiteConnection) {
      // Deletes by this flag alone; canceled or completed rows that are not flagged as deleted
      // stay in the table.
      val _sql: String = "DELETE FROM DbTorreRexBooking WHERE isDeleted = 1"
      runDeleteDeleted(_sql, _connection)
    }

    private fun readMaxTimestamp(_sql: String, _connection: SQLiteConnection): Long? {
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

    private fun readActivePersonalTrainings(_sql: String, _connection: SQLiteConnection):
        List<DbTorreRexBooking> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All thirteen column positions are resolved by name before the loop; if the result lacks
        // any of them, the call throws and no booking is built.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfTrainerId: Int = getColumnIndexOrThrow(_stmt, "trainerId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsCanceled: Int = getColumnIndexOrThrow(_stmt, "isCanceled")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTorreRexTypeId: Int = getColumnIndexOrThrow(_stmt,
            "torreRexTypeId")
        val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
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
          // startDate and endDate are read with getText and no NULL check, so they are treated as
          // non-null; only name is checked.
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
          // Flags are stored as integers and any non-zero value reads as true; the WHERE clause
          // already ensures all three are false for every row read here.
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
          _item = DbTorreRexBooking(
            id = _tmpId,
            clubId = _tmpClubId,
            companyId = _tmpCompanyId,
            startDate = _tmpStartDate,
            trainerId = _tmpTrainerId,
            name = _tmpName,
            isCanceled = _tmpIsCanceled,
            isCompleted = _tmpIsCompleted,
            isDeleted = _tmpIsDeleted,
            torreRexTypeId = _tmpTorreRexTypeId,
            remoteAccountId = _tmpRemoteAccountId,
            endDate = _tmpEndDate,
            timestamp = _tmpTimestamp,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        // The statement is closed in finally, so a failing lookup or step does not leave it open.
        _stmt.close()
      }
    }

    private fun runDeleteAll(_sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun runDeleteOutdated(_sql: String, threshold: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 binds the single placeholder in the DELETE, so threshold is passed as a value
        // and never spliced into the SQL text.
        _stmt.bindText(_argIndex, threshold)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun runDeleteDeleted(_sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * No type converters are needed: every field is read and bound as a Long, a String or a
     * Boolean stored as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
