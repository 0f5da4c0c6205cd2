/*
 * Reads and writes feature-availability rows through Room, each holding an id, a timestamp, an
 * availability flag, a feature name and a company id. On write RoomConverters turns the
 * DynamicFeature name into text, and on read it turns the text back; the flag is stored as 1 or 0.
 * featureSettingsS and loadFeatureSettings share one row mapping: the first re-runs whenever the
 * DbFeatureSetting table changes, and the second reads once. insertAll and clear block the caller
 * inside a write transaction, and loadMaxTimestamp gives the newest timestamp or nothing.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DbFeatureSettingsDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbFeatureSettingsDao {
    /**
     * One converter instance serves both the insert adapter and the two list reads, so names are
     * written and read through the same pair of methods.
     */
    private val __roomConverters: RoomConverters = RoomConverters()

    private val __insertAdapterOfDbFeatureSetting: EntityInsertAdapter<DbFeatureSetting> = object
        : EntityInsertAdapter<DbFeatureSetting>() {
        // Bind positions 1 to 5 follow the column order here; a row that breaks a unique
        // constraint is replaced instead of failing the insert.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbFeatureSetting` (`id`,`timestamp`,`isAvailable`,`featureName`,`companyId`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: DbFeatureSetting) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.timestamp)
            val _tmp: Int = if (entity.isAvailable) 1 else 0
            statement.bindLong(3, _tmp.toLong())
            // The feature name is stored as text, so any string fromDynamicFeatureToString returns
            // must be accepted by fromStringToDynamicFeature when the row is read back.
            val _tmp_1: String = __roomConverters.fromDynamicFeatureToString(entity.featureName)
            statement.bindText(4, _tmp_1)
            statement.bindLong(5, entity.companyId.toLong())
        }
    }

    /**
     * Every element is written inside one transaction, so a failure part-way rolls back the rows
     * already written by this call; an empty list writes nothing.
     */
    override fun insertAll(classes: List<DbFeatureSetting>): Unit = performBlocking(__db, false,
            true) { _connection ->
        __insertAdapterOfDbFeatureSetting.insert(_connection, classes)
    }

    override fun featureSettingsS(): Flowable<List<DbFeatureSetting>> {
        val _sql: String = "SELECT * FROM DbFeatureSetting"
        // Listing DbFeatureSetting makes Room re-run the query and emit a fresh list after each
        // change to that table, including insertAll and clear.
        return createFlowable(__db, false, arrayOf("DbFeatureSetting"))
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
                val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                // An empty table gives an empty list, never null.
                val _result: MutableList<DbFeatureSetting> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbFeatureSetting
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsAvailable: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                    // Nonzero means available: 1 reads as true, 0 as false.
                    _tmpIsAvailable = _tmp != 0
                    val _tmpFeatureName: DynamicFeature
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfFeatureName)
                    _tmpFeatureName = __roomConverters.fromStringToDynamicFeature(_tmp_1)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    _item = DbFeatureSetting(_tmpId, _tmpTimestamp, _tmpIsAvailable, _tmpFeatureName, _tmpCompanyId)
                    _result.add(_item)
                }
                return@createFlowable _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun loadFeatureSettings(): Single<List<DbFeatureSetting>> {
        val _sql: String = "SELECT * FROM DbFeatureSetting"
        // Read-only one-shot query that runs on subscription; unlike featureSettingsS it does not
        // emit again when the table changes.
        return createSingle(__db, true, false)
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
                val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _result: MutableList<DbFeatureSetting> = mutableListOf()
                // Same per-row mapping as featureSettingsS; keep the two loops matching when
                // columns change.
                while (_stmt.step()) {
                    val _item: DbFeatureSetting
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsAvailable: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                    _tmpIsAvailable = _tmp != 0
                    val _tmpFeatureName: DynamicFeature
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfFeatureName)
                    _tmpFeatureName = __roomConverters.fromStringToDynamicFeature(_tmp_1)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    _item = DbFeatureSetting(_tmpId, _tmpTimestamp, _tmpIsAvailable, _tmpFeatureName, _tmpCompanyId)
                    _result.add(_item)
                }
                return@createSingle _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun loadMaxTimestamp(): Maybe<Long> {
        // MAX runs over the whole table across all companies: with timestamps 100 and 250 the
        // result is 250.
        val _sql: String = "SELECT MAX(timestamp) from DbFeatureSetting"
        return createMaybe(__db, true, false)
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _result: Long?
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
                // A null result, for example from an empty table, goes to the Maybe wrapper as no
                // timestamp instead of 0.
                return@createMaybe _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun clear() {
        // Removes every feature setting for every company, so loadMaxTimestamp then has no value
        // and featureSettingsS emits an empty list.
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM DbFeatureSetting"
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
