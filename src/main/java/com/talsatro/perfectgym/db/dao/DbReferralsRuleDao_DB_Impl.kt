/*
 * Writes and reads DbReferralsRule rows in Room through prepared SQLiteStatement calls. insertAll,
 * clear and clearDeleted run blocking in a write transaction. loadMaxTimestamp is a one-shot
 * Maybe. referralsRulesS is an Observable that queries again whenever DbReferralsRule changes and
 * emits a list holding at most the newest live rule. isDeleted is stored as 1 or 0 and decides
 * which rows the stream hides and which rows clearDeleted removes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.`data`.DbReferralsRule
import io.reactivex.Maybe
import kotlin.reflect.KClass
import io.reactivex.Observable
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

/**
 * Holds the RoomDatabase for all calls, and builds the insert adapter once in init so that each
 * insertAll reuses it.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbReferralsRuleDao_DB_Impl(
  __db: RoomDatabase,
) : DbReferralsRuleDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbReferralsRule: EntityInsertAdapter<DbReferralsRule>
  init {
    this.__db = __db
    this.__insertAdapterOfDbReferralsRule = object : EntityInsertAdapter<DbReferralsRule>() {
      // OR REPLACE overwrites a row that collides on an existing key instead of failing, so the
      // same rule stored again leaves a single row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbReferralsRule` (`id`,`timestamp`,`isDeleted`,`title`,`description`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbReferralsRule) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.timestamp)
        // true binds as 1 and false as 0, the values the isDeleted filters compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(index = 3, value = _tmp.toLong())
        statement.bindText(index = 4, value = entity.title)
        statement.bindText(index = 5, value = entity.description)
      }
    }
  }

  public override fun insertAll(referralsRules: List<DbReferralsRule>): Unit {
    // The write is not read-only and runs in a transaction, so the whole list commits together.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbReferralsRule.insert(_connection, referralsRules)
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) FROM DbReferralsRule"
    // On an empty table MAX yields one NULL row, which the isNull check maps to a null result.
    // Soft-deleted rules still count toward the maximum.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _result: Long?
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

  public override fun referralsRulesS(): Observable<List<DbReferralsRule>> {
    // Among live rows, ordering by id descending and keeping one picks the highest id. For
    // example, with live ids 3 and 7 and a deleted id 9, the list holds only rule 7.
    val _sql: String = "SELECT * FROM DbReferralsRule WHERE isDeleted = 0 ORDER BY id DESC LIMIT 1"
    // The list is emitted again after any write to DbReferralsRule, so inserting a rule with a
    // higher live id replaces the emitted one.
    return RxRoom.createObservable(__db, false, arrayOf("DbReferralsRule"))
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are located by name before the row is read, so their order in SELECT * does not
        // matter; an absent column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<DbReferralsRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbReferralsRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any non-zero stored value is read back as true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item = DbReferralsRule(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpTitle,_tmpDescription)
          _result.add(_item)
        }
        return@createObservable _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    // Empties the table, so a referralsRulesS subscriber next receives an empty list.
    performBlocking(__db, false, true) { _connection ->
      val _stmtClear: SQLiteStatement = _connection.prepare("DELETE FROM DbReferralsRule")
      try {
        _stmtClear.step()
      } finally {
        _stmtClear.close()
      }
    }
  }

  public override fun clearDeleted(): Unit {
    // Purges only rows flagged 1, which can lower a later loadMaxTimestamp result.
    performBlocking(__db, false, true) { _connection ->
      val _stmtClearDeleted: SQLiteStatement =
          _connection.prepare("DELETE FROM DbReferralsRule WHERE isDeleted = 1")
      try {
        _stmtClearDeleted.step()
      } finally {
        _stmtClearDeleted.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are required, since the Boolean is mapped inline as 1 and 0.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
