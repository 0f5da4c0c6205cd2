/*
 * Stores and reads activity configurations in Room. Writes block on the caller's thread in a write
 * transaction. Both list queries join each configuration to its tracking service activity, drop
 * rows soft-deleted in either table, and emit again whenever either table is written. The shared
 * RoomConverters instance maps the stored integer activity type to a DbGoalActivityType, and the
 * boolean flags are stored as 1 or 0.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.DbActivityConfiguration
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("unchecked_cast", "RemoveRedundantQualifierName", "ClassName")
public class DbActivityConfigurationDao_DB_Impl(
    __db: RoomDatabase,
) : DbActivityConfigurationDao {
    private val __db: RoomDatabase

    private val __roomConverters: RoomConverters = RoomConverters()

    private val __insertAdapterOfDbActivityConfiguration: EntityInsertAdapter<DbActivityConfiguration>

    /**
     * Sets the database and builds the insert adapter. Bind indexes 1 to 5 follow the INSERT
     * column order, and a row colliding on a key replaces the existing row.
     */
    init {
        this.__db = __db
        __insertAdapterOfDbActivityConfiguration = object : EntityInsertAdapter<DbActivityConfiguration>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbActivityConfiguration` (`id`,`timestamp`,`isDeleted`,`trackingServiceActivityId`,`isTurnedOn`) VALUES (?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DbActivityConfiguration,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // Stored as 1 or 0 so that the isDeleted = 0 filters and the isDeleted = 1 delete
                // in clearDeleted match it.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindLong(4, entity.trackingServiceActivityId)
                val _tmp_1: Int = if (entity.isTurnedOn) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
            }
        }
    }

    public override fun insertAll(activityConfigurations: List<DbActivityConfiguration>) {
        // Runs in one transaction, so a failure partway through leaves none of the list stored.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbActivityConfiguration.insert(_connection, activityConfigurations)
        }
    }

    public override fun activitiesConfigurationsForTrackingServiceIdS(trackingServiceId: Long): Observable<List<ActivityConfiguration>> {
        // Column 0 is the tracking service activity id, not the configuration id, and it becomes
        // the first ActivityConfiguration argument.
        val _sql: String =
            "SELECT DbTrackingServiceActivity.id, trackingServiceId, activityType as type, isTurnedOn\n        FROM DbActivityConfiguration\n        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id\n        WHERE DbActivityConfiguration.isDeleted = 0 \n        AND trackingServiceId = ?\n        AND DbTrackingServiceActivity.isDeleted = 0"
        // Emits a new list each time either joined table is written, re-running the query with the
        // same trackingServiceId.
        return RxRoom.createObservable(__db, false, arrayOf("DbActivityConfiguration", "DbTrackingServiceActivity")) { _connection ->
            val stmt = _connection.prepare(_sql)
            try {
                val _ltmp: MutableList<ActivityConfiguration> = mutableListOf()
                stmt.bindLong(1, trackingServiceId)
                while (stmt.step()) {
                    val _item: ActivityConfiguration
                    val _tmpTrackingServiceActivityId: Long
                    _tmpTrackingServiceActivityId = stmt.getLong(0)
                    val _tmpTrackingServiceId: Long
                    _tmpTrackingServiceId = stmt.getLong(1)
                    val _tmpType: DbGoalActivityType
                    val _tmp: Int
                    _tmp = stmt.getLong(2).toInt()
                    // The stored 64-bit integer is narrowed to Int before the converter maps it to
                    // an activity type.
                    _tmpType = __roomConverters.fromIntToDbGoalActivityType(_tmp)
                    val _tmpIsTurnedOn: Boolean
                    // Any nonzero value reads as true, so 1 gives true and 0 gives false.
                    _tmpIsTurnedOn = stmt.getLong(3).toInt() != 0
                    _item = ActivityConfiguration(
                        _tmpTrackingServiceActivityId,
                        _tmpTrackingServiceId,
                        _tmpType,
                        _tmpIsTurnedOn,
                    )
                    _ltmp.add(_item)
                }
                _ltmp
            } finally {
                stmt.close()
            }
        }
    }

    public override fun activitiesConfigurationsS(): Observable<List<ActivityConfiguration>> {
        // Uses the same columns and row mapping as the filtered query, but covers every tracking
        // service. Both row loops read by position, so a change to the SELECT list must be
        // mirrored in both.
        val _sql: String =
            "SELECT \n            DbTrackingServiceActivity.id,\n            trackingServiceId,\n            activityType as type,\n            isTurnedOn\n        FROM DbActivityConfiguration\n        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id\n        WHERE DbActivityConfiguration.isDeleted = 0\n        AND DbTrackingServiceActivity.isDeleted = 0\n        "
        return RxRoom.createObservable(__db, false, arrayOf("DbActivityConfiguration", "DbTrackingServiceActivity")) { _connection ->
            val stmt = _connection.prepare(_sql)
            try {
                val _ltmp: MutableList<ActivityConfiguration> = mutableListOf()
                while (stmt.step()) {
                    val _item: ActivityConfiguration
                    val _tmpTrackingServiceActivityId: Long
                    _tmpTrackingServiceActivityId = stmt.getLong(0)
                    val _tmpTrackingServiceId: Long
                    _tmpTrackingServiceId = stmt.getLong(1)
                    val _tmpType: DbGoalActivityType
                    val _tmp: Int
                    _tmp = stmt.getLong(2).toInt()
                    _tmpType = __roomConverters.fromIntToDbGoalActivityType(_tmp)
                    val _tmpIsTurnedOn: Boolean
                    _tmpIsTurnedOn = stmt.getLong(3).toInt() != 0
                    _item = ActivityConfiguration(
                        _tmpTrackingServiceActivityId,
                        _tmpTrackingServiceId,
                        _tmpType,
                        _tmpIsTurnedOn,
                    )
                    _ltmp.add(_item)
                }
                _ltmp
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * Deletes every configuration row, flagged or not, in one write transaction on the calling
     * thread.
     */
    public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        val stmt = _connection.prepare("DELETE FROM DbActivityConfiguration")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    /**
     * Removes only rows flagged with isDeleted = 1 and keeps live rows.
     */
    public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
        val stmt = _connection.prepare("DELETE FROM DbActivityConfiguration WHERE isDeleted = 1")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    /**
     * Reads once on a read-only connection, and soft-deleted rows count toward the maximum. MAX
     * over an empty table returns a single NULL, which leaves _result null, so the Maybe completes
     * without a value.
     */
    public override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) from DbActivityConfiguration"
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val stmt = _connection.prepare(_sql)
            try {
                var _result: Long? = null
                if (stmt.step()) {
                    val _tmp: Long?
                    if (stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(0)
                    }
                    _result = _tmp
                }
                _result
            } finally {
                stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
