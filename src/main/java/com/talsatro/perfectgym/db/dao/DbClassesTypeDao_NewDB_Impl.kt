/*
 * Implements DbClassesTypeDao on a Room database, reading and writing DbClassesType rows through
 * prepared SQLite statements. The three write methods (clear, clearDeleted, insertAll) run at
 * once, blocking the caller, inside a write transaction via performBlocking. The two reads (load,
 * loadMaxTimestamp) are wrapped in an RxJava Maybe, so their SQL runs only when the Maybe is
 * subscribed. One insert adapter, built in init, maps each entity onto the upsert statement:
 * booleans are stored as 1 or 0 and null text as SQL NULL, the same encoding the queries filter
 * and decode. Every method prepares its own statement and closes it in a finally block, even when
 * a step throws.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesType
import kotlin.reflect.KClass
import io.reactivex.Maybe
import androidx.room.RxRoom
import androidx.room.util.performBlocking

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
public class DbClassesTypeDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbClassesTypeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesType: EntityInsertAdapter<DbClassesType>

  init {
    this.__db = __db
    // Upsert adapter: if a row conflicts with an existing key or unique constraint, INSERT OR
    // REPLACE deletes the old row and writes the new one, so inserting refreshed entities again
    // overwrites them instead of failing.
    this.__insertAdapterOfDbClassesType = object : EntityInsertAdapter<DbClassesType>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClassesType` (`id`,`timestamp`,`companyId`,`name`,`description`,`isDeleted`,`photoUrl`,`isAvailableInMobileApp`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 8 must follow the column order in createQuery exactly; adding or
      // reordering a column means changing both places.
      public override fun bind(statement: SQLiteStatement, entity: DbClassesType) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        statement.bindText(4, entity.name)
        // Nullable text is bound as SQL NULL, not as an empty string, so load can read it back as
        // null.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        // Booleans are stored as 1 or 0, which is what clearDeleted and load compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        val _tmp_1: Int = if (entity.isAvailableInMobileApp) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
  }

  /**
   * Removes every row, deleted or not, inside a write transaction.
   */
  public override fun `clear`(): Unit {
    val _sql: String = "DELETE FROM DbClassesType"
    return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only rows marked deleted (isDeleted stored as 1) and keeps the rest.
   */
  public override fun clearDeleted(): Unit {
    val _sql: String = "DELETE FROM DbClassesType WHERE isDeleted = 1"
    return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Example: club 5 is not deleted and has companyId 9. The query returns company 9's types that
   * are not deleted, are available in the mobile app, and have at least one non-deleted DbClasses
   * row in club 5. If the club is missing or deleted, the subquery yields NULL, companyId = NULL
   * never matches, and the result is an empty list.
   */
  public override fun load(clubId: Long): Maybe<List<DbClassesType>> {
    val _sql: String = "SELECT * FROM DbClassesType\n            WHERE companyId = (SELECT companyId FROM DbClub WHERE isDeleted = 0 AND id = ?)\n            AND isDeleted = 0\n            AND isAvailableInMobileApp = 1\n            AND EXISTS\n            (SELECT * FROM DbClasses\n                WHERE DbClasses.isDeleted = 0\n                AND DbClasses.classesTypeId = DbClassesType.id\n                AND DbClasses.clubId = ?)"
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same clubId fills both placeholders: the first picks the club's company, the second
        // limits the EXISTS check to that club.
        _stmt.bindLong(1, clubId)
        _stmt.bindLong(2, clubId)
        // Columns are looked up by name because the query uses SELECT *. A missing column throws
        // here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsAvailableInMobileApp: Int = getColumnIndexOrThrow(_stmt, "isAvailableInMobileApp")
        val _result: MutableList<DbClassesType> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          // Any nonzero stored value decodes as true.
          val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpIsAvailableInMobileApp: Boolean = _stmt.getLong(_columnIndexOfIsAvailableInMobileApp).toInt() != 0
          _result.add(DbClassesType(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpDescription, _tmpIsDeleted, _tmpPhotoUrl, _tmpIsAvailableInMobileApp))
        }
        // The list is returned even when empty, so this Maybe emits an empty list rather than
        // completing with no value.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is written in one transaction; an empty list writes nothing.
   */
  public override fun insertAll(classesTypes: List<DbClassesType>): Unit {
    return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      __insertAdapterOfDbClassesType.insert(_connection, classesTypes)
    }
  }

  /**
   * Example: company 9 has rows with timestamps 100 and 250, so the result is 250. With no rows,
   * MAX returns one NULL row, the block yields null, and the Maybe completes with no value.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesType where companyId = ?"
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, companyId)
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are needed because every column maps to a Long, String or Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
