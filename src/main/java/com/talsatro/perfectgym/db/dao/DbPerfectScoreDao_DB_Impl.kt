/*
 * Stores DbPerfectScore rows (id and points) and exposes them as a live RxJava list. insertAll and
 * clear block the calling thread inside a write transaction. Writes to DbPerfectScore make
 * perfectScoresS re-run its SELECT and emit the table's current contents.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.`data`.DbPerfectScore
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import io.reactivex.Observable

@Suppress("NAME_SHADOWING", "LocalVariableName")
public class DbPerfectScoreDao_DB_Impl(
    __db: RoomDatabase,
) : DbPerfectScoreDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbPerfectScore: EntityInsertAdapter<DbPerfectScore>

  init {
    this.__db = __db
    // INSERT OR REPLACE overwrites a row whose key clashes instead of failing the batch. Values
    // bind by position in the listed column order.
    this.__insertAdapterOfDbPerfectScore = object : EntityInsertAdapter<DbPerfectScore>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbPerfectScore` (`id`,`points`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbPerfectScore) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.points.toLong())
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure leaves no partial insert.
   */
  public override fun insertAll(perfectScores: List<DbPerfectScore>): Unit = performBlocking(__db, false, true) {
      __connection: SQLiteConnection ->
    __insertAdapterOfDbPerfectScore.insert(__connection, perfectScores)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection
      ->
    val _sql: String = "DELETE FROM DbPerfectScore"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun perfectScoresS(): Observable<List<DbPerfectScore>> {
    val _sql: String = "SELECT * FROM DbPerfectScore"
    // Columns are found by name. points is read as a Long and narrowed with toInt, so a stored
    // 4294967297 would come back as 1, while values written by insertAll fit because they started
    // as an Int.
    return RxRoom.createObservable(__db, false, arrayOf("DbPerfectScore")) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _result: MutableList<DbPerfectScore> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPerfectScore
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPoints: Int
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
          _item = DbPerfectScore(_tmpId, _tmpPoints)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Empty, because this DAO uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
