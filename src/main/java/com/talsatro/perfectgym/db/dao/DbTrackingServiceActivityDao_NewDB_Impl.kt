package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import com.talsatro.perfectgym.db.RoomConverters
import app.quanovio.sc_2
import m3.a_2
import m3.c_2

/**
 * Room DAO for DbTrackingServiceActivity against the NewDB database, with the same SQL and
 * bindings as the DB variant.
 */
class DbTrackingServiceActivityDao_NewDB_Impl(
    private val db: RoomDatabase,
) : DbTrackingServiceActivityDao {
    private val roomConverters: RoomConverters =
        RoomConverters()

    private val insertAdapterOfDbTrackingServiceActivity: EntityInsertAdapter<DbTrackingServiceActivity> =
        object : EntityInsertAdapter<DbTrackingServiceActivity>() {
            // INSERT OR REPLACE overwrites an existing row that has the same key.
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbTrackingServiceActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`) VALUES (?,?,?,?,?)"

            public override fun bind(
                statement: c_2,
                entity: DbTrackingServiceActivity,
            ) {
                // Bind indexes are 1-based and must follow the column order in the INSERT text.
                statement.f(1, entity.id)
                statement.f(2, entity.timestamp)
                val _tmp: Int = (if (entity.isDeleted) 1 else 0)
                statement.f(3, _tmp.toLong())
                // The activity type is stored as the Int produced by RoomConverters.
                val _tmpActivityType: Int =
                    roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
                statement.f(4, _tmpActivityType.toLong())
                statement.f(5, entity.trackingServiceId)
            }
        }

    override fun clear() {
        sc_2.c(db) { _connection -> clearAllRows(_connection) }
    }

    override fun clearDeleted() {
        sc_2.c(db) { _connection -> clearDeletedRows(_connection) }
    }

    override fun insertAll(trackingServicesActivities: List<DbTrackingServiceActivity>) {
        sc_2.c(db) { _connection -> insertAllWithConnection(this, trackingServicesActivities, _connection) }
    }

    override fun loadMaxTimestamp(): qg.e_2<Long?> {
        val jobKey = wk.r_2.Y
        val context: vh.i = db.getQueryContext().i0(jobKey)
        val queryBlock =
            androidx.room.l0_2(db, false, { _connection: a_2 -> queryMaxTimestamp(_connection) }, null, 1)
        // The Maybe's lifecycle is handled by its Disposable, so the context must not carry a Job.
        require(context.u(jobKey) == null) {
            "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
        }
        return ch.c_2(0, cf.a_2(2, context, queryBlock))
    }

    public companion object {
        public fun getRequiredConverters(): List<ki.d_2<*>> = emptyList()

        private fun insertAllWithConnection(
            impl: DbTrackingServiceActivityDao_NewDB_Impl,
            trackingServicesActivities: List<DbTrackingServiceActivity>,
            _connection: a_2,
        ) {
            impl.insertAdapterOfDbTrackingServiceActivity.insert(_connection, trackingServicesActivities)
        }

        private fun queryMaxTimestamp(_connection: a_2): Long? {
            // An empty table gives one row with NULL, which is returned as null.
            val _sql: String = "SELECT MAX(timestamp) from DbTrackingServiceActivity"
            val _stmt: c_2 = _connection.k0(_sql)
            try {
                val _result: Long?
                if (_stmt.e0()) {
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

        private fun clearAllRows(_connection: a_2) {
            val _sql: String = "DELETE FROM DbTrackingServiceActivity"
            val _stmt: c_2 = _connection.k0(_sql)
            try {
                _stmt.e0()
            } finally {
                _stmt.close()
            }
        }

        private fun clearDeletedRows(_connection: a_2) {
            // Removes only rows flagged isDeleted = 1.
            val _sql: String = "DELETE FROM DbTrackingServiceActivity WHERE isDeleted = 1"
            val _stmt: c_2 = _connection.k0(_sql)
            try {
                _stmt.e0()
            } finally {
                _stmt.close()
            }
        }
    }
}
