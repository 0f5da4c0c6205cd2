/*
 * Implements DbOpeningHoursExceptionsDao over a RoomDatabase, reading and writing date-range
 * exceptions to normal opening hours in the DbOpeningHoursExceptions table. Inserts and both
 * deletes block the caller and run as write transactions via performBlocking. The
 * maximum-timestamp lookup runs read-only through RxRoom.createMaybe. The per-club list is an
 * RxRoom Observable that re-runs whenever the table changes. The insert adapter and the row mapper
 * agree on the same ten columns; the adapter fixes them by position and the mapper finds them by
 * name.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbOpeningHoursException
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * All work goes through the single RoomDatabase passed in; the adapter and the query lambdas hold
 * no other state.
 */
@Suppress("ktlint:standard:class-naming")
class DbOpeningHoursExceptionsDao_DB_Impl(
    __db: RoomDatabase,
) : DbOpeningHoursExceptionsDao {
    private val __db: RoomDatabase

    /**
     * Created once in init and shared by all insertAll calls. OR REPLACE lets a repeated key
     * overwrite the stored exception instead of raising a constraint error.
     */
    private val __insertAdapterOfDbOpeningHoursException: EntityInsertAdapter<DbOpeningHoursException>

    init {
        this.__db = __db
        this.__insertAdapterOfDbOpeningHoursException =
            object : EntityInsertAdapter<DbOpeningHoursException>() {
                // The ten placeholders map one-to-one onto the bind indices used below; the two
                // lists must change together.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `DbOpeningHoursExceptions` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`dateFrom`,`dateUntil`,`isClosed`,`openFrom`,`openUntil`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: DbOpeningHoursException,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.timestamp)
                    // isDeleted and isClosed are stored as integers 1 or 0, since SQLite has no
                    // boolean column type.
                    val _tmp: Int = if (entity.isDeleted) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    statement.bindLong(4, entity.clubId)
                    statement.bindLong(5, entity.companyId)
                    // dateFrom and dateUntil are non-null, so they are bound as text without the
                    // null branch used for the two time fields.
                    statement.bindText(6, entity.dateFrom)
                    statement.bindText(7, entity.dateUntil)
                    val _tmp_1: Int = if (entity.isClosed) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                    // A missing time becomes SQL NULL, and the mapper turns NULL back into null.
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
     * All rows go in within one blocking write transaction, so a failure part-way stores none of
     * them.
     */
    override fun insertAll(hours: List<DbOpeningHoursException>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbOpeningHoursException.insert(_connection, hours)
        }
    }

    /**
     * Runs read-only and outside a transaction. A company with no exceptions makes MAX return
     * NULL, giving null and an empty Maybe; timestamps 40 and 90 give 90. Deleted-flag rows are
     * included in the maximum.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbOpeningHoursExceptions where companyId = ?")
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
                // The finally block closes the statement whether the lambda returns or throws.
                _stmt.close()
            }
        }
    }

    /**
     * Re-queries and emits a new list after every write to DbOpeningHoursExceptions, whichever
     * club the write touched. Rows with isDeleted set to 1 are left out, and an unknown club
     * yields an empty list.
     */
    override fun openingHoursExceptionsS(clubId: Long): Observable<List<DbOpeningHoursException>> {
        val _sql: String = "SELECT * FROM DbOpeningHoursExceptions WHERE clubId = ? AND isDeleted = 0"
        return RxRoom.createObservable(__db, false, arrayOf<String>("DbOpeningHoursExceptions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                // Columns are resolved by name once per run, before the loop; a renamed or missing
                // column throws at this point rather than inside the loop.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
                val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
                val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
                val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
                val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
                val _result: MutableList<DbOpeningHoursException> = mutableListOf<DbOpeningHoursException>()
                while (_stmt.step()) {
                    val _item: DbOpeningHoursException
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // Any non-zero stored value reads as true; the adapter only ever writes 0 or
                    // 1.
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpDateFrom: String
                    // Read without a null check, matching the non-null binding on insert.
                    _tmpDateFrom = _stmt.getText(_columnIndexOfDateFrom)
                    val _tmpDateUntil: String
                    _tmpDateUntil = _stmt.getText(_columnIndexOfDateUntil)
                    val _tmpIsClosed: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsClosed).toInt()
                    _tmpIsClosed = _tmp_1 != 0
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
                    // Positional arguments must follow the DbOpeningHoursException constructor
                    // order.
                    _item =
                        DbOpeningHoursException(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpDateFrom,_tmpDateUntil,_tmpIsClosed,_tmpOpenFrom,_tmpOpenUntil)
                    _result.add(_item)
                }
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Permanently removes the rows marked deleted; before this call they are hidden from the list
     * but still affect loadMaxTimestamp.
     */
    override fun clearDeleted() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbOpeningHoursExceptions WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every exception for all clubs and companies in one blocking transaction; active list
     * streams then emit an empty list.
     */
    override fun clear() {
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbOpeningHoursExceptions")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * No type converters are needed: every column is a Long, Boolean or String.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
