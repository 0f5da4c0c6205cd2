/*
 * Implements the activity-configuration DAO on top of Room. Writes and deletes run through
 * performBlocking in a write transaction, while reads are wrapped by RxRoom into reactive streams.
 * Inserts go through one shared DbActivityConfigurationInsertAdapter. The two list queries join
 * each configuration to its DbTrackingServiceActivity row and skip rows soft-deleted in either
 * table; each stream names both tables, so a change to either re-runs the query and emits a fresh
 * list. Private companion helpers do the per-connection work, and each closes its statement in a
 * finally block even when stepping throws.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.DbActivityConfiguration
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import io.reactivex.Observable

class DbActivityConfigurationDao_NewDB_Impl(
    private val __db: RoomDatabase
) : DbActivityConfigurationDao {

    /**
     * Single adapter reused by every insertAll call; it supplies the INSERT OR REPLACE statement
     * and binds each entity's fields.
     */
    private val insertAdapterOfDbActivityConfiguration =
        DbActivityConfigurationInsertAdapter()

    /**
     * Turns the stored integer activity type back into a DbGoalActivityType when rows are read;
     * both list queries use this one instance.
     */
    private val roomConverters = RoomConverters()

    /**
     * Writes the whole list in one write transaction (read-only false, transaction true), so if a
     * bind or step fails partway, none of the rows stay; an empty list leaves the table unchanged.
     */
    override fun insertAll(activityConfigurations: List<DbActivityConfiguration>) {
        performBlocking(__db, false, true) { connection ->
            insertAllRows(this, activityConfigurations, connection)
        }
    }

    /**
     * Hard-deletes every row, whether flagged as deleted or not, inside a write transaction.
     */
    override fun clear() {
        performBlocking(__db, false, true) { connection ->
            clearAllRows("DELETE FROM DbActivityConfiguration", connection)
        }
    }

    /**
     * Physically removes only the rows already flagged isDeleted = 1; rows with isDeleted = 0
     * stay.
     */
    override fun clearDeleted() {
        performBlocking(__db, false, true) { connection ->
            clearDeletedRows("DELETE FROM DbActivityConfiguration WHERE isDeleted = 1", connection)
        }
    }

    /**
     * Emits the list of live configurations, and again whenever DbActivityConfiguration or
     * DbTrackingServiceActivity changes; an empty join yields an empty list, not an error.
     */
    override fun activitiesConfigurationsS(): Observable<List<ActivityConfiguration>> {

        return RxRoom.createObservable(
            __db,
            false,
            arrayOf(
                "DbActivityConfiguration",
                "DbTrackingServiceActivity"
            )
        ) { connection ->
            val _sql: String =
                "SELECT \n            DbTrackingServiceActivity.id,\n            trackingServiceId,\n            activityType as type,\n            isTurnedOn\n        FROM DbActivityConfiguration\n        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id\n        WHERE DbActivityConfiguration.isDeleted = 0\n        AND DbTrackingServiceActivity.isDeleted = 0\n        "
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                val _result: MutableList<ActivityConfiguration> = mutableListOf()
                // Columns are read by position, so the SELECT order id, trackingServiceId, type,
                // isTurnedOn must stay in step with the getters below; the id read here is
                // DbTrackingServiceActivity.id, not the configuration's own id.
                while (_stmt.step()) {
                    val _item: ActivityConfiguration
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpTrackingServiceId: Long
                    _tmpTrackingServiceId = _stmt.getLong(1)
                    val _tmpType: DbGoalActivityType
                    val _tmp: Int
                    _tmp = _stmt.getLong(2).toInt()
                    // The type column holds an integer: it is read as a Long, narrowed to Int and
                    // mapped by the converter to its DbGoalActivityType.
                    _tmpType = this@DbActivityConfigurationDao_NewDB_Impl.roomConverters.fromIntToDbGoalActivityType(_tmp)
                    val _tmpIsTurnedOn: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(3).toInt()
                    // Booleans are stored as integers: 1 gives true, 0 gives false, and any other
                    // nonzero value also reads as true.
                    _tmpIsTurnedOn = _tmp_1 != 0
                    _item =
                        ActivityConfiguration(_tmpId, _tmpTrackingServiceId, _tmpType, _tmpIsTurnedOn)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a getter or the converter
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Same join and soft-delete filters as activitiesConfigurationsS, narrowed to one tracking
     * service; an id with no matching rows emits an empty list.
     */
    override fun activitiesConfigurationsForTrackingServiceIdS(trackingServiceId: Long):
            Observable<List<ActivityConfiguration>> {

        return RxRoom.createObservable(
            __db,
            false,
            arrayOf(
                "DbActivityConfiguration",
                "DbTrackingServiceActivity"
            )
        ) { connection ->
            val _sql: String =
                "SELECT DbTrackingServiceActivity.id, trackingServiceId, activityType as type, isTurnedOn\n        FROM DbActivityConfiguration\n        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id\n        WHERE DbActivityConfiguration.isDeleted = 0 \n        AND trackingServiceId = ?\n        AND DbTrackingServiceActivity.isDeleted = 0"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the lone ? placeholder; SQLite parameter indexes start at 1.
                _stmt.bindLong(_argIndex, trackingServiceId)
                val _result: MutableList<ActivityConfiguration> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ActivityConfiguration
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpTrackingServiceId: Long
                    _tmpTrackingServiceId = _stmt.getLong(1)
                    val _tmpType: DbGoalActivityType
                    val _tmp: Int
                    _tmp = _stmt.getLong(2).toInt()
                    _tmpType = roomConverters.fromIntToDbGoalActivityType(_tmp)
                    val _tmpIsTurnedOn: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(3).toInt()
                    _tmpIsTurnedOn = _tmp_1 != 0
                    _item =
                        ActivityConfiguration(_tmpId, _tmpTrackingServiceId, _tmpType, _tmpIsTurnedOn)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads the newest timestamp in a read-only query outside a transaction; MAX over an empty
     * table gives one row holding NULL, which the helper turns into null rather than 0.
     */
    override fun loadMaxTimestamp(): Maybe<Long> = RxRoom.createMaybe(
        __db,
        true,
        false
    ) { connection ->
        loadMaxTimestampValue("SELECT MAX(timestamp) from DbActivityConfiguration", connection)
    }

    companion object {
        /**
         * No converter classes are listed as required; the converter this DAO uses is the
         * RoomConverters instance built in the class itself.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertAllRows(impl: DbActivityConfigurationDao_NewDB_Impl,
                                  activityConfigurations: List<DbActivityConfiguration>,
                                  connection: SQLiteConnection) {
            impl.insertAdapterOfDbActivityConfiguration.insert(connection, activityConfigurations)
        }

        private fun clearAllRows(sql: String,
                                 connection: SQLiteConnection) {
            // A single step is enough: a DELETE returns no rows, so one step runs it to
            // completion.
            val stmt = connection.prepare(sql)
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }


        private fun clearDeletedRows(sql: String, connection: SQLiteConnection) {
            val stmt = connection.prepare(sql)
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }

        private fun loadMaxTimestampValue(sql: String, connection: SQLiteConnection): Long? {
            val stmt = connection.prepare(sql)
            try {
                // step() is false when no row comes back, and isNull catches the NULL that MAX
                // yields on an empty table; both give null. For stored timestamps 5 and 9 the
                // result is 9.
                return if (stmt.step() && !stmt.isNull(0)) stmt.getLong(0) else null
            } finally {
                stmt.close()
            }
        }
    }
}
