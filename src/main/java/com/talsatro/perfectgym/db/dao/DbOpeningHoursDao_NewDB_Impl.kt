/*
 * Keeps the opening-hours rows of the DbOpeningHours table in step with a RoomDatabase handle,
 * implementing DbOpeningHoursDao. The writes (insertAll, clearDeleted, clear) run at once on the
 * caller's thread through performBlocking as write transactions. The two reads are handed to
 * RxRoom, which wraps them in a Maybe or an Observable. One insert adapter, built in init, binds
 * ten columns in a fixed order, and the read path maps the same ten columns back by name. Rows
 * flagged isDeleted stay in the table, hidden from openingHoursS, until clearDeleted removes them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbOpeningHours
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Every query and the insert adapter go through the one RoomDatabase passed in, so they share its
 * connections and its table-change tracking.
 */
@Suppress("ktlint:standard:class-naming")
class DbOpeningHoursDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbOpeningHoursDao {
    private val __db: RoomDatabase

    /**
     * Built once and reused by every insertAll call. Its INSERT OR REPLACE means a row that
     * clashes with a stored key overwrites the stored row instead of failing the batch.
     */
    private val __insertAdapterOfDbOpeningHours: EntityInsertAdapter<DbOpeningHours>

    init {
        this.__db = __db
        this.__insertAdapterOfDbOpeningHours =
            object : EntityInsertAdapter<DbOpeningHours>() {
                // The column order here fixes bind indices 1 to 10 in bind below, so adding or
                // moving a column means changing both together.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `DbOpeningHours` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`dayOfWeekOrHoliday`,`isClosed`,`isOpen247`,`openFrom`,`openUntil`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: DbOpeningHours,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.timestamp)
                    // SQLite has no boolean type, so each flag is written as 1 or 0; the read path
                    // treats any non-zero value as true.
                    val _tmp: Int = if (entity.isDeleted) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    statement.bindLong(4, entity.clubId)
                    statement.bindLong(5, entity.companyId)
                    // Bound with no null check because the property is non-null; only openFrom and
                    // openUntil may be absent.
                    statement.bindText(6, entity.dayOfWeekOrHoliday)
                    val _tmp_1: Int = if (entity.isClosed) 1 else 0
                    statement.bindLong(7, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.isOpen247) 1 else 0
                    statement.bindLong(8, _tmp_2.toLong())
                    // A null time is written as SQL NULL, not as text, so openingHoursS reads it
                    // back as null again.
                    val _tmpOpenFrom: String? = entity.openFrom
                    if (_tmpOpenFrom == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpOpenFrom)
                    }
                    val _tmpOpenUntil: String? = entity.openUntil
                    if (_tmpOpenUntil == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpOpenUntil)
                    }
                }
            }
    }

    /**
     * Runs on the calling thread inside one write transaction, so the whole list is stored or none
     * of it is; an empty list writes nothing.
     */
    override fun insertAll(hours: List<DbOpeningHours>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbOpeningHours.insert(_connection, hours)
        }
    }

    /**
     * MAX over no matching rows still returns one row holding NULL, so a company with no hours
     * gives null and the Maybe completes with no value. Otherwise the largest timestamp is
     * emitted; stored timestamps 100 and 250 give 250. Soft-deleted rows count too, since the
     * query does not filter on isDeleted.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) FROM DbOpeningHours WHERE companyId = ?")
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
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
                return@createMaybe _result
            } finally {
                // Closing in finally frees the prepared statement even when binding or reading
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * The Observable watches the DbOpeningHours table, so after any write to it, including writes
     * for other clubs, it runs the query again and emits a fresh list. A club with no visible rows
     * gives an empty list, not an error.
     */
    override fun openingHoursS(clubId: Long): Observable<List<DbOpeningHours>> {
        val _sql: String = "SELECT * FROM DbOpeningHours WHERE clubId = ? AND isDeleted = 0"
        return RxRoom.createObservable(__db, false, arrayOf<String>("DbOpeningHours")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                // Indices are looked up by name once, before stepping, so the loop does not depend
                // on the column order of SELECT *; a missing column throws here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfDayOfWeekOrHoliday: Int = getColumnIndexOrThrow(_stmt, "dayOfWeekOrHoliday")
                val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
                val _columnIndexOfIsOpen247: Int = getColumnIndexOrThrow(_stmt, "isOpen247")
                val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
                val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
                val _result: MutableList<DbOpeningHours> = mutableListOf<DbOpeningHours>()
                while (_stmt.step()) {
                    val _item: DbOpeningHours
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // The stored 0 or 1 is read as a long and narrowed to Int before the non-zero
                    // test.
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpDayOfWeekOrHoliday: String
                    _tmpDayOfWeekOrHoliday = _stmt.getText(_columnIndexOfDayOfWeekOrHoliday)
                    val _tmpIsClosed: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsClosed).toInt()
                    _tmpIsClosed = _tmp_1 != 0
                    val _tmpIsOpen247: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsOpen247).toInt()
                    _tmpIsOpen247 = _tmp_2 != 0
                    val _tmpOpenFrom: String?
                    if (_stmt.isNull(_columnIndexOfOpenFrom)) {
                        _tmpOpenFrom = null
                    } else {
                        _tmpOpenFrom = _stmt.getText(_columnIndexOfOpenFrom)
                    }
                    val _tmpOpenUntil: String?
                    if (_stmt.isNull(_columnIndexOfOpenUntil)) {
                        _tmpOpenUntil = null
                    } else {
                        _tmpOpenUntil = _stmt.getText(_columnIndexOfOpenUntil)
                    }
                    // Arguments are positional, so their order must follow the DbOpeningHours
                    // constructor, not the table's column order.
                    _item =
                        DbOpeningHours(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpDayOfWeekOrHoliday,_tmpIsClosed,_tmpIsOpen247,_tmpOpenFrom,_tmpOpenUntil)
                    _result.add(_item)
                }
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes only the rows kept as deletion markers. Until this runs they still raise the result
     * of loadMaxTimestamp.
     */
    override fun clearDeleted() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbOpeningHours WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Empties the table for every club and company; any open openingHoursS stream then re-queries
     * and emits an empty list.
     */
    override fun clear() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbOpeningHours")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The list is empty because every column maps straight to a Long, Boolean or String.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
