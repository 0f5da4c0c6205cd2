/*
 * Implements DbFavouriteClubDao on the DbFavouriteClub table, where an isDeleted flag hides rows
 * until clearDeleted deletes them. Each public method passes a companion action to Room, which
 * supplies the connection. Writes run blocking in a write transaction. The list stream is an
 * Observable that re-queries after table changes, and the newest timestamp comes back as a Maybe.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFavouriteClub
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

class DbFavouriteClubDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClubDao {

    /**
     * The upsert is compiled once per batch and rebound for each club. OR REPLACE overwrites a row
     * that clashes on a unique key instead of failing.
     */
    private val __insertAdapterOfDbFavouriteClub: EntityInsertAdapter<DbFavouriteClub> = object : EntityInsertAdapter<DbFavouriteClub>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteClub` (`clubId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouriteClub) {
            statement.bindLong(1, entity.clubId)
            // SQLite stores the flag as an integer, 1 for deleted and 0 otherwise, matching the
            // query filters.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            statement.bindLong(3, entity.timestamp)
        }
    }

    override fun clearDeleted() {
        // Purges only soft-deleted rows inside a write transaction; rows with isDeleted 0 are
        // kept.
        performBlocking(__db, false, true) { _connection -> clearDeletedAction(_connection) }
    }

    override fun insert(favouriteClubs: List<DbFavouriteClub>) {
        // The transaction makes the batch atomic: an exception partway leaves none of the list
        // written.
        performBlocking(__db, false, true) { _connection -> insertAction(this@DbFavouriteClubDao_NewDB_Impl, favouriteClubs, _connection) }
    }

    /**
     * Room re-runs the query after any change it tracks on DbFavouriteClub and emits the full
     * visible list again.
     */
    override fun favouriteClubsS(): Observable<List<DbFavouriteClub>> = RxRoom.createObservable(__db, false, arrayOf("DbFavouriteClub")) { _connection -> favouriteClubsSAction(_connection) }

    override fun clear() {
        performBlocking(__db, false, true) { _connection -> clearAction(_connection) }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        // Runs read-only outside a transaction; a null result makes the Maybe complete with no
        // value.
        return RxRoom.createMaybe(__db, true, false) { _connection -> loadMaxTimestampAction(_connection) }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertAction(impl: DbFavouriteClubDao_NewDB_Impl, favouriteClubs: List<DbFavouriteClub>, _connection: SQLiteConnection) {
            impl.__insertAdapterOfDbFavouriteClub.insert(_connection, favouriteClubs)
        }

        private fun clearDeletedAction(_connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbFavouriteClub WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun favouriteClubsSAction(_connection: SQLiteConnection): List<DbFavouriteClub> {
            // The isDeleted = 0 filter means no flagged club ever reaches subscribers.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbFavouriteClub WHERE isDeleted = 0")
            try {
                // Positions are resolved by name once; a schema without the column throws here.
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbFavouriteClub> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClub
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    // Nonzero means deleted, so only a stored 0 reads as false.
                    _tmpIsDeleted = _tmp != 0
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbFavouriteClub(_tmpClubId, _tmpIsDeleted, _tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing in finally frees the statement even if reading a row throws.
                _stmt.close()
            }
        }

        private fun clearAction(_connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbFavouriteClub")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun loadMaxTimestampAction(_connection: SQLiteConnection): Long? {
            // MAX scans all rows including flagged ones. With no rows it yields NULL, which the
            // check below maps to null.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbFavouriteClub")
            try {
                val _result: Long?
                if (_stmt.step() && !_stmt.isNull(0)) {
                    _result = _stmt.getLong(0)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
