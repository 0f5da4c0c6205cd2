/*
 * Implements DbClassesParticipantsDao on a Room database for the DbClassesParticipant table. Each
 * of the three write methods runs one companion helper inside performBlocking, which blocks the
 * caller and runs the work in a write transaction. The two reads are wrapped by RxRoom, so their
 * SQL runs only when a subscriber attaches. Every helper prepares its own statement on the
 * connection it is given and closes it in a finally block, so no statement outlives its call. The
 * insert adapter is built once in init and reused by every insertAll call.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbClassesParticipant
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Room DAO for DbClassesParticipant. Writes go through sc_2.c on this database, and the reads are
 * built through RxRoom.a and RxRoom.
 */
@Suppress("ktlint")
public class DbClassesParticipantsDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbClassesParticipantsDao {
  /**
   * Holds the INSERT OR REPLACE text and the binding for one entity; it is created once and shared
   * by every runInsertAll call.
   */
  private val `__insertAdapterOfDbClassesParticipant`: EntityInsertAdapter<DbClassesParticipant>

  init {
    this.`__insertAdapterOfDbClassesParticipant` = object : EntityInsertAdapter<DbClassesParticipant>() {
      // OR REPLACE makes an incoming row that clashes with an existing key replace the stored row
      // instead of failing. The ten placeholders are numbered 1 to 10 in the listed column order,
      // and bind must use the same numbers.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesParticipant` (`id`,`timestamp`,`isDeleted`,`firstName`,`lastName`,`photoUrl`,`isStandby`,`isCanceled`,`classesId`,`instagramUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Booleans are stored as 1 or 0, and nullable text properties become SQL NULL. For example,
      // isDeleted = true and isStandby = false bind 1 at index 3 and 0 at index 7.
      override fun bind(statement: SQLiteStatement, entity: DbClassesParticipant) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLastName)
        }
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPhotoUrl)
        }
        val _tmp_1: Int = if (entity.isStandby) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCanceled) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        statement.bindLong(9, entity.classesId)
        val _tmpInstagramUrl: String? = entity.instagramUrl
        if (_tmpInstagramUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpInstagramUrl)
        }
      }
    }
  }

  /**
   * Removes every participant row, whether or not it is flagged as deleted, in one blocking write
   * transaction.
   */
  override fun clear(): Unit = performBlocking(__db, false, true) { _connection -> deleteAllStatement(_connection) }

  /**
   * Physically removes only rows flagged isDeleted = 1. Rows with isDeleted = 0 are kept, whatever
   * their standby or cancel state.
   */
  override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection -> deleteDeletedStatement(_connection) }

  /**
   * The whole list goes through the one adapter inside a single transaction, so an exception
   * partway through rolls back the earlier rows. An empty list inserts nothing.
   */
  override fun insertAll(classesParticipants: List<DbClassesParticipant>): Unit = performBlocking(__db, false, true) { _connection -> insertAllStatement(this, classesParticipants, _connection) }

  /**
   * Emits the filtered list when subscribed, then again whenever Room sees the
   * DbClassesParticipant table change. Writes from clear, clearDeleted or insertAll therefore
   * re-run this query for every open subscriber.
   */
  override fun load(classesId: Long): Observable<List<DbClassesParticipant>> = RxRoom.createObservable(__db, false, arrayOf("DbClassesParticipant")) { _connection -> loadByClassesId(classesId, _connection) }

  /**
   * Runs as a read-only query outside a transaction. On an empty table MAX yields NULL, so
   * queryMaxTimestamp returns null and the Maybe completes without a value.
   */
  override fun loadMaxTimestamp(): Maybe<Long> {
    return RxRoom.createMaybe(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }
  }

  public companion object {
    /**
     * Returns no converters, because every column maps directly to a Long, Boolean or String
     * property.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Reads only column 0 of the first row. Both a missing row and a NULL value give null, so
     * callers cannot tell an empty table from a NULL maximum.
     */
    private fun runQueryMaxTimestamp(sql: String, _connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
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

    private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
      // Takes the maximum over all rows, including rows flagged deleted, cancelled or standby.
      val _sql: String = "SELECT MAX(timestamp) from DbClassesParticipant"
      return runQueryMaxTimestamp(_sql, _connection)
    }

    /**
     * A single step executes the whole DELETE; the number of affected rows is not read.
     */
    private fun runDeleteAll(sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        _stmt.step()
        return Unit
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAllStatement(_connection: SQLiteConnection): Unit {
      // Has no WHERE clause, so soft-deleted rows are removed as well.
      val _sql: String = "DELETE FROM DbClassesParticipant"
      return runDeleteAll(_sql, _connection)
    }

    /**
     * Takes the DAO instance explicitly, because companion functions can reach the adapter field
     * only through an instance reference.
     */
    private fun runInsertAll(
      this0: DbClassesParticipantsDao_DB_Impl,
      list: List<DbClassesParticipant>,
      _connection: SQLiteConnection,
    ): Unit {
      // The adapter binds each element with bind and executes it in turn on this connection.
      this0.__insertAdapterOfDbClassesParticipant.insert(_connection, list)
      return Unit
    }

    private fun insertAllStatement(
      this0: DbClassesParticipantsDao_DB_Impl,
      list: List<DbClassesParticipant>,
      _connection: SQLiteConnection,
    ): Unit = runInsertAll(this0, list, _connection)

    /**
     * Like runDeleteAll, it executes the prepared DELETE with one step and ignores the result.
     */
    private fun runDeleteDeleted(sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        _stmt.step()
        return Unit
      } finally {
        _stmt.close()
      }
    }

    private fun deleteDeletedStatement(_connection: SQLiteConnection): Unit {
      // Compares against 1, the value bind writes for true.
      val _sql: String = "DELETE FROM DbClassesParticipant WHERE isDeleted = 1"
      return runDeleteDeleted(_sql, _connection)
    }

    /**
     * Expects sql to contain exactly one placeholder, which is bound to classesId at index 1.
     */
    private fun runLoadByClassesId(
      sql: String,
      classesId: Long,
      _connection: SQLiteConnection,
    ): List<DbClassesParticipant> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, classesId)
        // Column positions are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
        val _columnIndexOfIsCanceled: Int = getColumnIndexOrThrow(_stmt, "isCanceled")
        val _columnIndexOfClassesId: Int = getColumnIndexOrThrow(_stmt, "classesId")
        val _columnIndexOfInstagramUrl: Int = getColumnIndexOrThrow(_stmt, "instagramUrl")
        val _result: MutableList<DbClassesParticipant> = mutableListOf()
        // Each step advances one row. When no row matches, the loop never runs and an empty list
        // is returned, not null.
        while (_stmt.step()) {
          val _item: DbClassesParticipant
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any nonzero stored value reads back as true, which matches the 1 that bind writes for
          // true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpFirstName: String?
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsStandby: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsStandby).toInt()
          _tmpIsStandby = _tmp_1 != 0
          val _tmpIsCanceled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCanceled).toInt()
          _tmpIsCanceled = _tmp_2 != 0
          val _tmpClassesId: Long
          _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
          val _tmpInstagramUrl: String?
          if (_stmt.isNull(_columnIndexOfInstagramUrl)) {
            _tmpInstagramUrl = null
          } else {
            _tmpInstagramUrl = _stmt.getText(_columnIndexOfInstagramUrl)
          }
          // The arguments are positional and follow the DbClassesParticipant constructor order:
          // id, timestamp, isDeleted, firstName, lastName, photoUrl, isStandby, isCanceled,
          // classesId, instagramUrl.
          _item = DbClassesParticipant(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpFirstName,_tmpLastName,_tmpPhotoUrl,_tmpIsStandby,_tmpIsCanceled,_tmpClassesId,_tmpInstagramUrl)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun loadByClassesId(classesId: Long, _connection: SQLiteConnection): List<DbClassesParticipant> {
      // Keeps only active participants of one class: any row with isDeleted, isCanceled or
      // isStandby set to 1 is dropped. For classesId 7, a standby row for class 7 is not returned.
      // trimMargin strips the bars and the leading indentation.
      val _sql: String = """
        |SELECT * FROM DbClassesParticipant 
        |        WHERE classesId = ? 
        |            AND isDeleted = 0 
        |            AND isCanceled = 0 
        |            AND isStandby = 0
        """.trimMargin()
      return runLoadByClassesId(_sql, classesId, _connection)
    }
  }
}
