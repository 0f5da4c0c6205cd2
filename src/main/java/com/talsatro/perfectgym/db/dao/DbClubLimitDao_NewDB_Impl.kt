/*
 * Keeps club limit rows in the DbClubLimit table of a RoomDatabase and exposes them to callers.
 * The three writes (bulk upsert, removal of rows flagged as deleted, full wipe) each block the
 * caller and run in a transaction on a writable connection through performBlocking. Reads return
 * RxJava types: clubLimitS is a Flowable that runs its query again after changes to DbClubLimit,
 * and loadMaxTimestamp is a Maybe holding a company's highest timestamp. Each prepared statement
 * is closed in a finally block, so it is released even when execution fails.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClubLimit
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress(
    "ClassName",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "unused",
    "ktlint"
)
class DbClubLimitDao_NewDB_Impl(
    private val `__db`: RoomDatabase,
) : DbClubLimitDao {
    /**
     * Upserts each entity with INSERT OR REPLACE: a row that conflicts on a uniqueness constraint
     * is replaced, not rejected, so when two entities in one list clash, the later one remains.
     */
    private val __insertAdapterOfDbClubLimit: EntityInsertAdapter<DbClubLimit> = object :
        EntityInsertAdapter<DbClubLimit>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbClubLimit` (`id`,`clubId`,`companyId`,`limit`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbClubLimit) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.clubId)
            statement.bindLong(3, entity.companyId)
            // A null limit is written as SQL NULL, and selectClubLimits turns NULL back into null.
            val _tmpLimit: Int? = entity.limit
            if (_tmpLimit == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpLimit.toLong())
            }
            statement.bindLong(5, entity.timestamp)
            // isDeleted is stored as 1 for true and 0 for false, the values the delete and select
            // filters compare against.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(6, _tmp.toLong())
        }
    }

    override fun insertAll(limits: List<DbClubLimit>) {
        // Runs on a writable connection inside a transaction (false, true), so a failure partway
        // through rolls back the whole list.
        performBlocking(__db, false, true) { connection -> insertAllStatement(connection, limits) }
    }

    private fun insertAllStatement(__connection: SQLiteConnection, list: List<DbClubLimit>) {
        __insertAdapterOfDbClubLimit.insert(__connection, list)
    }

    override fun clear() {
        performBlocking(__db, false, true) { connection -> clearStatement(connection) }
    }
    private fun clearStatement(__connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM DbClubLimit"
        val _stmt: SQLiteStatement = __connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override fun clearDeleted() {
        performBlocking(__db, false, true) { connection -> clearDeletedStatement(connection) }
    }
    private fun clearDeletedStatement(__connection: SQLiteConnection) {
        // Deletes only soft-deleted rows; rows with isDeleted = 0 are kept.
        val _sql: String = "DELETE FROM DbClubLimit WHERE isDeleted = 1"
        val _stmt: SQLiteStatement = __connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * An aggregate with no matching rows returns a single NULL, which becomes null and then an
     * empty Maybe instead of a value. This query counts rows whatever their isDeleted flag.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) from DbClubLimit WHERE companyId = ?"
        return RxRoom.createMaybe(
            __db,
            true,
            false,
        ) { connection -> selectMaxTimestamp(connection, _sql, companyId) }
    }

    private fun selectMaxTimestamp(
        __connection: SQLiteConnection,
        sql: String,
        companyId: Long,
    ): Long? {
        val _stmt: SQLiteStatement = __connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId)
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
     * Emits the non-deleted rows of one club, then emits a new list after every write that touches
     * DbClubLimit; no matches give an empty list.
     */
    override fun clubLimitS(clubId: Long): Flowable<List<DbClubLimit>> {
        val _sql: String = "SELECT * FROM DbClubLimit WHERE isDeleted = 0 AND clubId = ?"
        return RxRoom
            .createFlowable(
                __db,
                false,
                arrayOf("DbClubLimit"),
            ) { connection ->
            selectClubLimits(connection, _sql, clubId)
        }
    }

    private fun selectClubLimits(
        __connection: SQLiteConnection,
        sql: String,
        clubId: Long,
    ): List<DbClubLimit> {
        val _stmt: SQLiteStatement = __connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, clubId)
            // Each column index is resolved by name once per run; a column missing from the result
            // throws here instead of shifting the values read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
            val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
            val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "limit")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
            val _result: MutableList<DbClubLimit> = ArrayList<DbClubLimit>()
            while (_stmt.step()) {
                val _item: DbClubLimit
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpClubId: Long
                _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                val _tmpCompanyId: Long
                _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                val _tmpLimit: Int?
                if (_stmt.isNull(_columnIndexOfLimit)) {
                    _tmpLimit = null
                } else {
                    // The stored integer is narrowed to Int with toInt().
                    _tmpLimit = _stmt.getLong(_columnIndexOfLimit).toInt()
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpIsDeleted: Boolean
                val _tmp: Int
                // Any nonzero value reads as true, for example 1 gives true and 0 gives false.
                _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                _tmpIsDeleted = _tmp != 0
                _item = DbClubLimit(_tmpId,_tmpClubId,_tmpCompanyId,_tmpLimit,_tmpTimestamp,_tmpIsDeleted)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
