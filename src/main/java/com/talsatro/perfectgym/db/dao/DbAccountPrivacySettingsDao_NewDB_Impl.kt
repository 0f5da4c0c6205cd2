/*
 * Reads and writes the DbAccountPrivacySettings table through Room. Writes run through
 * performBlocking on a writable connection inside a transaction, using either the insert adapter
 * built once in init or a prepared DELETE. Reads return RxJava types: loadMaxTimestamp yields at
 * most one value, and privacySettingsS runs its query again each time the table is invalidated.
 * Every prepared statement is closed in a finally block, so a failed step still releases it.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbAccountPrivacySettingsDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbAccountPrivacySettingsDao {
    /**
     * Set once in init; every method borrows its connections from this database.
     */
    private val __db: RoomDatabase

    /**
     * Created once and reused by each insert call; its INSERT OR REPLACE overwrites a row whose id
     * already exists instead of failing.
     */
    private val __insertAdapterOfDbAccountPrivacySettings:
            EntityInsertAdapter<DbAccountPrivacySettings>

    init {
        this.__db = __db
        this.__insertAdapterOfDbAccountPrivacySettings = object : EntityInsertAdapter<DbAccountPrivacySettings>() {
            // The column order here fixes the meaning of bind indexes 1 to 6 below, so changing
            // one without the other writes values into the wrong columns.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `DbAccountPrivacySettings` (`id`,`showUserClassBookings`,`showUserOnPerfectScoreLeaderboard`,`showUserOnClubGamesLeaderboards`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DbAccountPrivacySettings) {
                statement.bindLong(1, entity.id)
                // SQLite has no boolean type, so each flag is stored as 1 or 0, and
                // privacySettingsS reads any non-zero value back as true.
                val _tmp: Int = if (entity.showUserClassBookings) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                val _tmp_1: Int = if (entity.showUserOnPerfectScoreLeaderboard) 1 else 0
                statement.bindLong(3, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.showUserOnClubGamesLeaderboards) 1 else 0
                statement.bindLong(4, _tmp_2.toLong())
                statement.bindLong(5, entity.timestamp)
                val _tmp_3: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(6, _tmp_3.toLong())
            }
        }
    }

    /**
     * The false/true flags ask for a writable connection inside a transaction, so a failure
     * partway through leaves none of the list inserted; an empty list inserts nothing.
     */
    public override fun insert(settings: List<DbAccountPrivacySettings>): Unit =
            performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfDbAccountPrivacySettings.insert(_connection, settings)
    }

    /**
     * Deletes every row, including live ones, unlike clearDeleted.
     */
    public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbAccountPrivacySettings")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes only rows whose flag was written as 1, leaving live settings in place.
     */
    public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbAccountPrivacySettings WHERE isDeleted = 1")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs read-only outside a transaction. max() over an empty table still returns one row
     * holding NULL, so the result is null and the Maybe completes without emitting.
     */
    public override fun loadMaxTimestamp(): Maybe<Long> =
            RxRoom.createMaybe(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT max(timestamp) FROM DbAccountPrivacySettings")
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

    /**
     * Because it watches the DbAccountPrivacySettings table, each insert or delete there re-runs
     * the query and emits a new list. LIMIT 1 keeps the list to at most one non-deleted row, and
     * the list is empty when there is none.
     */
    public override fun privacySettingsS(): Observable<List<DbAccountPrivacySettings>> =
            RxRoom.createObservable(__db, false, arrayOf("DbAccountPrivacySettings")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbAccountPrivacySettings WHERE isDeleted = 0 LIMIT 1")
        try {
            // SELECT * gives no fixed column order, so each position is looked up by name once
            // before the row loop.
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _columnIndexOfShowUserClassBookings: Int = getColumnIndex(_stmt, "showUserClassBookings")
            val _columnIndexOfShowUserOnPerfectScoreLeaderboard: Int = getColumnIndex(_stmt, "showUserOnPerfectScoreLeaderboard")
            val _columnIndexOfShowUserOnClubGamesLeaderboards: Int = getColumnIndex(_stmt, "showUserOnClubGamesLeaderboards")
            val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
            val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
            val _result: MutableList<DbAccountPrivacySettings> = mutableListOf()
            while (_stmt.step()) {
                val _item: DbAccountPrivacySettings
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpShowUserClassBookings: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfShowUserClassBookings).toInt()
                // Any non-zero value counts as true: 1 gives true and 0 gives false.
                _tmpShowUserClassBookings = _tmp != 0
                val _tmpShowUserOnPerfectScoreLeaderboard: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfShowUserOnPerfectScoreLeaderboard).toInt()
                _tmpShowUserOnPerfectScoreLeaderboard = _tmp_1 != 0
                val _tmpShowUserOnClubGamesLeaderboards: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfShowUserOnClubGamesLeaderboards).toInt()
                _tmpShowUserOnClubGamesLeaderboards = _tmp_2 != 0
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpIsDeleted: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                _tmpIsDeleted = _tmp_3 != 0
                // The arguments follow the entity constructor's parameter order, which matches the
                // insert column order above.
                _item =
                        DbAccountPrivacySettings(_tmpId,_tmpShowUserClassBookings,_tmpShowUserOnPerfectScoreLeaderboard,_tmpShowUserOnClubGamesLeaderboards,_tmpTimestamp,_tmpIsDeleted)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list because this DAO binds and reads only longs.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
