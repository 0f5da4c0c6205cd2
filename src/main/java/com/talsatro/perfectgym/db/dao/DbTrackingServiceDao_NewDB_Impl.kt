/*
 * Stores, deletes and reads tracking-service rows in the Room database using hand-bound SQLite
 * statements. Writes go through performBlocking on a write connection inside a transaction, and
 * inserts pass through a shared insert adapter that flattens the optional connection details into
 * three columns. Reads are wrapped by RxRoom. loadMaxTimestamp returns a one-shot Maybe. The two
 * stream methods return Observables that watch both DbTrackingService and
 * DbTrackingServiceConnection, and they build each TrackingService from a LEFT JOIN between those
 * tables that skips rows flagged as deleted.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.TrackingServiceConnectionDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbTrackingServiceDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbTrackingServiceDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAll, so the INSERT text and the column binding are
   * defined in one place.
   */
  private val __insertAdapterOfDbTrackingService: EntityInsertAdapter<DbTrackingService>

  init {
    this.__db = __db
    this.__insertAdapterOfDbTrackingService = object : EntityInsertAdapter<DbTrackingService>() {
      // OR REPLACE makes a row that conflicts with an existing one overwrite it instead of failing
      // the batch.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrackingService` (`id`,`timestamp`,`isDeleted`,`type`,`description`,`color`,`iconUrl`,`logoUrl`,`authMethod`,`authUrl`,`redirectUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTrackingService) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // The Boolean is stored as 1 or 0, which is what the `isDeleted = 1` and `isDeleted = 0`
        // filters in this class compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.color)
        statement.bindText(7, entity.iconUrl)
        statement.bindText(8, entity.logoUrl)
        val _connectionDetails: TrackingServiceConnectionDetails? = entity.connectionDetails
        // Null connection details become NULL in all three auth columns; the readers below then
        // see those columns as null.
        if (_connectionDetails != null) {
          statement.bindText(9, _connectionDetails.authMethod)
          statement.bindText(10, _connectionDetails.authUrl)
          statement.bindText(11, _connectionDetails.redirectUrl)
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
  }

  /**
   * Removes every row whether or not it is flagged deleted; the false and true arguments request a
   * write connection inside a transaction.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("DELETE FROM DbTrackingService")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only rows previously marked with isDeleted set to 1.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("DELETE FROM DbTrackingService WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure part-way should leave none of the
   * batch committed.
   */
  public override fun insertAll(trackingServices: List<DbTrackingService>) {
    performBlocking(__db, false, true) { _conn ->
      __insertAdapterOfDbTrackingService.insert(_conn, trackingServices)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _acquire: Function1<SQLiteConnection, Long?> = { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("SELECT MAX(timestamp) from DbTrackingService")
      try {
        val _result: Long?
        if (_stmt.step()) {
          // MAX over an empty table still returns one row, holding NULL, so this branch and not
          // the no-row branch handles the empty case.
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
    // Runs as a read-only query outside a transaction; a null result makes the Maybe complete
    // without a value.
    return RxRoom.createMaybe(__db, true, false, _acquire)
  }

  /**
   * Lists every non-deleted service joined with its connection row, if any.
   */
  public override fun trackingServicesS(): Observable<List<TrackingService>> {
    val _acquire: Function1<SQLiteConnection, List<TrackingService>> = {
            _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("""
        |SELECT
        |        
        |        DbTrackingService.id,
        |        type,
        |        description,
        |        authMethod,
        |        authUrl,
        |        redirectUrl,
        |        color,
        |        iconUrl,
        |        logoUrl,
        |        isConnected,
        |        DbTrackingServiceConnection.id as connectionId
        |    
        |        FROM DbTrackingService
        |        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId
        |        WHERE DbTrackingService.isDeleted = 0
        """.trimMargin())
      try {
        val _result: MutableList<TrackingService> = mutableListOf<TrackingService>()
        // The LEFT JOIN yields one row per matching connection, so a service with two connection
        // rows appears twice, and a service with none appears once.
        while (_stmt.step()) {
          val _item: TrackingService
          val _id: Long
          _id = _stmt.getLong(0)
          val _type: String
          _type = _stmt.getText(1)
          val _description: String
          _description = _stmt.getText(2)
          // The auth columns are read as nullable because insert writes NULL there when a service
          // has no connection details.
          val _connectionDetails_authMethod: String?
          if (_stmt.isNull(3)) {
            _connectionDetails_authMethod = null
          } else {
            _connectionDetails_authMethod = _stmt.getText(3)
          }
          val _connectionDetails_authUrl: String?
          if (_stmt.isNull(4)) {
            _connectionDetails_authUrl = null
          } else {
            _connectionDetails_authUrl = _stmt.getText(4)
          }
          val _connectionDetails_redirectUrl: String?
          if (_stmt.isNull(5)) {
            _connectionDetails_redirectUrl = null
          } else {
            _connectionDetails_redirectUrl = _stmt.getText(5)
          }
          val _color: String
          _color = _stmt.getText(6)
          val _iconUrl: String
          _iconUrl = _stmt.getText(7)
          val _logoUrl: String
          _logoUrl = _stmt.getText(8)
          val _isConnected: Boolean
          val _tmp: Int
          // With no joined connection, isConnected is SQL NULL, which getLong reads as 0, so
          // _isConnected becomes false.
          _tmp = _stmt.getLong(9).toInt()
          _isConnected = _tmp != 0
          val _connectionId: Long
          // Likewise 0 when no connection row matched, because NULL is read as 0.
          _connectionId = _stmt.getLong(10)
          _item =
              TrackingService(_id,_type,_description,_connectionDetails_authMethod,_connectionDetails_authUrl,_connectionDetails_redirectUrl,_color,_iconUrl,_logoUrl,_isConnected,_connectionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Re-runs the query when either listed table is invalidated, so connection changes also
    // refresh this list.
    return RxRoom.createObservable(__db, false,
        arrayOf("DbTrackingService", "DbTrackingServiceConnection"), _acquire)
  }

  /**
   * Same join as trackingServicesS, narrowed to one id; a deleted service is treated the same as a
   * missing one.
   */
  public override fun trackingServiceForIdS(trackingServiceId: Long): Observable<TrackingService> {
    val _acquire: Function1<SQLiteConnection, TrackingService?> = { _conn ->
      val _stmt: SQLiteStatement = _conn.prepare("""
        |SELECT
        |        
        |        DbTrackingService.id,
        |        type,
        |        description,
        |        authMethod,
        |        authUrl,
        |        redirectUrl,
        |        color,
        |        iconUrl,
        |        logoUrl,
        |        isConnected,
        |        DbTrackingServiceConnection.id as connectionId
        |    
        |        FROM DbTrackingService
        |        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId
        |        WHERE DbTrackingService.isDeleted = 0 AND DbTrackingService.id = ?
        |        
        """.trimMargin())
      try {
        var _argIndex: Int = 1
        // Binds the id to the single placeholder, which is at index 1.
        _stmt.bindLong(_argIndex, trackingServiceId)
        val _result: TrackingService?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpType: String
          _tmpType = _stmt.getText(1)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(2)
          val _tmpConnectionDetails_authMethod: String?
          if (_stmt.isNull(3)) {
            _tmpConnectionDetails_authMethod = null
          } else {
            _tmpConnectionDetails_authMethod = _stmt.getText(3)
          }
          val _tmpConnectionDetails_authUrl: String?
          if (_stmt.isNull(4)) {
            _tmpConnectionDetails_authUrl = null
          } else {
            _tmpConnectionDetails_authUrl = _stmt.getText(4)
          }
          val _tmpConnectionDetails_redirectUrl: String?
          if (_stmt.isNull(5)) {
            _tmpConnectionDetails_redirectUrl = null
          } else {
            _tmpConnectionDetails_redirectUrl = _stmt.getText(5)
          }
          val _tmpColor: String
          _tmpColor = _stmt.getText(6)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(7)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(8)
          val _tmpIsConnected: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(9).toInt()
          _tmpIsConnected = _tmp != 0
          val _tmpConnectionId: Long
          _tmpConnectionId = _stmt.getLong(10)
          _result =
              TrackingService(_tmpId,_tmpType,_tmpDescription,_tmpConnectionDetails_authMethod,_tmpConnectionDetails_authUrl,_tmpConnectionDetails_redirectUrl,_tmpColor,_tmpIconUrl,_tmpLogoUrl,_tmpIsConnected,_tmpConnectionId)
        } else {
          // No row means the id is absent or marked deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return RxRoom.createObservable(__db, false,
        arrayOf("DbTrackingService", "DbTrackingServiceConnection"), _acquire)
  }

  public companion object {
    /**
     * No type converters are needed, because every column is bound as a long, text or null.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
