package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFavouriteClassType
import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class DbFavouriteClassesDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbFavouriteClassesDao {
    private val __insertAdapterOfDbFavouriteClassType: EntityInsertAdapter<DbFavouriteClassType>

    init {
        this.__insertAdapterOfDbFavouriteClassType = object :
                EntityInsertAdapter<DbFavouriteClassType>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbFavouriteClassType` (`classTypeId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DbFavouriteClassType) {
                statement.bindLong(1, entity.classTypeId)
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                statement.bindLong(3, entity.timestamp)
            }
        }
    }

    override fun insert(favouriteClasses: List<DbFavouriteClassType>) =
        performBlocking(__db, false, true) { _connection ->
            insertFavourites(this, favouriteClasses, _connection)
        }

    override fun loadMaxTimestamp(): Maybe<Long> =
        RxRoom.createMaybe(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }

    override fun favouriteClassesS(): Flowable<List<DbFavouriteClassType>> =
        RxRoom.createFlowable(__db, false, arrayOf("DbFavouriteClassType")) { _connection ->
            selectFavourites(_connection)
        }

    override fun clear() = performBlocking(__db, false, true) { _connection -> deleteAll(_connection) }

    override fun clearDeleted() = performBlocking(__db, false, true) { _connection -> deleteDeleted(_connection) }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun queryMaxTimestamp(connection: SQLiteConnection): Long? {
            val _stmtSql: String = "SELECT MAX(timestamp) from DbFavouriteClassType"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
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
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        private fun selectFavourites(connection: SQLiteConnection):
                List<DbFavouriteClassType> {
            val _stmtSql: String = "SELECT * FROM DbFavouriteClassType WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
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

        @JvmStatic
        private fun deleteAll(connection: SQLiteConnection) {
            val _stmtSql: String = "DELETE FROM DbFavouriteClassType"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        private fun insertFavourites(
            impl: DbFavouriteClassesDao_DB_Impl,
            favourites: List<DbFavouriteClassType>,
            connection: SQLiteConnection,
        ) {
            impl.__insertAdapterOfDbFavouriteClassType.insert(connection, favourites)
        }

        @JvmStatic
        private fun deleteDeleted(connection: SQLiteConnection) {
            val _stmtSql: String = "DELETE FROM DbFavouriteClassType WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
