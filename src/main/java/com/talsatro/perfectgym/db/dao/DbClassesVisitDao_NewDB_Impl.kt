/*
 * Implements DbClassesVisitDao on a RoomDatabase, turning DbClassesVisit entities into SQLite rows
 * and back. A single insert adapter, built once in init, holds the INSERT statement and binds the
 * entity's fields by position. Read methods open a prepared statement on the connection Room
 * passes in, step through the rows and close the statement in a finally block. The unrated-visit
 * query is an Observable tied to two tables, so it emits again when visits or ratings change. The
 * maximum-timestamp query is a Maybe, and inserts and deletes block the calling thread.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesVisit
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

class DbClassesVisitDao_NewDB_Impl(
    __db: RoomDatabase
) : DbClassesVisitDao {
    private val __db: RoomDatabase

    /**
     * Built once and reused for every insertAll call; it holds the SQL and knows how to bind one
     * entity.
     */
    private val __insertAdapterOfDbClassesVisit: EntityInsertAdapter<DbClassesVisit>

    init {
        this.__db = __db
        this.__insertAdapterOfDbClassesVisit = object : EntityInsertAdapter<DbClassesVisit>() {
            // When an incoming row conflicts with an existing one on a unique or primary key,
            // REPLACE deletes the old row and writes the new one, so repeated inserts never raise
            // a constraint error.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesVisit` (`id`,`remoteAccountId`,`className`,`clubName`,`companyId`,`startDate`,`classTagType`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?)"

            // The indices passed to bind must stay in the same order as the column list in the
            // INSERT text.
            override fun bind(statement: SQLiteStatement, entity: DbClassesVisit) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.remoteAccountId)
                statement.bindText(3, entity.className)
                statement.bindText(4, entity.clubName)
                statement.bindLong(5, entity.companyId)
                statement.bindText(6, entity.startDate)
                val _tmpClassTagType: String? = entity.classTagType
                // classTagType is the only nullable property, so it alone needs an explicit NULL
                // bind.
                if (_tmpClassTagType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpClassTagType)
                }
                statement.bindLong(8, entity.timestamp)
                // Booleans are stored as integers, so true is written as 1 and false as 0.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(9, _tmp.toLong())
            }
        }
    }

    /**
     * performBlocking with a writable transaction means every visit in the list is saved, or, if
     * one insert fails, none is kept.
     */
    public override fun insertAll(visits: List<DbClassesVisit>): Unit =
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbClassesVisit.insert(_connection, visits)
        }

    public override fun loadUnratedClassesVisits(): Observable<List<DbClassesVisit>> {
        // A visit is unrated when its id appears in no DbClassesRating.classVisitId and it has not
        // been marked deleted; for example, visits 1, 2 and 3 with a rating for 2 give 1 and 3.
        val _sql: String = """
        |SELECT * FROM DbClassesVisit
        |                      WHERE DbClassesVisit.id NOT IN (SELECT classVisitId FROM DbClassesRating)
        |                      AND DbClassesVisit.isDeleted = 0""".trimMargin()
        // Room re-runs the query and emits a new list whenever DbClassesVisit or DbClassesRating
        // is written, and emits an empty list when nothing matches.
        return RxRoom.createObservable(__db, false,
            arrayOf("DbClassesVisit", "DbClassesRating")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are found by name rather than by position, so a change in column order
                // in the table does not break reading; a missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
                val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfClassTagType: Int = getColumnIndexOrThrow(_stmt, "classTagType")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesVisit> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassesVisit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRemoteAccountId: Long
                    _tmpRemoteAccountId = _stmt.getLong(_columnIndexOfRemoteAccountId)
                    val _tmpClassName: String
                    _tmpClassName = _stmt.getText(_columnIndexOfClassName)
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpStartDate: String
                    _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    val _tmpClassTagType: String?
                    if (_stmt.isNull(_columnIndexOfClassTagType)) {
                        _tmpClassTagType = null
                    } else {
                        _tmpClassTagType = _stmt.getText(_columnIndexOfClassTagType)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    // Any nonzero stored value becomes true; the query's filter means only rows
                    // holding 0 arrive here.
                    _tmpIsDeleted = _tmp != 0
                    _item = DbClassesVisit(
                        _tmpId,
                        _tmpRemoteAccountId,
                        _tmpClassName,
                        _tmpClubName,
                        _tmpCompanyId,
                        _tmpStartDate,
                        _tmpClassTagType,
                        _tmpTimestamp,
                        _tmpIsDeleted
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing here releases the statement even if a column read or the DbClassesVisit
                // constructor throws.
                _stmt.close()
            }
        }
    }

    public override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) from DbClassesVisit"
        // Runs read-only and outside a transaction. SQL MAX returns one row even for an empty
        // table, with NULL in it, which ends as a null result and an empty Maybe; with timestamps
        // 100 and 250 the Maybe emits 250.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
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
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A single step runs the DELETE, which removes every row, deleted or not, inside a write
     * transaction that blocks the caller.
     */
    public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM DbClassesVisit"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * No converters are needed because every column is a Long, String or Boolean.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
