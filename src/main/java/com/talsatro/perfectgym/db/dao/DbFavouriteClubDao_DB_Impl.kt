/*
 * Implements DbFavouriteClubDao over the DbFavouriteClub table, using an isDeleted flag so rows
 * can be hidden before they are removed. Inserts, clear and clearDeleted run blocking inside a
 * Room write transaction. favouriteClubsS and loadMaxTimestamp wrap their queries in RxJava types
 * that Room runs on its own. The SQL and column mapping match DbFavouriteClubDao_NewDB_Impl line
 * for line.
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

class DbFavouriteClubDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClubDao {

    /**
     * The INSERT OR REPLACE statement is prepared once per batch and bound for each club, so a
     * clashing row is overwritten rather than aborting the insert.
     */
    private val __insertAdapterOfDbFavouriteClub: EntityInsertAdapter<DbFavouriteClub> = object : EntityInsertAdapter<DbFavouriteClub>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteClub` (`clubId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouriteClub) {
            statement.bindLong(1, entity.clubId)
            // The boolean is stored as 1 or 0 because the queries filter on those exact values.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            statement.bindLong(3, entity.timestamp)
        }
    }

    override fun insert(favouriteClubs: List<DbFavouriteClub>) {
        // Runs inside a write transaction, so the whole list is committed together or not at all.
        performBlocking(__db, false, true) { _connection -> insertAction(this@DbFavouriteClubDao_DB_Impl, favouriteClubs, _connection) }
    }

    override fun clearDeleted() {
        // Removes only rows flagged isDeleted = 1, leaving visible favourites untouched.
        performBlocking(__db, false, true) { _connection -> clearDeletedAction(_connection) }
    }

    /**
     * The Observable re-runs the query each time Room signals a write to DbFavouriteClub, so
     * subscribers receive a fresh full list after every insert or delete.
     */
    override fun favouriteClubsS(): Observable<List<DbFavouriteClub>> = RxRoom.createObservable(__db, false, arrayOf("DbFavouriteClub")) { _connection -> favouriteClubsSAction(_connection) }

    override fun clear() {
        performBlocking(__db, false, true) { _connection -> clearAction(_connection) }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        // The action returns null when there is no maximum, and the Maybe then completes empty.
        return RxRoom.createMaybe(__db, true, false) { _connection -> loadMaxTimestampAction(_connection) }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertAction(impl: DbFavouriteClubDao_DB_Impl, favouriteClubs: List<DbFavouriteClub>, _connection: SQLiteConnection) {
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
            // Only unflagged rows are read, so every club emitted has isDeleted false.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbFavouriteClub WHERE isDeleted = 0")
            try {
                // Indices are fetched by column name before stepping; an absent column throws
                // immediately.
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
                    // Any nonzero stored value maps to true.
                    _tmpIsDeleted = _tmp != 0
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbFavouriteClub(_tmpClubId, _tmpIsDeleted, _tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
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
            // The maximum includes flagged rows, so a soft-deleted club with the newest timestamp
            // still sets the result.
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
