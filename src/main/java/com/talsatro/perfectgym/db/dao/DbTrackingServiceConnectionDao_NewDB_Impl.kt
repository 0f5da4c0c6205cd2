/*
 * Stores and queries tracking service connection rows for a RoomDatabase. Batch upserts go through
 * a reusable insert adapter, and two delete statements clear either every row or only rows flagged
 * deleted. loadMaxTimestamp exposes the largest timestamp as a Maybe. Every write holds the
 * calling thread inside a transaction, while the read waits for a subscriber before touching the
 * database. isDeleted and isConnected are written as the integers 1 and 0.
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
public class DbTrackingServiceConnectionDao_NewDB_Impl(
  db: RoomDatabase,
) : DbTrackingServiceConnectionDao {
  private val db: RoomDatabase

  init {
    this.db = db
  }

  private val insertAdapter: EntityInsertAdapter<DbTrackingServiceConnection>

  init {
    // Bound positions 1 to 5 follow the column list in the INSERT text, so reordering only one
    // side puts values in the wrong columns. REPLACE swaps out a conflicting existing row instead
    // of aborting.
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
    // One transaction covers the whole list, so if any insert throws, none of the rows stay
    // written.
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
        // With no rows, MAX still returns a single NULL, so the lambda yields null and the Maybe
        // finishes with no value rather than emitting 0.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed since each field is bound as a Long.
     */
    public val requiredConverters: List<KClass<*>>
        get() {
      return emptyList()
    }
  }
}
