/*
 * Stores club photos in the DbClubPhoto table of a RoomDatabase and serves their URLs. Bulk
 * upsert, purge of rows flagged as deleted, and full wipe each block the caller and run through
 * performBlocking in a transaction on a writable connection. photoUrlsS returns a Flowable of the
 * non-deleted URLs for one club that runs again whenever DbClubPhoto changes. loadMaxTimestamp
 * returns a Maybe holding the highest timestamp for one company. Every prepared statement is
 * closed in a finally block.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClubPhoto
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.room.util.performBlocking

@Suppress(
    "ClassName",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "unused",
    "ktlint"
)
class DbClubPhotoDao_DB_Impl(
    private val `__db`: RoomDatabase,
) : DbClubPhotoDao {
    /**
     * Upserts with INSERT OR REPLACE, so an entity that conflicts on a uniqueness constraint
     * replaces the stored row; the bind indices below follow the column order in the query, not
     * the order of the entity's fields.
     */
    private val __insertAdapterOfDbClubPhoto: EntityInsertAdapter<DbClubPhoto> = object :
        EntityInsertAdapter<DbClubPhoto>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbClubPhoto` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`photoUrl`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbClubPhoto) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            // true is stored as 1 and false as 0, the values the isDeleted filters test.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(3, _tmp.toLong())
            statement.bindLong(4, entity.clubId)
            statement.bindLong(5, entity.companyId)
            statement.bindText(6, entity.photoUrl)
        }
    }

    override fun insertAll(clubPhotos: List<DbClubPhoto>) {
        // The whole list is written in one transaction, and an empty list writes no rows.
        performBlocking(__db, false, true) { connection -> insertAllStatement(connection, clubPhotos) }
    }

    private fun insertAllStatement(__connection: SQLiteConnection, list: List<DbClubPhoto>) {
        __insertAdapterOfDbClubPhoto.insert(__connection, list)
    }

    override fun clearDeleted() {
        performBlocking(__db, false, true) { connection -> clearDeletedStatement(connection) }
    }
    private fun clearDeletedStatement(__connection: SQLiteConnection) {
        // Removes only rows flagged isDeleted = 1.
        val _sql: String = "DELETE FROM DbClubPhoto WHERE isDeleted = 1"
        val _stmt: SQLiteStatement = __connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override fun clear() {
        performBlocking(__db, false, true) { connection -> clearStatement(connection) }
    }
    private fun clearStatement(__connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM DbClubPhoto"
        val _stmt: SQLiteStatement = __connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        // This query ignores isDeleted, so deleted photos still count toward the maximum. When no
        // rows match, MAX returns NULL, which ends as an empty Maybe.
        val _sql: String = "SELECT MAX(timestamp) from DbClubPhoto where companyId = ?"
        return RxRoom.createMaybe(
            __db,
            true,
            false,
        ) { connection -> selectMaxTimestamp(connection, _sql, companyId) }
    }

    private fun selectMaxTimestamp(
        __connection: SQLiteConnection,
        sql: String,
        companyId: Long,
    ): Long? {
        val _stmt: SQLiteStatement = __connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId)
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

    /**
     * Returns URLs only, in whatever order SQLite returns them; the Flowable emits again after
     * writes to DbClubPhoto and gives an empty list for a club with no live photos.
     */
    override fun photoUrlsS(clubId: Long): Flowable<List<String>> {
        val _sql: String = "SELECT photoUrl FROM DbClubPhoto WHERE clubId = ? AND isDeleted = 0"
        return RxRoom
            .createFlowable(
                __db,
                false,
                arrayOf("DbClubPhoto"),
            ) { connection ->
            selectPhotoUrls(connection, _sql, clubId)
        }
    }

    private fun selectPhotoUrls(
        __connection: SQLiteConnection,
        sql: String,
        clubId: Long,
    ): List<String> {
        val _stmt: SQLiteStatement = __connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, clubId)
            val _result: MutableList<String> = ArrayList<String>()
            while (_stmt.step()) {
                val _item: String
                // Column 0 is photoUrl, the only column selected, so no lookup by name is needed.
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
