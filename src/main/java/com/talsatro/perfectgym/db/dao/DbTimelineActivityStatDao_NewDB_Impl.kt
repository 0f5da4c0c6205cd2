/*
 * Stores and reads timeline activity stat rows in one SQLite table of a Room database. Writes
 * (insert, full clear, purge of flagged rows) block the caller and run inside a write transaction.
 * Reads come back as RxJava streams: a Maybe for the newest timestamp, and Observables that rerun
 * their query whenever Room reports that the table changed. Each public method hands a connection
 * to a private companion helper, which prepares one statement, uses it and closes it in a finally
 * block. Rows are soft-deleted through the isDeleted flag: the list queries skip flagged rows, and
 * clearDeleted removes them for good.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Every operation goes through the RoomDatabase passed in, and the only other state the instance
 * keeps is the insert adapter.
 */
class DbTimelineActivityStatDao_NewDB_Impl(
    private val db: RoomDatabase,
) : DbTimelineActivityStatDao {
    /**
     * Binds each entity of a list into the same INSERT OR REPLACE statement. A row that conflicts
     * with an existing one on a unique constraint replaces it instead of failing the batch, so
     * rows can be sent again without an error.
     */
    private val insertAdapterOfDbTimelineActivityStat: EntityInsertAdapter<DbTimelineActivityStat> =
        object : EntityInsertAdapter<DbTimelineActivityStat>() {
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbTimelineActivityStat` (`id`,`timestamp`,`isDeleted`,`activityId`,`type`,`value`,`valueType`) VALUES (?,?,?,?,?,?,?)"

            // Bind indices are 1-based and must follow the column order in createQuery: id,
            // timestamp, isDeleted, activityId, type, value, valueType.
            public override fun bind(
                statement: SQLiteStatement,
                entity: DbTimelineActivityStat,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // SQLite has no boolean type, so the flag is stored as 1 or 0. The read helpers
                // turn any nonzero value back into true, and clearDeletedRows matches only 1.
                val _tmp: Int = (if (entity.isDeleted) 1 else 0)
                statement.bindLong(3, _tmp.toLong())
                statement.bindLong(4, entity.activityId)
                statement.bindText(5, entity.type)
                statement.bindText(6, entity.value)
                statement.bindText(7, entity.valueType)
            }
        }

    override fun clear() {
        // Takes a writable connection inside a transaction, and the caller waits until the delete
        // has finished.
        performBlocking(db, false, true) { _connection -> clearAllRows(_connection) }
    }

    override fun clearDeleted() {
        // Removes only rows whose flag is 1, so live rows (flag 0) stay.
        performBlocking(db, false, true) { _connection -> clearDeletedRows(_connection) }
    }

    override fun insertAll(timelineActivities: List<DbTimelineActivityStat>) {
        // The whole batch runs in one transaction, so an exception on any entity rolls back the
        // rows written before it. An empty list writes nothing.
        performBlocking(db, false, true) { _connection -> insertAllWithConnection(this, timelineActivities, _connection) }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        // Read-only and outside a transaction. Room's Maybe completes without a value when the
        // helper returns null, which is what an empty table produces.
        return RxRoom.createMaybe(db, true, false) { _connection: SQLiteConnection -> queryMaxTimestamp(_connection) }
    }

    /**
     * Emits the non-deleted rows on subscribe, and again each time Room's invalidation tracker
     * reports a write to the listed table.
     */
    override fun timelineActivityStatsS(): Observable<List<DbTimelineActivityStat>> {
        return RxRoom.createObservable(
            db,
            false,
            arrayOf("dbTimelineActivityStat"),
        ) { _connection -> queryAllTimelineActivityStats(_connection) }
    }

    /**
     * Works like timelineActivityStatsS but keeps only one activityId. Invalidation is per table,
     * so writes to rows of other activities also trigger a fresh query.
     */
    override fun timelineActivityStatsForActivityS(activityId: Long): Observable<List<DbTimelineActivityStat>> {
        return RxRoom.createObservable(
            db,
            false,
            arrayOf("DbTimelineActivityStat"),
        ) { _connection -> queryTimelineActivityStatsForActivity(activityId, _connection) }
    }

    public companion object {
        /**
         * Reports no type converters: every column here is a long, text or the boolean flag, and
         * each is mapped inline.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * A companion function has no instance of its own, so the DAO is passed in to reach its
         * private insert adapter.
         */
        private fun insertAllWithConnection(
            impl: DbTimelineActivityStatDao_NewDB_Impl,
            timelineActivities: List<DbTimelineActivityStat>,
            _connection: SQLiteConnection,
        ) {
            impl.insertAdapterOfDbTimelineActivityStat.insert(_connection, timelineActivities)
        }

        private fun queryAllTimelineActivityStats(_connection: SQLiteConnection): List<DbTimelineActivityStat> {
            val _sql: String = "SELECT * FROM dbTimelineActivityStat WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Looks up each column position by name once, before the loop. A missing column
                // throws here instead of reading the wrong slot.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activityId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfValueType: Int = getColumnIndexOrThrow(_stmt, "valueType")
                val _result: MutableList<DbTimelineActivityStat> = mutableListOf()
                // step() moves to the next row and returns false after the last one, so a query
                // with no rows yields an empty list, not null.
                while (_stmt.step()) {
                    val _item: DbTimelineActivityStat
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = (_tmp != 0)
                    val _tmpActivityId: Long
                    _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    val _tmpValueType: String
                    _tmpValueType = _stmt.getText(_columnIndexOfValueType)
                    _item =
                        DbTimelineActivityStat(
                            id = _tmpId,
                            timestamp = _tmpTimestamp,
                            isDeleted = _tmpIsDeleted,
                            activityId = _tmpActivityId,
                            type = _tmpType,
                            value = _tmpValue,
                            valueType = _tmpValueType,
                        )
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup or
                // a read throws.
                _stmt.close()
            }
        }

        private fun queryTimelineActivityStatsForActivity(
            activityId: Long,
            _connection: SQLiteConnection,
        ): List<DbTimelineActivityStat> {
            val _sql: String =
                "SELECT * FROM DbTimelineActivityStat WHERE activityId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The query has a single placeholder, and SQLite placeholders are 1-based, so the
                // index starts at 1.
                _stmt.bindLong(_argIndex, activityId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activityId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfValueType: Int = getColumnIndexOrThrow(_stmt, "valueType")
                val _result: MutableList<DbTimelineActivityStat> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbTimelineActivityStat
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = (_tmp != 0)
                    val _tmpActivityId: Long
                    _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    val _tmpValueType: String
                    _tmpValueType = _stmt.getText(_columnIndexOfValueType)
                    _item =
                        DbTimelineActivityStat(
                            id = _tmpId,
                            timestamp = _tmpTimestamp,
                            isDeleted = _tmpIsDeleted,
                            activityId = _tmpActivityId,
                            type = _tmpType,
                            value = _tmpValue,
                            valueType = _tmpValueType,
                        )
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun clearDeletedRows(_connection: SQLiteConnection) {
            // The list queries already hide these soft-deleted rows; this statement removes them
            // from the table.
            val _sql: String = "DELETE FROM DbTimelineActivityStat WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A DELETE returns no rows, so one step runs it to completion.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
            // MAX always yields one row, and on an empty table that row holds NULL. Example: rows
            // with timestamps 100 and 250 give 250, and no rows give null.
            val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivityStat"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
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

        private fun clearAllRows(_connection: SQLiteConnection) {
            // Deletes every row, flagged or not, unlike clearDeletedRows.
            val _sql: String = "DELETE FROM DbTimelineActivityStat"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
