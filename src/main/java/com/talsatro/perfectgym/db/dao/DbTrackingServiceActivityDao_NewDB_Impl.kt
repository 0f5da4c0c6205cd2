/*
 * Implements the tracking service activity DAO on one SQLite table reached through a RoomDatabase.
 * Inserts and deletes run blocking in a write transaction. The newest timestamp is exposed as an
 * RxJava Maybe and read without a transaction. Every public method delegates to a companion helper
 * that prepares a single statement and closes it in a finally block. Rows flagged through
 * isDeleted are removed by clearDeleted, and clear removes everything.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import com.talsatro.perfectgym.db.RoomConverters
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import io.reactivex.Maybe
import kotlin.reflect.KClass

class DbTrackingServiceActivityDao_NewDB_Impl(
    private val db: RoomDatabase,
) : DbTrackingServiceActivityDao {
    /**
     * The insert adapter uses this instance to store activityType as an integer.
     */
    private val roomConverters: RoomConverters =
        RoomConverters()

    /**
     * Prepares the INSERT OR REPLACE once per insert call and binds every entity into it. A row
     * that clashes with an existing one on a unique constraint replaces it.
     */
    private val insertAdapterOfDbTrackingServiceActivity: EntityInsertAdapter<DbTrackingServiceActivity> =
        object : EntityInsertAdapter<DbTrackingServiceActivity>() {
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbTrackingServiceActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`) VALUES (?,?,?,?,?)"

            public override fun bind(
                statement: SQLiteStatement,
                entity: DbTrackingServiceActivity,
            ) {
                // Positions 1 to 5 must match the column list in createQuery, counted from 1.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // SQLite has no boolean type, so true is written as 1 and false as 0, and the
                // purge matches only 1.
                val _tmp: Int = (if (entity.isDeleted) 1 else 0)
                statement.bindLong(3, _tmp.toLong())
                // The stored integer is whatever the converter returns for this value.
                val _tmpActivityType: Int =
                    roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
                statement.bindLong(4, _tmpActivityType.toLong())
                statement.bindLong(5, entity.trackingServiceId)
            }
        }

    override fun clear() {
        performBlocking(db, false, true) { _connection -> clearAllRows(_connection) }
    }

    override fun clearDeleted() {
        performBlocking(db, false, true) { _connection -> clearDeletedRows(_connection) }
    }

    override fun insertAll(trackingServicesActivities: List<DbTrackingServiceActivity>) {
        // The transaction spans the whole list: an exception on one entity undoes the earlier
        // inserts. An empty list writes nothing.
        performBlocking(db, false, true) { _connection -> insertAllWithConnection(this, trackingServicesActivities, _connection) }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        // Read-only and outside a transaction. A null result from the helper makes the Maybe
        // complete with no value.
        return RxRoom.createMaybe(db, true, false) { _connection: SQLiteConnection -> queryMaxTimestamp(_connection) }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The DAO is passed explicitly because companion code has no instance to reach the private
         * adapter from.
         */
        private fun insertAllWithConnection(
            impl: DbTrackingServiceActivityDao_NewDB_Impl,
            trackingServicesActivities: List<DbTrackingServiceActivity>,
            _connection: SQLiteConnection,
        ) {
            impl.insertAdapterOfDbTrackingServiceActivity.insert(_connection, trackingServicesActivities)
        }

        private fun queryMaxTimestamp(_connection: SQLiteConnection): Long? {
            // MAX returns exactly one row even on an empty table, where its value is NULL.
            // Example: timestamps 40 and 90 give 90.
            val _sql: String = "SELECT MAX(timestamp) from DbTrackingServiceActivity"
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
                    // Covers a statement that returns no row, which is treated like a NULL
                    // maximum.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun clearAllRows(_connection: SQLiteConnection) {
            // Deletes all rows, including those not flagged as deleted.
            val _sql: String = "DELETE FROM DbTrackingServiceActivity"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun clearDeletedRows(_connection: SQLiteConnection) {
            // Only rows with the flag set to 1 go; rows with 0 remain.
            val _sql: String = "DELETE FROM DbTrackingServiceActivity WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step executes the DELETE, since it produces no result rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
