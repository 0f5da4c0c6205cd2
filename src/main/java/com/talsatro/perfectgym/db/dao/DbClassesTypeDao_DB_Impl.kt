package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbClassesType
import app.quanovio.sc_2
import app.quanovio.vc_2

@Suppress("ktlint")
public class DbClassesTypeDao_DB_Impl(
  __db: RoomDatabase,
) : DbClassesTypeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesType: DbClassesTypeInsertAdapter = DbClassesTypeInsertAdapter()

  init {
    this.__db = __db
  }

  public override fun insertAll(classesTypes: List<DbClassesType>) {
    sc_2.c(
      __db) { _connection: m3.a_2 -> execInsertAll(_connection, classesTypes) }
  }

  public override fun load(clubId: Long): qg.e_2 {
    val db: RoomDatabase = __db
    // Despite its name the block is keyed by clubId; the SQL resolves the company from the club.
    val block = { _connection: m3.a_2 -> execQueryTypesByCompany(clubId, _connection) }
    // The query runs as a Maybe on the database's query context, which must not hold a Job.
    val queryContext: vh.i = db.getQueryContext()
    val jobKey: wk.r_2 = wk.r_2.Y
    val context: vh.i = queryContext.i0(jobKey)
    val body = androidx.room.l0_2(db, false, block, null, 1)
    // The query context must not carry a Job, because the Maybe's Disposable, not a Job, controls
    // its lifetime.
    if (context.u(jobKey) != null) {
      val message: String = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
      throw IllegalArgumentException(message.toString())
    }
    val source = cf.a_2(2, context, body)
    return ch.c_2(0, source)
  }

  public override fun clear() {
    sc_2.c(
      __db) { _connection: m3.a_2 -> execClear(_connection) }
  }

  public override fun clearDeleted() {
    sc_2.c(
      __db) { _connection: m3.a_2 -> execClearDeleted(_connection) }
  }

  public override fun loadMaxTimestamp(companyId: Long): qg.e_2 {
    val db: RoomDatabase = __db
    val block = { _connection: m3.a_2 -> execQueryMaxTimestamp(companyId, _connection) }
    val queryContext: vh.i = db.getQueryContext()
    val jobKey: wk.r_2 = wk.r_2.Y
    val context: vh.i = queryContext.i0(jobKey)
    val body = androidx.room.l0_2(db, false, block, null, 1)
    if (context.u(jobKey) != null) {
      val message: String = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
      throw IllegalArgumentException(message.toString())
    }
    val source = cf.a_2(2, context, body)
    return ch.c_2(0, source)
  }

  private fun execInsertAll(connection: m3.a_2, classesTypes: List<DbClassesType>): Unit {
    __insertAdapterOfDbClassesType.insert(connection, classesTypes)
  }

  private fun execQueryMaxTimestamp(companyId: Long, connection: m3.a_2): Long? {
    // Deleted types still count toward the maximum timestamp.
    val _sql: String = "SELECT MAX(timestamp) from DbClassesType where companyId = ?"
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.f(_argIndex, companyId)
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
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun execQueryTypesByCompany(clubId: Long, connection: m3.a_2): List<DbClassesType> {
    val _sql: String = """SELECT * FROM DbClassesType
            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = ?)
            AND isDeleted = 0
            AND isAvailableInMobileApp = 1
            AND EXISTS
            (SELECT * FROM DbClasses
                WHERE DbClasses.isDeleted = 0
                AND DbClasses.classesTypeId = DbClassesType.id
                AND DbClasses.clubId = ?)"""
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      // clubId is bound twice, once for the company lookup and once for the EXISTS test, since
      // each placeholder takes its own value.
      var _argIndex: Int = 1
      _stmt.f(_argIndex, clubId)
      _argIndex = 2
      _stmt.f(_argIndex, clubId)
      val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
      val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
      val _columnIndexOfCompanyId: Int = vc_2.c(_stmt, "companyId")
      val _columnIndexOfName: Int = vc_2.c(_stmt, "name")
      val _columnIndexOfDescription: Int = vc_2.c(_stmt, "description")
      val _columnIndexOfIsDeleted: Int = vc_2.c(_stmt, "isDeleted")
      val _columnIndexOfPhotoUrl: Int = vc_2.c(_stmt, "photoUrl")
      val _columnIndexOfIsAvailableInMobileApp: Int = vc_2.c(_stmt,
          "isAvailableInMobileApp")
      val _result: MutableList<DbClassesType> = mutableListOf<DbClassesType>()
      while (_stmt.e0()) {
        val _item: DbClassesType
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpCompanyId: Long
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
        val _tmpName: String
        _tmpName = _stmt.R(_columnIndexOfName)
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.R(_columnIndexOfDescription)
        }
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        // Any non-zero integer reads as true.
        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp != 0
        val _tmpPhotoUrl: String?
        if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null
        } else {
          _tmpPhotoUrl = _stmt.R(_columnIndexOfPhotoUrl)
        }
        val _tmpIsAvailableInMobileApp: Boolean
        val _tmp_1: Int
        // Same rule for isAvailableInMobileApp as for isDeleted.
        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailableInMobileApp).toInt()
        _tmpIsAvailableInMobileApp = _tmp_1 != 0
        _item =
            DbClassesType(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpName,_tmpDescription,_tmpIsDeleted,_tmpPhotoUrl,_tmpIsAvailableInMobileApp)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun execClear(connection: m3.a_2): Unit {
    // Clears every type regardless of company or deleted flag.
    val _sql: String = "DELETE FROM DbClassesType"
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      _stmt.e0()
    } finally {
      _stmt.close()
    }
  }

  private fun execClearDeleted(connection: m3.a_2): Unit {
    val _sql: String = "DELETE FROM DbClassesType WHERE isDeleted = 1"
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      _stmt.e0()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<ki.d_2> = emptyList()
  }
}
