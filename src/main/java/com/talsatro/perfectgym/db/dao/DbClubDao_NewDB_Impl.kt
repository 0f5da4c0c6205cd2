/*
 * Stores DbClub entities in a single DbClub SQLite table through Room and reads them back. A
 * shared insert adapter flattens the optional Address into five nullable columns and stores
 * booleans as 0 or 1. Every reader reverses that mapping row by row. Inserts and deletes run
 * blocking in a transaction on the caller's thread, while reads are wrapped as RxJava types:
 * Observables that re-query whenever the DbClub table changes, and a Single and a Maybe that query
 * once. The isDeleted flag hides rows from every entity query, the max-timestamp lookup reads all
 * rows, and clearDeleted physically removes flagged rows.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.Address
import com.talsatro.perfectgym.data.DbClub
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

/**
 * Holds only the database handle and the insert adapter. Each method prepares its own statement on
 * a connection that Room supplies, so no per-call state is kept between calls.
 */
class DbClubDao_NewDB_Impl(
    private val __db: RoomDatabase
) : DbClubDao {

    /**
     * Used by insertAll. It binds one DbClub into the fifteen positional parameters of the
     * statement below. The column list order must stay in step with the bind indices and with the
     * column names the read methods look up.
     */
    private val __insertAdapterOfDbClub = object : EntityInsertAdapter<DbClub>() {
        // INSERT OR REPLACE deletes a row that collides on a primary or unique key and writes the
        // new one, so re-inserting a club refreshes it instead of failing.
        override fun createQuery() = "INSERT OR REPLACE INTO `DbClub` (`id`,`timestamp`,`companyId`,`name`,`latitude`,`longitude`,`isHidden`,`isDeleted`,`description`,`addQrCodeEndLine`,`country`,`city`,`postalCode`,`line1`,`line2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Called once for each entity. All fifteen indices are bound on every call, with a value
        // or with NULL, so no parameter keeps a value left over from the previous club.
        override fun bind(statement: SQLiteStatement, entity: DbClub) {
            // SQLite parameter indices start at 1. Index 1 is the first listed column (id) and
            // index 15 is the last (line2).
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindText(4, entity.name)
            statement.bindDouble(5, entity.latitude)
            statement.bindDouble(6, entity.longitude)
            // Booleans are stored as integers, true as 1 and false as 0; the readers turn them
            // back with a nonzero test.
            statement.bindLong(7, if (entity.isHidden) 1L else 0L)
            statement.bindLong(8, if (entity.isDeleted) 1L else 0L)
            // Copied into a local so the null check and the bind see the same value. A null
            // description is written as SQL NULL rather than as text.
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpDescription)
            }
            statement.bindLong(10, if (entity.addQrCodeEndLine) 1L else 0L)
            // The address is flattened into the five nullable columns country, city, postalCode,
            // line1 and line2, at indices 11 to 15.
            val _tmpAddress: Address? = entity.address
            if (_tmpAddress != null) {
                val _tmpCountry: String? = _tmpAddress.country
                // Each address part is bound on its own, so an address that is present can hold
                // any mix of null and non-null parts.
                if (_tmpCountry == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCountry)
                }
                val _tmpCity: String? = _tmpAddress.city
                if (_tmpCity == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpCity)
                }
                val _tmpPostalCode: String? = _tmpAddress.postalCode
                if (_tmpPostalCode == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpPostalCode)
                }
                val _tmpLine1: String? = _tmpAddress.line1
                if (_tmpLine1 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpLine1)
                }
                val _tmpLine2: String? = _tmpAddress.line2
                if (_tmpLine2 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpLine2)
                }
            } else {
                // With no address, all five columns are NULL. The readers treat exactly that
                // pattern as a missing address, so an Address whose five parts are all null also
                // reads back as address = null.
                statement.bindNull(11)
                statement.bindNull(12)
                statement.bindNull(13)
                statement.bindNull(14)
                statement.bindNull(15)
            }
        }
    }

    /**
     * Runs on the calling thread and blocks it. The false and true arguments ask for a writable
     * connection inside a transaction. The adapter prepares its statement once and executes it for
     * each club in list order. If one insert throws, the exception propagates and the transaction
     * is not committed. An empty list writes nothing.
     */
    override fun insertAll(clubs: List<DbClub>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfDbClub.insert(_connection, clubs)
    }

    /**
     * Physically removes the rows flagged with isDeleted = 1, in a writable transaction like
     * insertAll. The list and id queries already skip such rows, so this changes what
     * loadMaxTimestamp sees but not what they return.
     */
    override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM DbClub WHERE isDeleted = 1")
        try {
            // A DELETE yields no result rows, so one step runs it to completion.
            _stmt.step()
        } finally {
            // Closing in finally releases the prepared statement even when step throws.
            _stmt.close()
        }
    }

    /**
     * Empties the whole table, flagged rows or not. Afterwards loadMaxTimestamp yields no value,
     * and each observing query re-runs and emits an empty list or no club.
     */
    override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM DbClub")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Observes the clubs that are neither deleted nor hidden. RxRoom ties the block to the DbClub
     * table, so each write through insertAll, clearDeleted or clear makes it run again and emit a
     * fresh list. The false argument means the read is not wrapped in a transaction.
     */
    override fun clubsVisibleOnMapS(): Observable<List<DbClub>> {
        // Both flags are compared with 0 because the adapter stores false as 0; a row holding 1 in
        // either column is left out.
        val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0 AND isHidden = 0"
        return RxRoom.createObservable(__db, false, arrayOf("DbClub"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // With SELECT * no column position is fixed, so each index is looked up by name
                // once before the loop. A missing column makes getColumnIndexOrThrow throw, and
                // the error reaches the subscriber instead of a list.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndexOrThrow(_stmt, "addQrCodeEndLine")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
                val _columnIndexOfLine1: Int = getColumnIndexOrThrow(_stmt, "line1")
                val _columnIndexOfLine2: Int = getColumnIndexOrThrow(_stmt, "line2")
                // Created anew on every run of the block, so each emission is a separate list.
                val _result: MutableList<DbClub> = mutableListOf<DbClub>()
                // step moves to the next matching row and returns false after the last one. No
                // matching rows therefore give an empty list, never null.
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    // id, timestamp, companyId, name, latitude and longitude are read without a
                    // null check. This matches the non-nullable DbClub constructor parameters they
                    // fill.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    // The 0 or 1 integer written by the adapter is narrowed to Int and compared
                    // with zero. 1 gives true, 0 gives false, and any other nonzero value also
                    // gives true.
                    _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    // description is the only nullable column outside the address. isNull is
                    // tested first so that SQL NULL becomes Kotlin null instead of being read as
                    // text.
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddQrCodeEndLine: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
                    _tmpAddQrCodeEndLine = _tmp_2 != 0
                    val _tmpAddress: Address?
                    val _tmp_3: Boolean
                    // An Address is rebuilt only when at least one of its five columns holds a
                    // value. The && chain below stops at the first column that is not NULL.
                    _tmp_3 = _stmt.isNull(_columnIndexOfCountry)
                    // Example: with city and line1 set and the other three NULL, the result is an
                    // Address with null country, postalCode and line2. With all five NULL, address
                    // is null.
                    if (_tmp_3 && `_stmt`.isNull(_columnIndexOfCity) && `_stmt`.isNull(_columnIndexOfPostalCode) && `_stmt`.isNull(_columnIndexOfLine1) && `_stmt`.isNull(_columnIndexOfLine2)) {
                        _tmpAddress = null
                    } else {
                        val _tmpCountry: String?
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpCity: String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpPostalCode: String?
                        if (_stmt.isNull(_columnIndexOfPostalCode)) {
                            _tmpPostalCode = null
                        } else {
                            _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
                        }
                        val _tmpLine1: String?
                        if (_stmt.isNull(_columnIndexOfLine1)) {
                            _tmpLine1 = null
                        } else {
                            _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
                        }
                        val _tmpLine2: String?
                        if (_stmt.isNull(_columnIndexOfLine2)) {
                            _tmpLine2 = null
                        } else {
                            _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
                        }
                        // Arguments go in the order country, city, postalCode, line1, line2, the
                        // same order the adapter reads them from Address when binding indices 11
                        // to 15.
                        _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
                    }
                    // The DbClub constructor takes address as its seventh argument, right after
                    // longitude, although the address columns come last in the table. Arguments
                    // must follow the constructor order, not the column order.
                    _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude, _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
                    _result.add(_item)
                }
                // The list leaves the lambda here, and the finally block still closes the
                // statement afterwards, on success or on exception.
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Same as clubsVisibleOnMapS but without the isHidden filter. Hidden clubs are included,
     * soft-deleted ones still are not, and the query re-runs on DbClub changes in the same way.
     */
    override fun clubsS(): Observable<List<DbClub>> {
        val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0"
        return RxRoom.createObservable(__db, false, arrayOf("DbClub"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are again resolved by name, since SELECT * fixes no positions.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndexOrThrow(_stmt, "addQrCodeEndLine")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
                val _columnIndexOfLine1: Int = getColumnIndexOrThrow(_stmt, "line1")
                val _columnIndexOfLine2: Int = getColumnIndexOrThrow(_stmt, "line2")
                val _result: MutableList<DbClub> = mutableListOf<DbClub>()
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddQrCodeEndLine: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
                    _tmpAddQrCodeEndLine = _tmp_2 != 0
                    val _tmpAddress: Address?
                    val _tmp_3: Boolean
                    _tmp_3 = _stmt.isNull(_columnIndexOfCountry)
                    // Same all-NULL rule as the other readers. These five checks must stay aligned
                    // with bind indices 11 to 15 in the insert adapter.
                    if (_tmp_3 && `_stmt`.isNull(_columnIndexOfCity) && `_stmt`.isNull(_columnIndexOfPostalCode) && `_stmt`.isNull(_columnIndexOfLine1) && `_stmt`.isNull(_columnIndexOfLine2)) {
                        _tmpAddress = null
                    } else {
                        val _tmpCountry: String?
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpCity: String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpPostalCode: String?
                        if (_stmt.isNull(_columnIndexOfPostalCode)) {
                            _tmpPostalCode = null
                        } else {
                            _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
                        }
                        val _tmpLine1: String?
                        if (_stmt.isNull(_columnIndexOfLine1)) {
                            _tmpLine1 = null
                        } else {
                            _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
                        }
                        val _tmpLine2: String?
                        if (_stmt.isNull(_columnIndexOfLine2)) {
                            _tmpLine2 = null
                        } else {
                            _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
                        }
                        _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
                    }
                    // The constructor order is repeated in all five readers of this class, so a
                    // change to the DbClub parameters has to be mirrored in each one.
                    _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude, _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
                    _result.add(_item)
                }
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Observes one club by id. The block returns null when no undeleted row matches, for example
     * for an unknown id or a row flagged deleted.
     */
    override fun clubByIdS(clubId: Long): Observable<DbClub> {
        // The statement is prepared and bound inside the block, so each re-run after a DbClub
        // change looks up the same clubId afresh.
        val _sql1: String = "SELECT * FROM DbClub WHERE id = ? AND isDeleted = 0"
        return RxRoom.createObservable(__db, false, arrayOf("DbClub"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql1)
            try {
                var _argIndex: Int = 1
                // clubId fills the only placeholder, at index 1 as in the insert adapter.
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndexOrThrow(_stmt, "addQrCodeEndLine")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
                val _columnIndexOfLine1: Int = getColumnIndexOrThrow(_stmt, "line1")
                val _columnIndexOfLine2: Int = getColumnIndexOrThrow(_stmt, "line2")
                // Nullable because the query may match no row at all.
                val _result: DbClub?
                if (_stmt.step()) {
                    // Only the first row is read, with a single step, and any further matching
                    // rows are ignored. load, further down, collects them all into a list instead.
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddQrCodeEndLine: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
                    _tmpAddQrCodeEndLine = _tmp_2 != 0
                    val _tmpAddress: Address?
                    val _tmp_3: Boolean
                    _tmp_3 = _stmt.isNull(_columnIndexOfCountry)
                    if (_tmp_3 && `_stmt`.isNull(_columnIndexOfCity) && `_stmt`.isNull(_columnIndexOfPostalCode) && `_stmt`.isNull(_columnIndexOfLine1) && `_stmt`.isNull(_columnIndexOfLine2)) {
                        _tmpAddress = null
                    } else {
                        val _tmpCountry: String?
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpCity: String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpPostalCode: String?
                        if (_stmt.isNull(_columnIndexOfPostalCode)) {
                            _tmpPostalCode = null
                        } else {
                            _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
                        }
                        val _tmpLine1: String?
                        if (_stmt.isNull(_columnIndexOfLine1)) {
                            _tmpLine1 = null
                        } else {
                            _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
                        }
                        val _tmpLine2: String?
                        if (_stmt.isNull(_columnIndexOfLine2)) {
                            _tmpLine2 = null
                        } else {
                            _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
                        }
                        _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
                    }
                    _result = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude, _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
                } else {
                    // With no matching row, _result stays null; the statement is still closed in
                    // the finally block.
                    _result = null
                }
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Returns the largest timestamp over every row, including rows flagged deleted, since the
     * query has no isDeleted filter. It runs once and does not re-run when the table changes.
     */
    override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) from DbClub"
        // true asks for a read-only connection and false for no transaction, the reverse of the
        // writers' false and true.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    // An aggregate without GROUP BY always yields one row, so step is true even on
                    // an empty table, where MAX is NULL. Example: an empty table gives null and
                    // the Maybe completes without a value; rows with timestamps 100 and 250 give
                    // 250.
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        // Column 0 is read by position because the query selects a single unnamed
                        // expression.
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return@createMaybe _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A one-shot read of the same rows as clubsS, delivered once as a Single and not refreshed
     * when the table changes.
     */
    override fun loadDbClubs(): Single<List<DbClub>> {
        val _sql: String = "SELECT * FROM DbClub WHERE isDeleted = 0"
        // Uses the same read-only, no-transaction arguments as loadMaxTimestamp.
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndexOrThrow(_stmt, "addQrCodeEndLine")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
                val _columnIndexOfLine1: Int = getColumnIndexOrThrow(_stmt, "line1")
                val _columnIndexOfLine2: Int = getColumnIndexOrThrow(_stmt, "line2")
                val _result: MutableList<DbClub> = mutableListOf<DbClub>()
                // Each row becomes a DbClub through the same mapping as the observable readers:
                // booleans by a nonzero test, and description and the address parts checked for
                // null.
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddQrCodeEndLine: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
                    _tmpAddQrCodeEndLine = _tmp_2 != 0
                    val _tmpAddress: Address?
                    val _tmp_3: Boolean
                    _tmp_3 = _stmt.isNull(_columnIndexOfCountry)
                    if (_tmp_3 && `_stmt`.isNull(_columnIndexOfCity) && `_stmt`.isNull(_columnIndexOfPostalCode) && `_stmt`.isNull(_columnIndexOfLine1) && `_stmt`.isNull(_columnIndexOfLine2)) {
                        _tmpAddress = null
                    } else {
                        val _tmpCountry: String?
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpCity: String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpPostalCode: String?
                        if (_stmt.isNull(_columnIndexOfPostalCode)) {
                            _tmpPostalCode = null
                        } else {
                            _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
                        }
                        val _tmpLine1: String?
                        if (_stmt.isNull(_columnIndexOfLine1)) {
                            _tmpLine1 = null
                        } else {
                            _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
                        }
                        val _tmpLine2: String?
                        if (_stmt.isNull(_columnIndexOfLine2)) {
                            _tmpLine2 = null
                        } else {
                            _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
                        }
                        _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
                    }
                    _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude, _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
                    _result.add(_item)
                }
                // An empty table gives an empty list rather than null, so the Single still
                // succeeds, since a Single cannot emit null.
                return@createSingle _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Observes the same query as clubByIdS but collects every matching row into a list. A missing
     * or deleted club therefore yields an empty list instead of a null result.
     */
    override fun load(clubId: Long): Observable<List<DbClub>> {
        val _sql: String = "SELECT * FROM DbClub WHERE id = ? AND isDeleted = 0"
        return RxRoom.createObservable(__db, false, arrayOf("DbClub"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Each re-run prepares, binds and closes a fresh statement, so the bound clubId
                // never outlives a single run.
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndexOrThrow(_stmt, "addQrCodeEndLine")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt, "postalCode")
                val _columnIndexOfLine1: Int = getColumnIndexOrThrow(_stmt, "line1")
                val _columnIndexOfLine2: Int = getColumnIndexOrThrow(_stmt, "line2")
                // Filled with every matching row rather than only the first.
                val _result: MutableList<DbClub> = mutableListOf<DbClub>()
                while (_stmt.step()) {
                    val _item: DbClub
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpIsHidden: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
                    _tmpIsHidden = _tmp != 0
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpAddQrCodeEndLine: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
                    _tmpAddQrCodeEndLine = _tmp_2 != 0
                    val _tmpAddress: Address?
                    val _tmp_3: Boolean
                    _tmp_3 = _stmt.isNull(_columnIndexOfCountry)
                    // A row whose five address columns are all NULL comes back with address = null
                    // here as well.
                    if (_tmp_3 && `_stmt`.isNull(_columnIndexOfCity) && `_stmt`.isNull(_columnIndexOfPostalCode) && `_stmt`.isNull(_columnIndexOfLine1) && `_stmt`.isNull(_columnIndexOfLine2)) {
                        _tmpAddress = null
                    } else {
                        val _tmpCountry: String?
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpCity: String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpPostalCode: String?
                        if (_stmt.isNull(_columnIndexOfPostalCode)) {
                            _tmpPostalCode = null
                        } else {
                            _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
                        }
                        val _tmpLine1: String?
                        if (_stmt.isNull(_columnIndexOfLine1)) {
                            _tmpLine1 = null
                        } else {
                            _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
                        }
                        val _tmpLine2: String?
                        if (_stmt.isNull(_columnIndexOfLine2)) {
                            _tmpLine2 = null
                        } else {
                            _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
                        }
                        _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
                    }
                    _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude, _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
                    _result.add(_item)
                }
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Reports that this mapping needs no registered type converters: every column is a plain long,
     * double or text value handled directly by the binds and getters above.
     */
    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
