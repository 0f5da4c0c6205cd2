/*
 * Reads and writes the DbTrackingServiceConnection table through a RoomDatabase. insertAll upserts
 * rows through a reusable insert adapter, clear and clearDeleted delete rows, and loadMaxTimestamp
 * reads the newest timestamp as a Maybe. Writes run synchronously on the caller's thread inside a
 * transaction. The timestamp read is deferred until the Maybe is subscribed. Booleans are stored
 * as 1 or 0, which is what the isDeleted = 1 filter in clearDeleted relies on.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrackingServiceConnection
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.room.util.performBlocking

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER"])
public class DbTrackingServiceConnectionDao_DB_Impl(
  db: RoomDatabase,
) : DbTrackingServiceConnectionDao {
  private val db: RoomDatabase

  init {
    this.db = db
  }

  private val insertAdapter: EntityInsertAdapter<DbTrackingServiceConnection>

  init {
    // The placeholder positions in the insert SQL must line up with the bind indices below. INSERT
    // OR REPLACE means a row that conflicts on a key is replaced rather than failing the batch.
    this.insertAdapter = object : EntityInsertAdapter<DbTrackingServiceConnection>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTrackingServiceConnection` (`id`,`timestamp`,`isDeleted`,`trackingServiceId`,`isConnected`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTrackingServiceConnection) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.trackingServiceId)
        val _tmp_1: Int = if (entity.isConnected) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }
  }

  public override fun insertAll(trackingServicesConnections: List<DbTrackingServiceConnection>) {
    // Blocks the caller until the whole list is written in one writable transaction, so if one row
    // fails, the rows already inserted from the batch are rolled back.
    performBlocking(db, false, true) { _connection ->
      insertAdapter.insert(_connection, trackingServicesConnections)
      Unit
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbTrackingServiceConnection"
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
    val _sql: String = "DELETE FROM DbTrackingServiceConnection WHERE isDeleted = 1"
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
    val _sql: String = "SELECT MAX(timestamp) from DbTrackingServiceConnection"
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // MAX over an empty table still yields one row holding NULL, so an empty table ends as
        // null here and the Maybe completes without a value.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to a Long or Boolean, with no type converter.
     */
    public val requiredConverters: List<KClass<*>>
        get() {
      return emptyList()
    }
  }
}
