/*
 * Implements DbProductProductCategoryDao against a RoomDatabase. clear, insertAll and clearDeleted
 * run synchronously in a write transaction through performBlocking. loadMaxTimestamp returns a
 * Maybe that reads only when subscribed. Inserts go through DbProductProductCategoryInsertAdapter
 * as upserts keyed by id. No method here returns the stored rows themselves.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.talsatro.perfectgym.data.DbProductProductCategory
import io.reactivex.Maybe
import kotlin.reflect.KClass
import io.reactivex.Single

@Suppress("ktlint")
class DbProductProductCategoryDao_DB_Impl(
    private val db: RoomDatabase,
) : DbProductProductCategoryDao {
    /**
     * Reused by every insertAll call.
     */
    private val insertAdapterOfDbProductProductCategory = DbProductProductCategoryInsertAdapter()

    override fun clear() {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM DbProductProductCategory"
            _connection.prepare(_sql).use { _stmt -> _stmt.step() }
        }
        // Removes every row regardless of isDeleted.
        performBlocking(db, false, true, _cmd)
    }

    override fun insertAll(productProductCategories: List<DbProductProductCategory>) {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            insertAdapterOfDbProductProductCategory.insert(_connection, productProductCategories)
        }
        // One transaction covers the whole list, so an exception from any row rolls back the
        // batch.
        performBlocking(db, false, true, _cmd)
    }

    override fun clearDeleted() {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM DbProductProductCategory WHERE isDeleted = 1"
            _connection.prepare(_sql).use { _stmt -> _stmt.step() }
        }
        // Deletes rows stored with isDeleted 1, which the adapter writes for true.
        performBlocking(db, false, true, _cmd)
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        val _cmd: (SQLiteConnection) -> Long? = { _connection ->
            val _sql: String = "SELECT MAX(timestamp) FROM DbProductProductCategory"
            _connection.prepare(_sql).use { _stmt ->
                val _result: Long?
                if (_stmt.step()) {
                    // MAX on an empty table returns a single NULL row, which becomes null and an
                    // empty Maybe. Otherwise the largest timestamp is emitted, for example 12 from
                    // rows stamped 3 and 12.
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            }
        }
        // Read-only, outside a transaction.
        return createMaybe(db, true, false, _cmd)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
