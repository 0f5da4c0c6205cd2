/*
 * Persists perfect-score levels in the DbPerfectScoreLevel table using Room statements bound and
 * read by column. Writes pass through a single insert adapter, and reads rebuild
 * DbPerfectScoreLevel objects. The level type is converted to and from an integer with the
 * RoomConverters field. Deletion is soft by default: perfectScoreLevelS skips rows with isDeleted
 * set, clearDeleted purges them, and clear drops every row.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.db.RoomConverters
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

public class DbPerfectScoreLevelDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbPerfectScoreLevelDao {
  /**
   * A conflicting key replaces the stored row rather than raising an error, so re-inserting a
   * level updates it.
   */
  private val __insertAdapterOfDbPerfectScoreLevel: EntityInsertAdapter<DbPerfectScoreLevel> =
      object : EntityInsertAdapter<DbPerfectScoreLevel>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPerfectScoreLevel` (`id`,`type`,`points`,`demotionDate`,`promotionDate`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?)"

    // Parameter positions are 1-based and must line up with the column list in createQuery.
    public override fun bind(statement: SQLiteStatement, entity: DbPerfectScoreLevel) {
      statement.bindLong(1, entity.id)
      // The converter field is accessed at bind time, once the constructor has finished, so its
      // later declaration is harmless; a converted value of 5 is stored as 5L.
      statement.bindLong(2,
          __roomConverters.fromPerfectScoreLevelToInt(entity.type).toLong())
      statement.bindLong(3, entity.points.toLong())
      // Null is bound explicitly as SQL NULL; reading it back yields null again.
      val _tmpDemotionDate: String? = entity.demotionDate
      if (_tmpDemotionDate == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDemotionDate)
      }
      statement.bindText(5, entity.promotionDate)
      statement.bindLong(6, entity.timestamp)
      // Encoded as 1L or 0L, the values the isDeleted filters compare against.
      statement.bindLong(7, if (entity.isDeleted) 1L else 0L)
    }
  }

  private val __db: RoomDatabase

  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
  }

  /**
   * One writable transaction covers the list, so a failure on any row rolls back all of them.
   */
  public override fun insertAll(levels: List<DbPerfectScoreLevel>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbPerfectScoreLevel.insert(_connection, levels)
    }
  }

  /**
   * Read-only, outside a transaction, and it includes soft-deleted rows.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbPerfectScoreLevel"
      return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // An empty table still returns a single NULL row for MAX; mapping it to null lets the
        // Maybe complete without a value.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observing DbPerfectScoreLevel makes every write to that table trigger a fresh query and
   * emission.
   */
  public override fun perfectScoreLevelS(): Observable<List<DbPerfectScoreLevel>> {
    val _sql: String = "SELECT * FROM DbPerfectScoreLevel WHERE isDeleted = 0"
    return RxRoom.createObservable(__db, false, arrayOf("DbPerfectScoreLevel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Lookup by name makes the result independent of SELECT * column order and throws if a
        // column is absent.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfDemotionDate: Int = getColumnIndexOrThrow(_stmt, "demotionDate")
        val _columnIndexOfPromotionDate: Int = getColumnIndexOrThrow(_stmt, "promotionDate")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbPerfectScoreLevel> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          // Read as a long and narrowed to Int, mirroring bind.
          val _tmpTypeValue: Int = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpType: PerfectScoreLevelType = __roomConverters.fromIntToPerfectScoreLevel(_tmpTypeValue)
          val _tmpPoints: Int = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmpDemotionDate: String? = if (_stmt.isNull(_columnIndexOfDemotionDate)) null
              else _stmt.getText(_columnIndexOfDemotionDate)
          val _tmpPromotionDate: String = _stmt.getText(_columnIndexOfPromotionDate)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          // Nonzero means true.
          val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          _result.add(DbPerfectScoreLevel(_tmpId, _tmpType, _tmpPoints, _tmpDemotionDate,
              _tmpPromotionDate, _tmpTimestamp, _tmpIsDeleted))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbPerfectScoreLevel"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes just the flagged rows, leaving the visible ones.
   */
  public override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbPerfectScoreLevel WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No external converters are needed; RoomConverters is instantiated in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
