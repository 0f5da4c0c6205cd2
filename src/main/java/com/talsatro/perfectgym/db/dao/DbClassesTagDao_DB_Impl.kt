/*
 * Implements DbClassesTagDao on a RoomDatabase by preparing SQL on a connection, binding arguments
 * by position and mapping each result row into a DbClassesTag. Both tag lookups use the same row
 * mapping. load runs once as an RxJava Maybe, while classesTagsForPeriodS is a Flowable watching
 * DbClassesTag, DbClassesTypeTag and DbClasses, so it reruns when any of them changes. insertAll,
 * clear and clearDeleted block the caller and run inside a transaction, and insertAll reuses one
 * insert adapter built in init.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.time.Instant
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DbClassesTagDao_DB_Impl(
  __db: RoomDatabase,
) : DbClassesTagDao {
  private val __db: RoomDatabase

  /**
   * Turns the Instant bounds of classesTagsForPeriodS into the text bound into its SQL. load does
   * not use it, since clubId binds directly as a long.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  private val __insertAdapterOfDbClassesTag: EntityInsertAdapter<DbClassesTag>

  init {
    this.__db = __db
    this.__insertAdapterOfDbClassesTag = object : EntityInsertAdapter<DbClassesTag>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClassesTag` (`id`,`timestamp`,`name`,`type`,`photoUrl`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      // Binds fields in the column order declared in createQuery: name is always bound as text,
      // the nullable type and photoUrl fall back to SQL NULL, and isDeleted is written as 1 for
      // true and 0 for false. Because of OR REPLACE, inserting a tag whose id already exists
      // replaces the old row.
      protected override fun bind(statement: SQLiteStatement, entity: DbClassesTag) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindText(3, entity.name)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpType)
        }
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPhotoUrl)
        }
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
  }

  public override fun load(clubId: Long): Maybe<List<DbClassesTag>> {
    val _sql: String =
        "SELECT *\n            FROM DbClassesTag\n            WHERE DbClassesTag.isDeleted = 0\n            AND DbClassesTag.id\n            IN (\n                SELECT DISTINCT DbClassesTypeTag.tagId\n                FROM DbClassesTypeTag\n                WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                IN (\n                    SELECT DbClasses.classesTypeId\n                    FROM DbClasses\n                    WHERE DbClasses.isDeleted = 0\n                    AND DbClasses.clubId = ?)\n                    )"
    // The query runs read-only and outside a transaction, only when the Maybe is subscribed, and
    // finally closes the statement even if a column lookup or read throws. The list is always
    // returned, so a club with no matching tags yields an emitted empty list rather than an empty
    // Maybe.
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Column indexes are resolved by name once, before the loop, so each row is read by index.
        // If a column is missing, the call throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbClassesTag
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // isDeleted comes back as an integer, and any nonzero value maps to true. The WHERE
          // clause keeps only isDeleted = 0, so this is false for every row returned here.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun classesTagsForPeriodS(
    clubId: Long,
    from: Instant,
    to: Instant,
  ): Flowable<List<DbClassesTag>> {
    val _sql: String =
        "SELECT *\n            FROM DbClassesTag\n            WHERE DbClassesTag.isDeleted = 0\n            AND DbClassesTag.id\n            IN (\n                SELECT DISTINCT DbClassesTypeTag.tagId\n                FROM DbClassesTypeTag\n                WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                IN (\n                    SELECT DbClasses.classesTypeId\n                    FROM DbClasses\n                    WHERE DbClasses.isDeleted = 0\n                    AND DbClasses.startDate > ?\n                    AND DbClasses.startDate < ?\n                    AND DbClasses.clubId = ?)\n                )"
    return RxRoom.createFlowable(__db, false, arrayOf("DbClassesTag", "DbClassesTypeTag", "DbClasses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments follow the placeholder order: from at 1, to at 2 and clubId at 3. Reordering
        // these binds would compare startDate against the wrong values. If the converter returns
        // null, the bound NULL makes the startDate comparison fail for every class, so the emitted
        // list is empty.
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, clubId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbClassesTag
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbClassesTag"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) {
          // An empty DbClassesTag table gives one row with NULL, so the Maybe completes without
          // emitting a value.
          if (_stmt.isNull(0)) {
            null
          } else {
            val _result: Long
            _result = _stmt.getLong(0)
            _result
          }
        } else {
          null
        }
      }
    }
  }

  /**
   * The whole list is written in one transaction through the OR REPLACE adapter. If the list holds
   * two tags with the same id, the later one is the one left stored.
   */
  public override fun insertAll(classes: List<DbClassesTag>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbClassesTag.insert(_connection, classes)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbClassesTag"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes only soft-deleted tags, leaving the active rows that the lookups can still return.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM DbClassesTag WHERE isDeleted = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): kotlin.collections.List<KClass<*>> =
        emptyList()
  }
}
