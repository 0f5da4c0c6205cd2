package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.data.TimelineActivityDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbTimelineActivityDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbTimelineActivityDao {
  private val __insertAdapterOfDbTimelineActivity: EntityInsertAdapter<DbTimelineActivity>
  init {
    this.__insertAdapterOfDbTimelineActivity = object : EntityInsertAdapter<DbTimelineActivity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTimelineActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`,`startDate`) VALUES (?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbTimelineActivity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.activityType)
        statement.bindLong(5, entity.trackingServiceId)
        statement.bindText(6, entity.startDate)
      }
    }
  }

  public override fun insertAll(timelineActivities: List<DbTimelineActivity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbTimelineActivity.insert(_connection, timelineActivities)
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbTimelineActivity"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbTimelineActivity WHERE isDeleted = 1"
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
    val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivity"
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

  public override fun timelineActicityDetailsForIdS(id: Long):
      Observable<List<TimelineActivityDetails>> {
    val _sql: String = "SELECT \n            DbTimelineActivity.id,\n            activityType,\n            DbTrackingService.type as serviceType,\n            DbTrackingService.logoUrl as serviceLogoUrl,\n            DbTrackingService.color as serviceColor,\n            startDate\n            FROM DbTimelineActivity\n            JOIN DbTrackingService\n                ON DbTrackingService.id = trackingServiceId\n                WHERE DbTimelineActivity.id = ?\n                AND DbTimelineActivity.isDeleted = 0\n            LIMIT 1\n            "
    return RxRoom.createObservable(__db, false, arrayOf("DbTimelineActivity", "DbTrackingService")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: MutableList<TimelineActivityDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimelineActivityDetails
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(1)
          val _tmpServiceType: String
          _tmpServiceType = _stmt.getText(2)
          val _tmpServiceLogoUrl: String
          _tmpServiceLogoUrl = _stmt.getText(3)
          val _tmpServiceColor: String
          _tmpServiceColor = _stmt.getText(4)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(5)
          _item = TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun timelineActivityDetailsS(activityTypes: List<String>):
      Observable<List<TimelineActivityDetails>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        SELECT \n            DbTimelineActivity.id,\n            activityType,\n            DbTrackingService.type as serviceType,\n            DbTrackingService.logoUrl as serviceLogoUrl,\n            DbTrackingService.color as serviceColor,\n            startDate\n            FROM DbTimelineActivity\n            JOIN DbTrackingService ON DbTrackingService.id = trackingServiceId\n                WHERE DbTimelineActivity.isDeleted = 0\n                AND activityType IN (")
    val _inputSize1: Int = activityTypes.size
    appendPlaceholders(_stringBuilder, _inputSize1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ORDER BY DbTimelineActivity.startDate DESC")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createObservable(__db, false, arrayOf("DbTimelineActivity", "DbTrackingService")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in activityTypes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<TimelineActivityDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TimelineActivityDetails
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpActivityType: String
          _tmpActivityType = _stmt.getText(1)
          val _tmpServiceType: String
          _tmpServiceType = _stmt.getText(2)
          val _tmpServiceLogoUrl: String
          _tmpServiceLogoUrl = _stmt.getText(3)
          val _tmpServiceColor: String
          _tmpServiceColor = _stmt.getText(4)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(5)
          _item_1 =
              TimelineActivityDetails(_tmpId,_tmpActivityType,_tmpServiceType,_tmpServiceLogoUrl,_tmpServiceColor,_tmpStartDate)
          _result.add(_item_1)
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
