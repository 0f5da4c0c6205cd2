/*
 * Reads and writes the DbClassBooking table for DbClassBookingDao callers, on top of a
 * RoomDatabase. The three write methods block the caller inside a writable transaction using
 * performBlocking. The three read methods return lazy RxJava sources built by RxRoom. In each case
 * the work is done by a private companion helper that receives the connection, prepares one
 * statement and closes it in finally. Inserts go through one EntityInsertAdapter created in init
 * and handed to the companion insertAll as _this.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassBooking
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

class DbClassBookingDao_NewDB_Impl(
    db: RoomDatabase,
) : DbClassBookingDao {

    /**
     * All connections for reads and writes come from this database.
     */
    private val db: RoomDatabase

    /**
     * Created once and shared by all insertAll calls; it owns the INSERT SQL and the column
     * binding.
     */
    private val insertAdapterOfDbClassBooking: EntityInsertAdapter<DbClassBooking>

    init {
        this.db = db
        this.insertAdapterOfDbClassBooking = object : EntityInsertAdapter<DbClassBooking>() {
            public override fun createQuery(): String {
                // OR REPLACE makes a row that clashes on a unique key overwrite the stored one
                // instead of aborting the batch.
                return "INSERT OR REPLACE INTO `DbClassBooking` (`id`,`timestamp`,`classesId`,`isDeleted`,`isStandby`,`isCanceled`,`accountRelationId`,`standbyPosition`) VALUES (?,?,?,?,?,?,?,?)"
            }

            // Bind positions start at 1 and must stay aligned with the column list in createQuery.
            public override fun bind(statement: SQLiteStatement, entity: DbClassBooking) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.classesId)
                // Booleans become 1 or 0, since SQLite stores them as integers; the delete and
                // select queries compare against these values.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                val _tmp_1: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isCanceled) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
                val _tmpAccountRelationId: Long? = entity.accountRelationId
                // Null fields are bound as SQL NULL explicitly rather than as 0, so the read side
                // can tell absent values apart.
                if (_tmpAccountRelationId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpAccountRelationId)
                }
                val _tmpStandbyPosition: Int? = entity.standbyPosition
                if (_tmpStandbyPosition == null) {
                    statement.bindNull(8)
                } else {
                    // standbyPosition is widened from Int to Long here and narrowed back with
                    // toInt when read.
                    statement.bindLong(8, _tmpStandbyPosition.toLong())
                }
            }
        }
    }

    /**
     * Waits for completion on the calling thread; false means a writable connection and true a
     * transaction, so a failure partway leaves no rows from this list written.
     */
    override fun insertAll(bookings: List<DbClassBooking>) {
        performBlocking(this.db, false, true,
            object : (SQLiteConnection) -> Unit {
                override fun invoke(connection: SQLiteConnection): Unit {
                    // The explicit instance argument gives the companion helper access to the
                    // adapter field.
                    DbClassBookingDao_NewDB_Impl.insertAll(
                        this@DbClassBookingDao_NewDB_Impl,
                        bookings,
                        connection
                    )
                    return Unit
                }
            })
    }

    /**
     * Empties the whole table in a write transaction; classBookingsS subscribers then get an empty
     * list.
     */
    override fun clear() {
        performBlocking(this.db, false, true,
            object : (SQLiteConnection) -> Unit {
                override fun invoke(connection: SQLiteConnection): Unit {
                    DbClassBookingDao_NewDB_Impl.deleteAllBookings(connection)
                    return Unit
                }
            })
    }

    /**
     * Deletes only rows flagged isDeleted = 1; canceled but not deleted rows are kept.
     */
    override fun clearDeleted() {
        performBlocking(this.db, false, true,
            object : (SQLiteConnection) -> Unit {
                override fun invoke(connection: SQLiteConnection): Unit {
                    DbClassBookingDao_NewDB_Impl.deleteDeletedBookings(connection)
                    return Unit
                }
            })
    }

    /**
     * The query runs on subscription, read-only and without a transaction.
     */
    override fun bookingExists(bookingId: Long): Single<Boolean> {
        val _function: (SQLiteConnection) -> Boolean? =
            object : (SQLiteConnection) -> Boolean? {
                override fun invoke(connection: SQLiteConnection): Boolean? {
                    return DbClassBookingDao_NewDB_Impl.queryBookingExists(bookingId, connection)
                }
            }
        return RxRoom.createSingle<Boolean>(
            this.db, true, false,
            _function
        )
    }

    /**
     * With no rows, MAX yields NULL, the helper returns null and the Maybe completes empty.
     */
    override fun loadMaxTimestamp(): Maybe<Long> {
        val _function: (SQLiteConnection) -> Long? =
            object : (SQLiteConnection) -> Long? {
                override fun invoke(connection: SQLiteConnection): Long? {
                    return DbClassBookingDao_NewDB_Impl.queryMaxTimestamp(connection)
                }
            }
        return RxRoom.createMaybe<Long>(
            this.db, true, false,
            _function
        )
    }

    /**
     * Because DbClassBooking is the observed table, every write to it, such as insertAll or clear,
     * triggers a fresh query and a new emission.
     */
    override fun classBookingsS(): Observable<List<DbClassBooking>> {
        val _function: (SQLiteConnection) -> List<DbClassBooking> =
            object : (SQLiteConnection) -> List<DbClassBooking> {
                override fun invoke(connection: SQLiteConnection): List<DbClassBooking> {
                    return DbClassBookingDao_NewDB_Impl.queryActiveBookings(connection)
                }
            }
        return RxRoom.createObservable<List<DbClassBooking>>(
            this.db, false,
            arrayOf<String>("DbClassBooking"), _function
        )
    }

    /**
     * Helpers here never open connections themselves; the caller's performBlocking or RxRoom call
     * supplies the connection and its transaction.
     */
    companion object {
        // This DAO needs no type converters.
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }

        /**
         * Turns the row count into a boolean: 2 gives true, 0 gives false.
         */
        private fun queryBookingExists(bookingId: Long, connection: SQLiteConnection): Boolean? {
            var _result: Boolean? = null
            val _stmt: SQLiteStatement =
                connection.prepare("SELECT COUNT(1) FROM DbClassBooking WHERE id = ? ")
            try {
                _stmt.bindLong(1, bookingId)
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    if (_tmp != null) {
                        _result = _tmp.toInt() != 0
                    }
                }
            } finally {
                // finally releases the statement even when bind or step throws.
                _stmt.close()
            }
            return _result
        }

        /**
         * Deleted and canceled rows still count; timestamps 40, 90 and 70 give 90, and no rows
         * gives null.
         */
        private fun queryMaxTimestamp(connection: SQLiteConnection): Long? {
            var _result: Long? = null
            val _stmt: SQLiteStatement =
                connection.prepare("SELECT MAX(timestamp) from DbClassBooking")
            try {
                if (_stmt.step()) {
                    if (!_stmt.isNull(0)) {
                        _result = _stmt.getLong(0)
                    }
                }
            } finally {
                _stmt.close()
            }
            return _result
        }

        private fun queryActiveBookings(connection: SQLiteConnection): List<DbClassBooking> {
            // Keeps only rows whose stored flags are both 0, i.e. neither deleted nor canceled.
            val _sql: String = "SELECT * FROM DbClassBooking WHERE isDeleted = 0 AND isCanceled = 0"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // Indexes are resolved once by name, so the column order of SELECT * does not
                // matter, but a missing column throws here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int =
                    getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfClassesId: Int =
                    getColumnIndexOrThrow(_stmt, "classesId")
                val _columnIndexOfIsDeleted: Int =
                    getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfIsStandby: Int =
                    getColumnIndexOrThrow(_stmt, "isStandby")
                val _columnIndexOfIsCanceled: Int =
                    getColumnIndexOrThrow(_stmt, "isCanceled")
                val _columnIndexOfAccountRelationId: Int =
                    getColumnIndexOrThrow(_stmt, "accountRelationId")
                val _columnIndexOfStandbyPosition: Int =
                    getColumnIndexOrThrow(_stmt, "standbyPosition")
                // No matching rows gives an empty list rather than null.
                val _result: MutableList<DbClassBooking> = mutableListOf<DbClassBooking>()
                while (_stmt.step()) {
                    val _item: DbClassBooking
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpClassesId: Long
                    _tmpClassesId = _stmt.getLong(_columnIndexOfClassesId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // Nonzero means true, so a stored 1 reads as true and 0 as false.
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpIsStandby: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsStandby).toInt()
                    _tmpIsStandby = _tmp_1 != 0
                    val _tmpIsCanceled: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsCanceled).toInt()
                    _tmpIsCanceled = _tmp_2 != 0
                    val _tmpAccountRelationId: Long?
                    if (_stmt.isNull(_columnIndexOfAccountRelationId)) {
                        _tmpAccountRelationId = null
                    } else {
                        _tmpAccountRelationId = _stmt.getLong(_columnIndexOfAccountRelationId)
                    }
                    val _tmpStandbyPosition: Int?
                    if (_stmt.isNull(_columnIndexOfStandbyPosition)) {
                        _tmpStandbyPosition = null
                    } else {
                        _tmpStandbyPosition = _stmt.getLong(_columnIndexOfStandbyPosition).toInt()
                    }
                    // Positional arguments must match DbClassBooking's constructor order.
                    _item = DbClassBooking(
                        _tmpId, _tmpTimestamp, _tmpClassesId, _tmpIsDeleted,
                        _tmpIsStandby, _tmpIsCanceled, _tmpAccountRelationId, _tmpStandbyPosition
                    )
                    _result.add(_item)
                }
                // finally still closes the statement after this return.
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertAll(
            _this: DbClassBookingDao_NewDB_Impl,
            bookings: List<DbClassBooking>,
            connection: SQLiteConnection
        ) {
            // Inserts each booking with the shared adapter on the given connection.
            _this.insertAdapterOfDbClassBooking.insert(connection, bookings)
        }

        private fun deleteAllBookings(connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM DbClassBooking"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // A DELETE produces no rows, so the single step's return value is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun deleteDeletedBookings(connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM DbClassBooking WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // Single step, as in deleteAllBookings, restricted to rows with isDeleted = 1.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
