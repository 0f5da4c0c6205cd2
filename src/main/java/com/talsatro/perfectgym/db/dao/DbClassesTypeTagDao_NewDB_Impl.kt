/*
 * Stores and reads DbClassesTypeTag rows through a RoomDatabase. Writes run through
 * performBlocking inside a write transaction. Reads are wrapped in RxRoom Maybe sources that run
 * read-only and outside a transaction. The insert adapter built in init holds the INSERT OR
 * REPLACE statement and stores isDeleted as 1 or 0; clearDeleted and load rely on that encoding,
 * removing rows marked 1 and returning only rows marked 0.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesTypeTag
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

@Suppress("CanBeVal", "CloseableProvider", "NAME_SHADOWING")
class DbClassesTypeTagDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbClassesTypeTagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbClassesTypeTag: EntityInsertAdapter<DbClassesTypeTag>
  init {
    this.__db = __db
    // Built once per DAO instance and reused by every insertAll call, so the SQL text and the
    // binding logic live in one place.
    this.__insertAdapterOfDbClassesTypeTag = object : EntityInsertAdapter<DbClassesTypeTag>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTypeTag` (`id`,`timestamp`,`companyId`,`tagId`,`classesTypeId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      // Parameter positions 1 to 6 follow the column list in createQuery, so reordering one
      // without the other writes values into the wrong columns.
      override fun bind(statement: SQLiteStatement, entity: DbClassesTypeTag) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        statement.bindLong(4, entity.tagId)
        statement.bindLong(5, entity.classesTypeId)
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  override fun insertAll(classes: List<DbClassesTypeTag>) {
    // The false and true arguments ask for a writable connection inside a transaction, so a
    // failure partway through the list rolls back the whole batch instead of leaving some rows
    // written. Any row that conflicts with an existing one is replaced rather than rejected.
    performBlocking(this.__db, false, true) { _connection ->
      this.__insertAdapterOfDbClassesTypeTag.insert(_connection, classes)
    }
  }

  override fun clear() {
    // Removes every row regardless of isDeleted, also inside a write transaction.
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbClassesTypeTag")
      try {
        // A DELETE yields no rows, so one step runs it. The finally block closes the statement
        // even if step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun clearDeleted() {
    // Only rows flagged with 1 by the adapter's encoding are removed; rows with 0 stay.
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbClassesTypeTag WHERE isDeleted = 1")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun loadMaxTimestamp(): Maybe<Long> {
    // Runs read-only and without a transaction, and the query runs when the Maybe is subscribed.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) from DbClassesTypeTag")
      try {
        // MAX always yields exactly one row, so the null branch is what covers an empty table.
        // With no rows, MAX returns NULL and the result is null; with timestamps 100 and 250, the
        // result is 250.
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

  override fun load(clubId: Long): Maybe<List<DbClassesTypeTag>> {
    // Returns tags that are not deleted and whose classesTypeId matches a non-deleted DbClasses
    // row in the given club. Because IN tests membership, a type used by several classes in that
    // club, for example type 3 on two classes, still returns each matching tag once.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT *\n            FROM DbClassesTypeTag\n            WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                    IN (\n                        SELECT DbClasses.classesTypeId\n                        FROM DbClasses\n                        WHERE DbClasses.isDeleted = 0\n                        AND DbClasses.clubId = ?\n                        )\n            ")
      try {
        // Binds clubId to the only placeholder, the one in the subquery.
        _stmt.bindLong(1, clubId)
        // Indexes are resolved by name from SELECT *, so a column missing from the table throws
        // here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(_stmt, "classesTypeId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTypeTag> = mutableListOf()
        // Builds one entity per row. An empty result gives an empty list, not null.
        while (_stmt.step()) {
          val _item: DbClassesTypeTag
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpTagId: Long
          _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
          val _tmpClassesTypeId: Long
          _tmpClassesTypeId = _stmt.getLong(_columnIndexOfClassesTypeId)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // Any non-zero stored value reads back as true, matching the 1/0 written by the adapter.
          _tmpIsDeleted = _tmp != 0
          _item = DbClassesTypeTag(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpTagId,_tmpClassesTypeId,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters, because every column maps directly to a Long
     * or a 0/1 integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<*>>()
  }
}
