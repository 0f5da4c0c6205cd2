package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.l0_2
import androidx.room.q0_2
import androidx.room.z_2

import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.db.RoomConverters

import eh.s1_2

import ki.d_2

import app.quanovio.sc_2
import app.quanovio.vc_2

import m3.a_2
import m3.c_2

import qg.e_2
import qg.g_2
import qg.p_2

import wk.r_2

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class DbFeatureSettingsDao_NewDB_Impl(
  __db: RoomDatabase
) : DbFeatureSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbFeatureSetting: EntityInsertAdapter<DbFeatureSetting>

  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row with an existing id overwrite the old one, so inserting the
    // same list twice leaves one copy of each row.
    this.__insertAdapterOfDbFeatureSetting = object : EntityInsertAdapter<DbFeatureSetting>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbFeatureSetting` (`id`,`timestamp`,`isAvailable`,`featureName`,`companyId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: c_2, entity: DbFeatureSetting) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        // SQLite has no boolean type, so the flag is written as 1 or 0 and read back as nonzero.
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.f(3, _tmp.toLong())
        // The enum goes through RoomConverters as text; the read queries reverse it with
        // fromStringToDynamicFeature, so both converters must stay matched.
        val _tmpDynamicFeatureName: String = __roomConverters.fromDynamicFeatureToString(entity.featureName)
        statement.A(4, _tmpDynamicFeatureName)
        statement.f(5, entity.companyId)
      }
    }
  }

  /**
   * All settings in the list are written inside one call on __db; an empty list writes nothing.
   */
  public override fun insertAll(classes: List<DbFeatureSetting>): Unit {
    sc_2.c(__db) { _connection ->
      __insertAdapterOfDbFeatureSetting.insert(_connection, classes)
    }
  }

  /**
   * Removes every row with no filter, including rows from any companyId.
   */
  public override fun clear(): Unit {
    sc_2.c(__db) { _connection ->
      val _stmtCacheKey: String = "DELETE FROM DbFeatureSetting"
      val _stmt: c_2 = _connection.k0(_stmtCacheKey)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The table name passed here decides which writes make the stream emit again; a query that reads
   * another table must add that name.
   */
  public override fun featureSettingsS(): g_2<List<DbFeatureSetting>> =
      z_2.a(__db, false, arrayOf<String>("DbFeatureSetting")) {
      _connection ->
    val _stmtCacheKey: String = "SELECT * FROM DbFeatureSetting"
    val _stmt: c_2 = _connection.k0(_stmtCacheKey)
    try {
      val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
      val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
      val _columnIndexOfIsAvailable: Int = vc_2.c(_stmt, "isAvailable")
      val _columnIndexOfFeatureName: Int = vc_2.c(_stmt, "featureName")
      val _columnIndexOfCompanyId: Int = vc_2.c(_stmt, "companyId")
      val _result: MutableList<DbFeatureSetting> = mutableListOf()
      while (_stmt.e0()) {
        val _item: DbFeatureSetting
        val _tmpId: Long
        // Each row is copied into a new DbFeatureSetting, so the list holds no cursor state once
        // the statement closes.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpIsAvailable: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
        // The flag is stored as 1 or 0 by bind, so any nonzero value reads back as available.
        _tmpIsAvailable = _tmp != 0
        val _tmpFeatureName: DynamicFeature
        val _tmp_1: String
        _tmp_1 = _stmt.R(_columnIndexOfFeatureName)
        // featureName is read as a non-null string; a NULL in that column has no branch here and
        // goes straight to the converter.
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

  /**
   * Same query as featureSettingsS but as a one-shot Rx result instead of a stream that follows
   * table changes.
   */
  public override fun loadFeatureSettings(): p_2<List<DbFeatureSetting>> {
    val _db: RoomDatabase = __db
    val _block: (a_2) -> List<DbFeatureSetting> = {
      _connection ->
      val _stmtCacheKey: String = "SELECT * FROM DbFeatureSetting"
      val _stmt: c_2 = _connection.k0(_stmtCacheKey)
      try {
        val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
        val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
        val _columnIndexOfIsAvailable: Int = vc_2.c(_stmt, "isAvailable")
        val _columnIndexOfFeatureName: Int = vc_2.c(_stmt, "featureName")
        val _columnIndexOfCompanyId: Int = vc_2.c(_stmt, "companyId")
        val _result: MutableList<DbFeatureSetting> = mutableListOf()
        while (_stmt.e0()) {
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
          _tmp_1 = _stmt.R(_columnIndexOfFeatureName)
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
    // the query runs on the database's query context with its Job removed
    val _queryContext: vh.i = _db.getQueryContext().i0(r_2.Y)
    val _source = q0_2(_db, _block, null, 0)
    if (_queryContext.u(r_2.Y) != null) {
      throw IllegalArgumentException("Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_queryContext")
    }
    // The source is wrapped with the Job-free query context checked just above, so the Rx handle
    // alone decides when the query ends.
    val _rxCreate: p_2<List<DbFeatureSetting>> = s1_2(2, cf.a_2(3, _queryContext, _source))
    return _rxCreate
  }

  /**
   * A null result becomes an empty Maybe, so callers see no value when the table is empty, not a
   * zero timestamp.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val _db: RoomDatabase = __db
    val _block: (a_2) -> Long? = {
      _connection ->
      val _stmtCacheKey: String = "SELECT MAX(timestamp) from DbFeatureSetting"
      val _stmt: c_2 = _connection.k0(_stmtCacheKey)
      try {
        // MAX over an empty table gives one row holding NULL, which the isNull branch below turns
        // into null rather than 0.
        val _result: Long?
        if (_stmt.e0()) {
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
    // the query runs on the database's query context with its Job removed
    val _queryContext: vh.i = _db.getQueryContext().i0(r_2.Y)
    val _source = l0_2(_db, false, _block, null, 1)
    if (_queryContext.u(r_2.Y) != null) {
      throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_queryContext")
    }
    val _rxCreate: e_2<Long> = ch.c_2(0, cf.a_2(2, _queryContext, _source))
    return _rxCreate
  }

  public companion object {
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()
  }
}
