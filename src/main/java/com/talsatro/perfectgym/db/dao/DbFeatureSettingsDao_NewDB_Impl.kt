/*
 * Persists DbFeatureSetting rows in SQLite through Room and reads them back as RxJava streams. One
 * insert adapter turns each entity into an INSERT OR REPLACE statement, storing the Boolean as 1
 * or 0 and the DynamicFeature as text through a shared RoomConverters instance. The two SELECT *
 * readers reverse those conversions column by column. Writes run blocking inside a write
 * transaction, and reads are wrapped in Flowable, Single or Maybe.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom

import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.db.RoomConverters


import kotlin.reflect.KClass


import androidx.sqlite.SQLiteStatement

import io.reactivex.Maybe
import io.reactivex.Flowable
import io.reactivex.Single

import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class DbFeatureSettingsDao_NewDB_Impl(
  __db: RoomDatabase
) : DbFeatureSettingsDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAll; its SQL text and its bind order must stay in step.
   */
  private val __insertAdapterOfDbFeatureSetting: EntityInsertAdapter<DbFeatureSetting>

  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfDbFeatureSetting = object : EntityInsertAdapter<DbFeatureSetting>() {
      // When a new row clashes with an existing one under the table's unique constraints, the old
      // row is replaced, so re-inserting an existing setting overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbFeatureSetting` (`id`,`timestamp`,`isAvailable`,`featureName`,`companyId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbFeatureSetting) {
        // Bind indices are 1-based and follow the column order in the query above: id, timestamp,
        // isAvailable, featureName, companyId.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn
        // these back with != 0.
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpDynamicFeatureName: String = __roomConverters.fromDynamicFeatureToString(entity.featureName)
        statement.bindText(4, _tmpDynamicFeatureName)
        statement.bindLong(5, entity.companyId)
      }
    }
  }

  public override fun insertAll(classes: List<DbFeatureSetting>): Unit {
    // The flags ask for a writable connection inside a transaction, so a list that fails part way
    // leaves no partial insert; an empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbFeatureSetting.insert(_connection, classes)
    }
  }

  public override fun clear(): Unit {
    performBlocking(__db, false, true) { _connection ->
      val _stmtCacheKey: String = "DELETE FROM DbFeatureSetting"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
      try {
        // step() runs the DELETE, and the finally block releases the statement even if it throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun featureSettingsS(): Flowable<List<DbFeatureSetting>> =
      RxRoom.createFlowable(__db, false, arrayOf<String>("DbFeatureSetting")) {
      _connection ->
    val _stmtCacheKey: String = "SELECT * FROM DbFeatureSetting"
    val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
    try {
      // Indices are looked up by name because SELECT * leaves column order to the table; a missing
      // column throws instead of reading the wrong field.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
      val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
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
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpIsAvailable = _tmp != 0
        val _tmpFeatureName: DynamicFeature
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfFeatureName)
        _tmpFeatureName = __roomConverters.fromStringToDynamicFeature(_tmp_1)
        val _tmpCompanyId: Long
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
        _item = DbFeatureSetting(_tmpId,_tmpTimestamp,_tmpIsAvailable,_tmpFeatureName,_tmpCompanyId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun loadFeatureSettings(): Single<List<DbFeatureSetting>> {
      // Runs the same mapping as featureSettingsS once and emits a single list, which is empty
      // when the table has no rows, instead of watching for changes.
      return RxRoom.createSingle(__db, true, false) {
      _connection ->
      val _stmtCacheKey: String = "SELECT * FROM DbFeatureSetting"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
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
          _tmpIsAvailable = _tmp != 0
          val _tmpFeatureName: DynamicFeature
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFeatureName)
          _tmpFeatureName = __roomConverters.fromStringToDynamicFeature(_tmp_1)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          _item = DbFeatureSetting(_tmpId,_tmpTimestamp,_tmpIsAvailable,_tmpFeatureName,_tmpCompanyId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) {
      _connection ->
      val _stmtCacheKey: String = "SELECT MAX(timestamp) from DbFeatureSetting"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtCacheKey)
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
  }

  public companion object {
    /**
     * Lists no converter classes; RoomConverters is constructed directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
