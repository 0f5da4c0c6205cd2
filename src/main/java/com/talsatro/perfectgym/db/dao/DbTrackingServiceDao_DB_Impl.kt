/*
 * Implements DbTrackingServiceDao against a RoomDatabase. insertAll binds each DbTrackingService
 * into an INSERT OR REPLACE statement, flattening the optional connectionDetails into three
 * nullable columns. clear and clearDeleted delete rows, and loadMaxTimestamp returns the newest
 * timestamp as a Maybe. The two S methods return Observables that rerun their LEFT JOIN query
 * whenever DbTrackingService or DbTrackingServiceConnection changes, and they rebuild
 * TrackingService objects by column position. Writes block the caller inside a transaction, while
 * reads run only on subscription.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.TrackingServiceConnectionDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import androidx.room.util.performBlocking

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER"])
public class DbTrackingServiceDao_DB_Impl(
  db: RoomDatabase,
) : DbTrackingServiceDao {
  private val db: RoomDatabase

  init {
    this.db = db
  }

  private val insertAdapter: EntityInsertAdapter<DbTrackingService>

  init {
    // The column order in the INSERT text fixes the bind indices, so the connection details go to
    // 9 through 11 after logoUrl. The select queries below read authMethod at index 3, so the two
    // orderings must be maintained separately.
    this.insertAdapter = object : EntityInsertAdapter<DbTrackingService>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrackingService` (`id`,`timestamp`,`isDeleted`,`type`,`description`,`color`,`iconUrl`,`logoUrl`,`authMethod`,`authUrl`,`redirectUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTrackingService) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.color)
        statement.bindText(7, entity.iconUrl)
        statement.bindText(8, entity.logoUrl)
        // Null connectionDetails stores NULL in all three auth columns. On read each comes back as
        // null, so a service without details produces a TrackingService with null auth method and
        // URLs.
        val _tmpConnectionDetails: TrackingServiceConnectionDetails? = entity.connectionDetails
        if (_tmpConnectionDetails != null) {
          statement.bindText(9, _tmpConnectionDetails.authMethod)
          statement.bindText(10, _tmpConnectionDetails.authUrl)
          statement.bindText(11, _tmpConnectionDetails.redirectUrl)
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
  }

  public override fun insertAll(trackingServices: List<DbTrackingService>) {
    // Runs the batch on a writable connection in one transaction and blocks until done; an
    // exception leaves none of the list written.
    performBlocking(db, false, true) { _connection ->
      insertAdapter.insert(_connection, trackingServices)
      Unit
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbTrackingService"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbTrackingService WHERE isDeleted = 1"
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTrackingService"
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // An empty table still returns one NULL row from MAX, which becomes null and makes the
        // Maybe complete empty instead of emitting.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun trackingServicesS(): Observable<List<TrackingService>> {
    val _sql: String =
        "SELECT\n        \n        DbTrackingService.id,\n        type,\n        description,\n        authMethod,\n        authUrl,\n        redirectUrl,\n        color,\n        iconUrl,\n        logoUrl,\n        isConnected,\n        DbTrackingServiceConnection.id as connectionId\n    \n        FROM DbTrackingService\n        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId\n        WHERE DbTrackingService.isDeleted = 0"
    // Listing both tables lets Room rerun the query when either is written, so a new connection
    // row updates subscribers even though no service changed.
    return RxRoom.createObservable(db, false, arrayOf("DbTrackingService",
        "DbTrackingServiceConnection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<TrackingService> = ArrayList()
        // Each result row becomes one element, so a service joined to two connection rows appears
        // twice in the list.
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpType: String = _stmt.getText(1)
          val _tmpDescription: String = _stmt.getText(2)
          val _tmpAuthMethod: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpAuthUrl: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpRedirectUrl: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpColor: String = _stmt.getText(6)
          val _tmpIconUrl: String = _stmt.getText(7)
          val _tmpLogoUrl: String = _stmt.getText(8)
          // Column 9 comes from the joined table. For a service with no connection row it is NULL,
          // which SQLite reads as 0, so isConnected is false and connectionId below is 0.
          val _tmpIsConnected: Boolean = _stmt.getLong(9).toInt() != 0
          val _tmpConnectionId: Long = _stmt.getLong(10)
          _result.add(TrackingService(_tmpId, _tmpType, _tmpDescription, _tmpAuthMethod, _tmpAuthUrl,
              _tmpRedirectUrl, _tmpColor, _tmpIconUrl, _tmpLogoUrl, _tmpIsConnected, _tmpConnectionId))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun trackingServiceForIdS(trackingServiceId: Long): Observable<TrackingService> {
    val _sql: String =
        "SELECT\n        \n        DbTrackingService.id,\n        type,\n        description,\n        authMethod,\n        authUrl,\n        redirectUrl,\n        color,\n        iconUrl,\n        logoUrl,\n        isConnected,\n        DbTrackingServiceConnection.id as connectionId\n    \n        FROM DbTrackingService\n        LEFT JOIN DbTrackingServiceConnection ON DbTrackingService.id = trackingServiceId\n        WHERE DbTrackingService.isDeleted = 0 AND DbTrackingService.id = ?\n        "
    return RxRoom.createObservable(db, false, arrayOf("DbTrackingService",
        "DbTrackingServiceConnection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trackingServiceId)
        // Only the first row is read, so if the service has several connection rows the rest are
        // ignored. With no match the block returns null, and the Observable emits nothing for that
        // run.
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpType: String = _stmt.getText(1)
          val _tmpDescription: String = _stmt.getText(2)
          val _tmpAuthMethod: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpAuthUrl: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpRedirectUrl: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
          val _tmpColor: String = _stmt.getText(6)
          val _tmpIconUrl: String = _stmt.getText(7)
          val _tmpLogoUrl: String = _stmt.getText(8)
          val _tmpIsConnected: Boolean = _stmt.getLong(9).toInt() != 0
          val _tmpConnectionId: Long = _stmt.getLong(10)
          TrackingService(_tmpId, _tmpType, _tmpDescription, _tmpAuthMethod, _tmpAuthUrl,
              _tmpRedirectUrl, _tmpColor, _tmpIconUrl, _tmpLogoUrl, _tmpIsConnected, _tmpConnectionId)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because all fields map directly to Long, String or Boolean columns.
     */
    public val requiredConverters: List<KClass<*>>
        get() {
      return emptyList()
    }
  }
}
