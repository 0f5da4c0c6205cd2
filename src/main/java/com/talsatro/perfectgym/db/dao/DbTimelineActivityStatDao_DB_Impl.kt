package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbTimelineActivityStatDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbTimelineActivityStatDao {
  private val __insertAdapterOfDbTimelineActivityStat: EntityInsertAdapter<DbTimelineActivityStat>
  init {
    this.__insertAdapterOfDbTimelineActivityStat = object :
        EntityInsertAdapter<DbTimelineActivityStat>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTimelineActivityStat` (`id`,`timestamp`,`isDeleted`,`activityId`,`type`,`value`,`valueType`) VALUES (?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbTimelineActivityStat) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.activityId)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.value)
        statement.bindText(7, entity.valueType)
      }
    }
  }

  public override fun insertAll(timelineActivities: List<DbTimelineActivityStat>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbTimelineActivityStat.insert(_connection, timelineActivities)
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbTimelineActivityStat WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbTimelineActivityStat"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivityStat"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun timelineActivityStatsForActivityS(activityId: Long):
      Observable<List<DbTimelineActivityStat>> {
    val _sql: String = "SELECT * FROM DbTimelineActivityStat WHERE activityId = ? AND isDeleted = 0"
    return RxRoom.createObservable(__db, false, arrayOf("DbTimelineActivityStat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, activityId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activityId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfValueType: Int = getColumnIndexOrThrow(_stmt, "valueType")
        val _result: MutableList<DbTimelineActivityStat> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTimelineActivityStat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpActivityId: Long
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpValueType: String
          _tmpValueType = _stmt.getText(_columnIndexOfValueType)
          _item =
              DbTimelineActivityStat(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpActivityId,_tmpType,_tmpValue,_tmpValueType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun timelineActivityStatsS(): Observable<List<DbTimelineActivityStat>> {
    val _sql: String = "SELECT * FROM dbTimelineActivityStat WHERE isDeleted = 0"
    return RxRoom.createObservable(__db, false, arrayOf("dbTimelineActivityStat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activityId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfValueType: Int = getColumnIndexOrThrow(_stmt, "valueType")
        val _result: MutableList<DbTimelineActivityStat> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbTimelineActivityStat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpActivityId: Long
          _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpValueType: String
          _tmpValueType = _stmt.getText(_columnIndexOfValueType)
          _item =
              DbTimelineActivityStat(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpActivityId,_tmpType,_tmpValue,_tmpValueType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
