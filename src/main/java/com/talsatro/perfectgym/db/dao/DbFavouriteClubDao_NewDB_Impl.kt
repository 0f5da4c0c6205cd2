package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.l0_2
import androidx.room.z_2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.quanovio.PreMigrationHelper
import quanovio.StatementColumns
import com.talsatro.perfectgym.data.DbFavouriteClub
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import reactive.MaybeStream
import io.reactivex.Observable as Observable2
import rxcoroutines.MaybeSubscribeTask
import rxmaybe.CreatedMaybe

/**
 * Same DbFavouriteClub queries as DbFavouriteClubDao_DB_Impl, so rows written by one are readable
 * by the other.
 */
class DbFavouriteClubDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClubDao {

    private val __insertAdapterOfDbFavouriteClub: EntityInsertAdapter<DbFavouriteClub> = object : EntityInsertAdapter<DbFavouriteClub>() {
        // An existing clubId is replaced, not rejected, so repeated syncs do not throw on
        // duplicates.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteClub` (`clubId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouriteClub) {
            statement.bindLong(1, entity.clubId)
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            statement.bindLong(3, entity.timestamp)
        }
    }

    override fun clearDeleted() {
        PreMigrationHelper.performBlocking(__db) { _connection -> clearDeletedAction(_connection) }
    }

    override fun insert(favouriteClubs: List<DbFavouriteClub>) {
        PreMigrationHelper.performBlocking(__db) { _connection -> insertAction(this@DbFavouriteClubDao_NewDB_Impl, favouriteClubs, _connection) }
    }

    /**
     * Each write to DbFavouriteClub makes this stream emit the current non-deleted list again.
     */
    override fun favouriteClubsS(): Observable2<List<DbFavouriteClub>> = z_2.a(__db, false, arrayOf("DbFavouriteClub")) { _connection -> favouriteClubsSAction(_connection) }

    override fun clear() {
        PreMigrationHelper.performBlocking(__db) { _connection -> clearAction(_connection) }
    }

    override fun loadMaxTimestamp(): MaybeStream<Long> {
        val db: RoomDatabase = __db
        val callback: (SQLiteConnection) -> Long? = { _connection -> loadMaxTimestampAction(_connection) }
        val queryContext: CoroutineContext = db.getQueryContext()
        // The query runs without the database's job; its lifecycle is driven by the subscription.
        val context: CoroutineContext = queryContext.minusKey(Job)
        val block = l0_2(db, false, callback, null, 1)
        // minusKey(Job) above guarantees this holds; a Job here would tie the query to the
        // database's lifetime instead of the subscription.
        require(context[Job] == null) {
            "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
        }
        return CreatedMaybe(0, MaybeSubscribeTask(2, context, block))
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
            // isDeleted = 0 leaves out soft-deleted clubs until clearDeleted removes them for
            // good.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbFavouriteClub WHERE isDeleted = 0")
            try {
                val _columnIndexOfClubId: Int = StatementColumns.getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfIsDeleted: Int = StatementColumns.getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = StatementColumns.getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbFavouriteClub> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClub
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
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
            // An empty table gives NULL, returned as null rather than 0.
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
