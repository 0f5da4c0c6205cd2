/*
 * Stores and reads one favourites-settings row holding three on/off flags through Room. insert
 * writes a row with INSERT OR REPLACE via the shared insert adapter, and clear deletes every row.
 * Both reads select only the row whose id is 1, so rows written under any other id are never
 * returned. loadDbFavouritesSettings reads once on a read-only connection, while
 * dbFavouritesSettingsS re-runs the same query each time Room reports a change to the
 * DbFavouritesSettings table. Flags are written as 1 or 0 and turned back into booleans on read.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFavouritesSettings
import io.reactivex.Single
import kotlin.reflect.KClass
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
public class DbFavouritesSettingsDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbFavouritesSettingsDao {
    /**
     * Prepared insert shared by every call to insert; the bind positions 1 to 4 must match the
     * column order listed in createQuery.
     */
    private val __insertAdapterOfDbFavouritesSettings:
            EntityInsertAdapter<DbFavouritesSettings> = object :
        EntityInsertAdapter<DbFavouritesSettings>() {
        // OR REPLACE removes a row that breaks a unique constraint, such as an existing key, and
        // writes the new one, so repeated inserts of id 1 overwrite instead of failing.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbFavouritesSettings` (`id`,`isFavouriteClassesEnabled`,`isFavouriteClubsEnabled`,`isFavouriteTrainersEnabled`) VALUES (?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: DbFavouritesSettings) {
            statement.bindLong(1, entity.id.toLong())
            // SQLite has no boolean type, so each flag is bound as an integer: true becomes 1,
            // false becomes 0.
            val _tmp: Int = if (entity.isFavouriteClassesEnabled) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            val _tmp_1: Int = if (entity.isFavouriteClubsEnabled) 1 else 0
            statement.bindLong(3, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.isFavouriteTrainersEnabled) 1 else 0
            statement.bindLong(4, _tmp_2.toLong())
        }
    }

    /**
     * Blocks the calling thread until the row is written inside a write transaction.
     */
    override fun insert(settings: DbFavouritesSettings): Unit = performBlocking(__db, false, true)
        { _connection ->
            __insertAdapterOfDbFavouritesSettings.insert(_connection, settings)
        }

    override fun loadDbFavouritesSettings(): Single<DbFavouritesSettings> {
        val _sql: String = "SELECT * FROM DbFavouritesSettings WHERE id=1"
        // Read-only and outside a transaction; the query runs when the Single is subscribed, not
        // when this method is called.
        return createSingle(__db, true, false)
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name rather than position, so SELECT * works whatever
                // order the table's columns have; a missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsFavouriteClassesEnabled: Int =
                        getColumnIndexOrThrow(_stmt, "isFavouriteClassesEnabled")
                val _columnIndexOfIsFavouriteClubsEnabled: Int =
                        getColumnIndexOrThrow(_stmt, "isFavouriteClubsEnabled")
                val _columnIndexOfIsFavouriteTrainersEnabled: Int =
                        getColumnIndexOrThrow(_stmt, "isFavouriteTrainersEnabled")
                val _result: DbFavouritesSettings?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsFavouriteClassesEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsFavouriteClassesEnabled).toInt()
                    // Any nonzero stored value reads as true: 1 or 2 give true, and only 0 gives
                    // false.
                    _tmpIsFavouriteClassesEnabled = _tmp != 0
                    val _tmpIsFavouriteClubsEnabled: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFavouriteClubsEnabled).toInt()
                    _tmpIsFavouriteClubsEnabled = _tmp_1 != 0
                    val _tmpIsFavouriteTrainersEnabled: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsFavouriteTrainersEnabled).toInt()
                    _tmpIsFavouriteTrainersEnabled = _tmp_2 != 0
                    _result =
                        DbFavouritesSettings(_tmpId, _tmpIsFavouriteClassesEnabled, _tmpIsFavouriteClubsEnabled, _tmpIsFavouriteTrainersEnabled)
                } else {
                    // With no row of id 1, for example right after clear, the result is null and
                    // the Single wrapper decides how subscribers see it.
                    _result = null
                }
                return@createSingle _result
            } finally {
                // Closed in finally so the statement is released even when a column lookup or read
                // throws.
                _stmt.close()
            }
        }
    }

    public override fun dbFavouritesSettingsS(): Observable<DbFavouritesSettings> {
        val _sql: String = "SELECT * FROM DbFavouritesSettings WHERE id=1"
        // Listing the table name makes Room run this query again whenever DbFavouritesSettings
        // changes, so subscribers see each insert or clear.
        return createObservable(__db, false, arrayOf("DbFavouritesSettings"))
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIsFavouriteClassesEnabled: Int =
                        getColumnIndexOrThrow(_stmt, "isFavouriteClassesEnabled")
                val _columnIndexOfIsFavouriteClubsEnabled: Int =
                        getColumnIndexOrThrow(_stmt, "isFavouriteClubsEnabled")
                val _columnIndexOfIsFavouriteTrainersEnabled: Int =
                        getColumnIndexOrThrow(_stmt, "isFavouriteTrainersEnabled")
                val _result: DbFavouritesSettings?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIsFavouriteClassesEnabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsFavouriteClassesEnabled).toInt()
                    _tmpIsFavouriteClassesEnabled = _tmp != 0
                    val _tmpIsFavouriteClubsEnabled: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsFavouriteClubsEnabled).toInt()
                    _tmpIsFavouriteClubsEnabled = _tmp_1 != 0
                    val _tmpIsFavouriteTrainersEnabled: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsFavouriteTrainersEnabled).toInt()
                    _tmpIsFavouriteTrainersEnabled = _tmp_2 != 0
                    _result =
                        DbFavouritesSettings(_tmpId, _tmpIsFavouriteClassesEnabled, _tmpIsFavouriteClubsEnabled, _tmpIsFavouriteTrainersEnabled)
                } else {
                    _result = null
                }
                return@createObservable _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun clear() {
        // Deletes all rows, not just id 1, so both reads find nothing until insert is called
        // again.
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM DbFavouritesSettings"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list of converter classes.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
