/*
 * Implements DbBannerDao on the RoomDatabase passed in, using RxJava 3 types. Writes run as
 * blocking transactions on the calling thread. loadBanner re-queries the DbBanner table after each
 * change to it, and loadMaxTimestamp reads once. The insert binding stores isEnabled as 1 or 0,
 * and both the loadBanner filter and clearDeleted depend on exactly those values.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom.Companion.createMaybe
import androidx.room.rxjava3.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbBanner
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DbBannerDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbBannerDao {
  /**
   * This adapter is shared by every insertAll call. With INSERT OR REPLACE, a banner that collides
   * with a stored key replaces that row.
   */
  private val __insertAdapterOfDbBanner: EntityInsertAdapter<DbBanner> = object :
      EntityInsertAdapter<DbBanner>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbBanner` (`id`,`companyId`,`photoUrl`,`targetUrl`,`timestamp`,`isEnabled`) VALUES (?,?,?,?,?,?)"

    // Placeholder numbers match the column order in createQuery. A true isEnabled is bound as 1
    // and false as 0; for example, false becomes 0, which clearDeleted then deletes.
    protected override fun bind(statement: SQLiteStatement, entity: DbBanner) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.companyId)
      statement.bindText(3, entity.photoUrl)
      statement.bindText(4, entity.targetUrl)
      statement.bindLong(5, entity.timestamp)
      val _tmp: Int = if (entity.isEnabled) 1 else 0
      statement.bindLong(6, _tmp.toLong())
    }
  }

  /**
   * All banners in the list are inserted in a single transaction on the caller's thread. An empty
   * list leaves the table unchanged.
   */
  public override fun insertAll(banners: List<DbBanner>): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDbBanner.insert(_connection, banners)
  }

  public override fun loadBanner(companyId: Long): Observable<List<DbBanner>> {
    val _sql: String = "SELECT * FROM DbBanner WHERE isEnabled = 1 AND companyId=?"
    // Because the Observable is registered on DbBanner, each insert or delete on that table causes
    // this query to run again and emit an updated list.
    return createObservable(__db, false, arrayOf("DbBanner")) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // Indexes are resolved by column name, so SELECT * maps correctly whatever the column
        // order. An absent column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfTargetUrl: Int = getColumnIndexOrThrow(_stmt, "targetUrl")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _result: MutableList<DbBanner> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbBanner
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpPhotoUrl: String
          _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpTargetUrl: String
          _tmpTargetUrl = _stmt.getText(_columnIndexOfTargetUrl)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          // A stored value other than 0 reads as true. Only rows with 1 reach here because of the
          // WHERE clause.
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          _item = DbBanner(
            id = _tmpId,
            companyId = _tmpCompanyId,
            photoUrl = _tmpPhotoUrl,
            targetUrl = _tmpTargetUrl,
            timestamp = _tmpTimestamp,
            isEnabled = _tmpIsEnabled,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbBanner WHERE companyId=?"
    // Runs a single read-only query. For example, if companyId 3 has timestamps 40, 90 and 60, the
    // Maybe's value is 90.
    return createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows stored as disabled (isEnabled 0) and leaves enabled ones in place.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) {
      _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM DbBanner WHERE isEnabled = 0"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM DbBanner"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * No converters are required because all columns are stored as integers or text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
