/*
 * Keeps favourite class types in the DbFavouriteClassType table with a soft-delete flag. Rows are
 * upserted with isDeleted stored as 0 or 1, the stream shows only rows whose flag is 0, and
 * clearDeleted later purges flagged rows. Each public method hands a companion action to Room,
 * which supplies the connection. Writes go through performBlocking inside a write transaction,
 * while reads come back as RxJava Flowable or Maybe.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFavouriteClassType
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Flowable
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

class DbFavouriteClassesDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClassesDao {

    /**
     * The upsert statement is built once and reused for every entity in a list. Because of OR
     * REPLACE, a row that clashes on a unique key is replaced instead of failing the batch.
     */
    private val __insertAdapterOfDbFavouriteClassType: EntityInsertAdapter<DbFavouriteClassType> = object : EntityInsertAdapter<DbFavouriteClassType>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteClassType` (`classTypeId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbFavouriteClassType) {
            statement.bindLong(1, entity.classTypeId)
            // SQLite has no boolean column, so the flag is written as 1 or 0, matching the
            // isDeleted = 0 and = 1 filters below.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            statement.bindLong(3, entity.timestamp)
        }
    }

    override fun insert(favouriteClasses: List<DbFavouriteClassType>) {
        // The flags request a writable connection inside a transaction, so a failure partway
        // through a list leaves no partial insert.
        performBlocking(__db, false, true) { _connection -> insertAction(this@DbFavouriteClassesDao_NewDB_Impl, favouriteClasses, _connection) }
    }

    override fun clearDeleted() {
        performBlocking(__db, false, true) { _connection -> clearDeletedAction(_connection) }
    }

    /**
     * The query runs on subscription and again after each change Room reports for
     * DbFavouriteClassType, emitting the whole filtered list each time.
     */
    override fun favouriteClassesS(): Flowable<List<DbFavouriteClassType>> = RxRoom.createFlowable(__db, false, arrayOf("DbFavouriteClassType")) { _connection -> favouriteClassesSAction(_connection) }

    override fun clear() {
        performBlocking(__db, false, true) { _connection -> clearAction(_connection) }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        // Read-only and outside a transaction; a null from the action lets the Maybe complete with
        // no value.
        return RxRoom.createMaybe(__db, true, false) { _connection -> loadMaxTimestampAction(_connection) }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertAction(impl: DbFavouriteClassesDao_NewDB_Impl, favouriteClasses: List<DbFavouriteClassType>, _connection: SQLiteConnection) {
            impl.__insertAdapterOfDbFavouriteClassType.insert(_connection, favouriteClasses)
        }

        private fun clearDeletedAction(_connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbFavouriteClassType WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun favouriteClassesSAction(_connection: SQLiteConnection): List<DbFavouriteClassType> {
            // Because of the isDeleted = 0 filter, every returned item has isDeleted false, and
            // flagged rows drop out of the stream before clearDeleted removes them.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM DbFavouriteClassType WHERE isDeleted = 0")
            try {
                // Column positions are resolved by name once, before the loop; a missing column
                // throws rather than reading the wrong slot.
                val _columnIndexOfClassTypeId: Int = getColumnIndexOrThrow(_stmt, "classTypeId")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbFavouriteClassType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFavouriteClassType
                    val _tmpClassTypeId: Long
                    _tmpClassTypeId = _stmt.getLong(_columnIndexOfClassTypeId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbFavouriteClassType(_tmpClassTypeId, _tmpIsDeleted, _tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun clearAction(_connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbFavouriteClassType")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun loadMaxTimestampAction(_connection: SQLiteConnection): Long? {
            // MAX also counts soft-deleted rows. On an empty table it returns one row holding
            // NULL, which the isNull check turns into null.
            val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbFavouriteClassType")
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
