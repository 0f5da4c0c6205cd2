/*
 * Stores and reads DbClassBooking rows through a RoomDatabase by running SQL against the
 * DbClassBooking table. Writes (insertAll, clear, clearDeleted) run on the caller's thread through
 * performBlocking, on a writable connection inside a transaction. Reads are wrapped by RxRoom into
 * Single, Maybe or Observable sources. Each public method only wraps a companion helper that
 * prepares a statement, steps it and closes it in finally. The insert adapter built in init is the
 * only instance state the helpers use, and it reaches them through the explicit _this argument of
 * the companion insertAll.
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

class DbClassBookingDao_DB_Impl(
    db: RoomDatabase,
) : DbClassBookingDao {

    /**
     * Source of every connection used here; each method goes through it rather than holding a
     * connection itself.
     */
    private val db: RoomDatabase

    /**
     * Built once in init and reused by every insertAll call; it pairs the INSERT SQL with the
     * binding of each field.
     */
    private val insertAdapterOfDbClassBooking: EntityInsertAdapter<DbClassBooking>

    init {
        this.db = db
        this.insertAdapterOfDbClassBooking = object : EntityInsertAdapter<DbClassBooking>() {
            public override fun createQuery(): String {
                // On a uniqueness conflict the existing row is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `DbClassBooking` (`id`,`timestamp`,`classesId`,`isDeleted`,`isStandby`,`isCanceled`,`accountRelationId`,`standbyPosition`) VALUES (?,?,?,?,?,?,?,?)"
            }

            // Placeholders are 1-based and follow the column order in createQuery, so reordering
            // one side without the other writes values into the wrong columns.
            public override fun bind(statement: SQLiteStatement, entity: DbClassBooking) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.classesId)
                // SQLite has no boolean type, so each flag is stored as 1 or 0; isDeleted = true
                // binds 1, which is exactly what deleteDeletedBookings matches.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                val _tmp_1: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isCanceled) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
                val _tmpAccountRelationId: Long? = entity.accountRelationId
                // A nullable field needs an explicit bindNull, so a null accountRelationId is
                // stored as SQL NULL and read back as null by queryActiveBookings.
                if (_tmpAccountRelationId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpAccountRelationId)
                }
                val _tmpStandbyPosition: Int? = entity.standbyPosition
                if (_tmpStandbyPosition == null) {
                    statement.bindNull(8)
                } else {
                    // The Int is widened to Long for bindLong; queryActiveBookings narrows it back
                    // with toInt.
                    statement.bindLong(8, _tmpStandbyPosition.toLong())
                }
            }
        }
    }

    /**
     * Blocks the caller until done; writable (false) and transactional (true), so if any row fails
     * the whole batch rolls back, and an empty list writes nothing.
     */
    override fun insertAll(bookings: List<DbClassBooking>) {
        performBlocking(this.db, false, true,
            object : (SQLiteConnection) -> Unit {
                override fun invoke(connection: SQLiteConnection): Unit {
                    // The companion helper cannot see the instance's adapter on its own, so the
                    // instance is passed in explicitly.
                    DbClassBookingDao_DB_Impl.insertAll(
                        this@DbClassBookingDao_DB_Impl,
                        bookings,
                        connection
                    )
                    return Unit
                }
            })
    }

    /**
     * Removes every row, deleted or not, in one write transaction; subscribers of classBookingsS
     * are then sent an empty list.
     */
    override fun clear() {
        performBlocking(this.db, false, true,
            object : (SQLiteConnection) -> Unit {
                override fun invoke(connection: SQLiteConnection): Unit {
                    DbClassBookingDao_DB_Impl.deleteAllBookings(connection)
                    return Unit
                }
            })
    }

    /**
     * Removes only rows stored with isDeleted = 1; canceled rows whose isDeleted is 0 stay.
     */
    override fun clearDeleted() {
        performBlocking(this.db, false, true,
            object : (SQLiteConnection) -> Unit {
                override fun invoke(connection: SQLiteConnection): Unit {
                    DbClassBookingDao_DB_Impl.deleteDeletedBookings(connection)
                    return Unit
                }
            })
    }

    /**
     * Read-only (true) and outside a transaction (false); the query is run when the Single is
     * subscribed.
     */
    override fun bookingExists(bookingId: Long): Single<Boolean> {
        val _function: (SQLiteConnection) -> Boolean? =
            object : (SQLiteConnection) -> Boolean? {
                override fun invoke(connection: SQLiteConnection): Boolean? {
                    return DbClassBookingDao_DB_Impl.queryBookingExists(bookingId, connection)
                }
            }
        return RxRoom.createSingle<Boolean>(
            this.db,
            true,
            false,
            _function
        )
    }

    /**
     * MAX over zero rows gives NULL, so the helper returns null and the Maybe completes without a
     * value instead of emitting one.
     */
    override fun loadMaxTimestamp(): Maybe<Long> {
        val _function: (SQLiteConnection) -> Long? =
            object : (SQLiteConnection) -> Long? {
                override fun invoke(connection: SQLiteConnection): Long? {
                    return DbClassBookingDao_DB_Impl.queryMaxTimestamp(connection)
                }
            }
        return RxRoom.createMaybe<Long>(
            this.db,
            true,
            false,
            _function
        )
    }

    /**
     * Lists DbClassBooking as the observed table, so the query runs again and a new list is
     * emitted after each write to it, including insertAll, clear and clearDeleted.
     */
    override fun classBookingsS(): Observable<List<DbClassBooking>> {
        val _function: (SQLiteConnection) -> List<DbClassBooking> =
            object : (SQLiteConnection) -> List<DbClassBooking> {
                override fun invoke(connection: SQLiteConnection): List<DbClassBooking> {
                    return DbClassBookingDao_DB_Impl.queryActiveBookings(connection)
                }
            }
        return RxRoom.createObservable<List<DbClassBooking>>(
            this.db,
            false,
            arrayOf<String>("DbClassBooking"),
            _function
        )
    }

    /**
     * Holds the SQL helpers; each takes its connection from the caller, so the wrapping
     * performBlocking or RxRoom call decides the transaction and the thread.
     */
    companion object {
        // This DAO needs no type converters.
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }

        /**
         * Maps the count to a boolean; for example a count of 1 gives true and 0 gives false.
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
                // Closing in finally releases the statement even when binding or stepping throws.
                _stmt.close()
            }
            return _result
        }

        /**
         * Looks at all rows, deleted and canceled ones included; timestamps 100 and 250 give 250,
         * and an empty table gives null.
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
            // Flags are stored as 0 or 1 by the adapter, so this keeps rows that are neither
            // deleted nor canceled.
            val _sql: String = "SELECT * FROM DbClassBooking WHERE isDeleted = 0 AND isCanceled = 0"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // Indexes are looked up once before the loop; a result that lacks one of these
                // columns makes the call throw here instead of reading the wrong data.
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
                // An empty result gives an empty list, never null.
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
                    // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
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
                    // Arguments are positional, so they must follow the parameter order of
                    // DbClassBooking's constructor.
                    _item = DbClassBooking(
                        _tmpId,
                        _tmpTimestamp,
                        _tmpClassesId,
                        _tmpIsDeleted,
                        _tmpIsStandby,
                        _tmpIsCanceled,
                        _tmpAccountRelationId,
                        _tmpStandbyPosition
                    )
                    _result.add(_item)
                }
                // Returning inside try still runs finally, so the statement is closed before the
                // list reaches the caller.
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun insertAll(
            _this: DbClassBookingDao_DB_Impl,
            bookings: List<DbClassBooking>,
            connection: SQLiteConnection
        ) {
            // Runs the adapter's INSERT once per booking on the connection the transaction holds.
            _this.insertAdapterOfDbClassBooking.insert(connection, bookings)
        }

        private fun deleteAllBookings(connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM DbClassBooking"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // One step runs the DELETE; it returns no rows, so the result of step is not
                // needed.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun deleteDeletedBookings(connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM DbClassBooking WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // Same single-step pattern as deleteAllBookings, limited to rows whose isDeleted
                // flag is 1.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
