/*
 * Implements the referrals-rule DAO on top of a RoomDatabase. Writes are blocking calls that run
 * inside a transaction, and reads are exposed as RxJava streams. Inserts go through one insert
 * adapter that is built in init and reused by insertAll. The observable query re-runs whenever
 * DbReferralsRule is invalidated, so insertAll, clear and clearDeleted all push a fresh list to
 * its subscribers. Each hand-written statement is prepared on the connection passed to the lambda
 * and is closed in a finally block, so it never outlives the call.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbReferralsRule
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class DbReferralsRuleDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbReferralsRuleDao {
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so inserting a rule whose id already exists overwrites that row
   * instead of failing.
   */
  private val __insertAdapterOfDbReferralsRule: EntityInsertAdapter<DbReferralsRule>
  init {
    this.__db = __db
    this.__insertAdapterOfDbReferralsRule = object : EntityInsertAdapter<DbReferralsRule>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbReferralsRule` (`id`,`timestamp`,`isDeleted`,`title`,`description`) VALUES (?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbReferralsRule) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Booleans are stored as the integers 1 and 0, which is what the isDeleted = 0 and
        // isDeleted = 1 filters below compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.description)
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbReferralsRule"
    // The arguments false and true run the delete on the calling thread as a write inside a
    // transaction, and the call blocks until the delete is done.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun referralsRulesS(): Observable<List<DbReferralsRule>> {
    // ORDER BY id DESC with LIMIT 1 keeps only the non-deleted rule with the highest id. The
    // emitted list therefore holds one element, or none when every row is deleted or the table is
    // empty.
    val _sql: String = "SELECT * FROM DbReferralsRule WHERE isDeleted = 0 ORDER BY id DESC LIMIT 1"
    return RxRoom.createObservable(__db, false, arrayOf("DbReferralsRule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name because SELECT * follows the table's column
        // order. A missing column throws here instead of being read wrongly.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<DbReferralsRule> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // Any non-zero stored value maps to true, not only 1.
          val _tmpIsDeleted: Boolean = _tmp != 0
          val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
          _result.add(DbReferralsRule(_tmpId, _tmpTimestamp, _tmpIsDeleted, _tmpTitle, _tmpDescription))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(referralsRules: List<DbReferralsRule>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbReferralsRule.insert(_connection, referralsRules)
      Unit
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbReferralsRule"
      // Runs once as a read-only query outside a transaction, with no table observation.
      return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // MAX over an empty table still returns one row, holding NULL. The isNull check turns that
        // into null, so the Maybe completes without a value. With timestamps 5 and 9 in the table
        // it emits 9.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted() {
    // Removes only soft-deleted rows and keeps every row with isDeleted = 0.
    val _sql: String = "DELETE FROM DbReferralsRule WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column binds directly as a long or as text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
