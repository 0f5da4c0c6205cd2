package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.db.RoomConverters
import app.quanovio.sc_2
import app.quanovio.vc_2
import java.time.Instant

@Suppress("ktlint")
public class DbClassesTagDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbClassesTagDao {
  private val __db: RoomDatabase

  private val __roomConverters: RoomConverters = RoomConverters()

  private val __insertAdapterOfDbClassesTag: DbClassesTagInsertAdapter = DbClassesTagInsertAdapter()

  init {
    this.__db = __db
  }

  public override fun classesTagsForPeriodS(
    clubId: Long,
    from: Instant,
    to: Instant,
  ): qg.g_2 {
    // The table list names every table the query reads, so a write to any of them re-runs the
    // query; keep it in step with the SQL below.
    return androidx.room.z_2.a(__db, false,
        arrayOf<String>("DbClassesTag", "DbClassesTypeTag", "DbClasses")) { _connection: m3.a_2 ->
      execQueryClassesTagsForPeriod(clubId, from, to, _connection)
    }
  }

  public override fun insertAll(classes: List<DbClassesTag>): Unit {
    sc_2.c(
      __db) { _connection: m3.a_2 -> execInsertAll(_connection, classes) }
  }

  public override fun load(clubId: Long): qg.e_2 {
    val db: RoomDatabase = __db
    val block = { _connection: m3.a_2 -> execQueryTagsByClub(clubId, _connection) }
    // The query runs as a Maybe on the database's query context, which must not hold a Job.
    val queryContext: vh.i = db.getQueryContext()
    val jobKey: wk.r_2 = wk.r_2.Y
    val context: vh.i = queryContext.i0(jobKey)
    val body = androidx.room.l0_2(db, false, block, null, 1)
    // A Job in the context would tie the query's lifetime to it instead of to the Disposable, so
    // such a context is rejected.
    if (context.u(jobKey) != null) {
      val message: String = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
      throw IllegalArgumentException(message.toString())
    }
    val source = cf.a_2(2, context, body)
    return ch.c_2(0, source)
  }

  public override fun clear(): Unit {
    sc_2.c(
      __db) { _connection: m3.a_2 -> execClear(_connection) }
  }

  public override fun clearDeleted(): Unit {
    sc_2.c(
      __db) { _connection: m3.a_2 -> execClearDeleted(_connection) }
  }

  public override fun loadMaxTimestamp(): qg.e_2 {
    val db: RoomDatabase = __db
    val block = { _connection: m3.a_2 -> execSelectMaxTimestamp(_connection) }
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

  private fun execQueryClassesTagsForPeriod(
    clubId: Long,
    from: Instant,
    to: Instant,
    connection: m3.a_2,
  ): List<DbClassesTag> {
    // The startDate bounds are strict, so classes starting exactly at from or to are left out.
    // Only tags that are not deleted and are linked by a non-deleted type link to a non-deleted
    // class of this club come back.
    val _sql: String = """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.startDate > ?
                    AND DbClasses.startDate < ?
                    AND DbClasses.clubId = ?)
                )"""
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      // Arguments are bound in the order of the placeholders: from, then to, then clubId.
      var _argIndex: Int = 1
      // Dates are compared as the strings the converter produces, so the range test relies on that
      // text sorting the same way the instants do.
      val _tmp: String? = __roomConverters.instantToString(from)
      // A null from the converter binds SQL NULL, and a comparison with NULL matches no row, so
      // the result is then empty.
      if (_tmp == null) {
        _stmt.h(_argIndex)
      } else {
        _stmt.A(_argIndex, _tmp)
      }
      _argIndex = 2
      val _tmp_1: String? = __roomConverters.instantToString(to)
      if (_tmp_1 == null) {
        _stmt.h(_argIndex)
      } else {
        _stmt.A(_argIndex, _tmp_1)
      }
      _argIndex = 3
      _stmt.f(_argIndex, clubId)
      // Columns are looked up by name, so the order of SELECT * does not matter, but a renamed
      // column breaks the mapping.
      val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
      val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
      val _columnIndexOfName: Int = vc_2.c(_stmt, "name")
      val _columnIndexOfType: Int = vc_2.c(_stmt, "type")
      val _columnIndexOfPhotoUrl: Int = vc_2.c(_stmt, "photoUrl")
      val _columnIndexOfIsDeleted: Int = vc_2.c(_stmt, "isDeleted")
      val _result: MutableList<DbClassesTag> = mutableListOf<DbClassesTag>()
      // An empty result gives an empty list, never null.
      while (_stmt.e0()) {
        val _item: DbClassesTag
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpName: String
        // name is read without a null check, so the column is expected to be non-null.
        _tmpName = _stmt.R(_columnIndexOfName)
        val _tmpType: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.R(_columnIndexOfType)
        }
        val _tmpPhotoUrl: String?
        if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null
        } else {
          _tmpPhotoUrl = _stmt.R(_columnIndexOfPhotoUrl)
        }
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        // isDeleted is stored as an integer; any non-zero value reads as true, matching the 1/0
        // written by the insert adapter.
        _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_2 != 0
        _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is closed in finally, so it is released even when binding or mapping throws.
      _stmt.close()
    }
  }

  private fun execInsertAll(connection: m3.a_2, classes: List<DbClassesTag>): Unit {
    __insertAdapterOfDbClassesTag.insert(connection, classes)
  }

  private fun execQueryTagsByClub(clubId: Long, connection: m3.a_2): List<DbClassesTag> {
    // Same tag filter as the period query but with no date bounds: any non-deleted class of the
    // club counts.
    val _sql: String = """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.clubId = ?)
                    )"""
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.f(_argIndex, clubId)
      val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
      val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
      val _columnIndexOfName: Int = vc_2.c(_stmt, "name")
      val _columnIndexOfType: Int = vc_2.c(_stmt, "type")
      val _columnIndexOfPhotoUrl: Int = vc_2.c(_stmt, "photoUrl")
      val _columnIndexOfIsDeleted: Int = vc_2.c(_stmt, "isDeleted")
      val _result: MutableList<DbClassesTag> = mutableListOf<DbClassesTag>()
      while (_stmt.e0()) {
        val _item: DbClassesTag
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpName: String
        _tmpName = _stmt.R(_columnIndexOfName)
        val _tmpType: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.R(_columnIndexOfType)
        }
        val _tmpPhotoUrl: String?
        if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null
        } else {
          _tmpPhotoUrl = _stmt.R(_columnIndexOfPhotoUrl)
        }
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp != 0
        _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun execClear(connection: m3.a_2): Unit {
    // Removes every tag, deleted or not.
    val _sql: String = "DELETE FROM DbClassesTag"
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      _stmt.e0()
    } finally {
      _stmt.close()
    }
  }

  private fun execClearDeleted(connection: m3.a_2): Unit {
    // Drops only rows marked deleted, so rows still in use stay.
    val _sql: String = "DELETE FROM DbClassesTag WHERE isDeleted = 1"
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
      _stmt.e0()
    } finally {
      _stmt.close()
    }
  }

  private fun execSelectMaxTimestamp(connection: m3.a_2): Long? {
    // MAX over an empty table gives one row holding NULL, so the result is null when there are no
    // tags.
    val _sql: String = "SELECT MAX(timestamp) from DbClassesTag"
    val _stmt: m3.c_2 = connection.k0(_sql)
    try {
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

  public companion object {
    public fun getRequiredConverters(): List<ki.d_2> = emptyList()
  }
}
