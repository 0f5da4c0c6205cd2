/*
 * Implements DbClassesTypeTagDao on a Room database, reading and writing DbClassesTypeTag rows
 * through prepared SQLite statements. Writes run at once, blocking the caller, inside a write
 * transaction via performBlocking. Reads are wrapped in an RxJava Maybe whose SQL runs on
 * subscribe. The insert adapter built in init upserts entities, storing isDeleted as 1 or 0 to
 * match the filters in load and clearDeleted. Each statement is closed in a finally block.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesTypeTag
import kotlin.reflect.KClass
import io.reactivex.Maybe
import androidx.room.RxRoom
import androidx.room.util.performBlocking

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
public class DbClassesTypeTagDao_DB_Impl(
  __db: RoomDatabase,
) : DbClassesTypeTagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesTypeTag: EntityInsertAdapter<DbClassesTypeTag>

  init {
    this.__db = __db
    // If a row conflicts with an existing key or unique constraint, INSERT OR REPLACE deletes it
    // and writes the new one, so re-inserting refreshed tags overwrites them.
    this.__insertAdapterOfDbClassesTypeTag = object : EntityInsertAdapter<DbClassesTypeTag>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClassesTypeTag` (`id`,`timestamp`,`companyId`,`tagId`,`classesTypeId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      // Bind positions 1 to 6 must follow the column order in createQuery.
      public override fun bind(statement: SQLiteStatement, entity: DbClassesTypeTag) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        statement.bindLong(4, entity.tagId)
        statement.bindLong(5, entity.classesTypeId)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  /**
   * Deletes all rows, including live ones, in a write transaction.
   */
  public override fun `clear`(): Unit {
    val _sql: String = "DELETE FROM DbClassesTypeTag"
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
   * Deletes only rows stored with isDeleted = 1.
   */
  public override fun clearDeleted(): Unit {
    val _sql: String = "DELETE FROM DbClassesTypeTag WHERE isDeleted = 1"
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
   * One transaction covers the whole list; an empty list writes nothing.
   */
  public override fun insertAll(classes: List<DbClassesTypeTag>): Unit {
    return performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      __insertAdapterOfDbClassesTypeTag.insert(_connection, classes)
    }
  }

  /**
   * Example: club 3 has non-deleted classes of types 10 and 11. The query returns every
   * non-deleted tag whose classesTypeId is 10 or 11. Because IN tests membership, a tag appears
   * once even if many classes share its type. No company or club-deletion check is applied here. A
   * club with no classes gives an empty list, which the Maybe still emits.
   */
  public override fun load(clubId: Long): Maybe<List<DbClassesTypeTag>> {
    val _sql: String = "SELECT *\n            FROM DbClassesTypeTag\n            WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                    IN (\n                        SELECT DbClasses.classesTypeId\n                        FROM DbClasses\n                        WHERE DbClasses.isDeleted = 0\n                        AND DbClasses.clubId = ?\n                        )\n            "
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, clubId)
        // Indices are resolved by name because of SELECT *. A missing column throws before any row
        // is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTypeTag> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpTagId: Long = _stmt.getLong(_columnIndexOfTagId)
          val _tmpClassesTypeId: Long = _stmt.getLong(_columnIndexOfClassesTypeId)
          val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          _result.add(DbClassesTypeTag(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpTagId, _tmpClassesTypeId, _tmpIsDeleted))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes the maximum over the whole table. When the table is empty, MAX yields NULL, the block
   * returns null, and the Maybe completes with no value.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesTypeTag"
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are needed because all columns are Long or Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
