/*
 * Implements DbUrlDao on a RoomDatabase by running SQL against the DbUrl table. Inserts and both
 * deletes run synchronously in a write transaction through performBlocking. The timestamp lookup
 * comes back as a Maybe and the club's URL list as an Observable, both built by RxRoom. Every
 * public method hands a connection lambda to a companion function holding the SQL text, which
 * calls a private body that prepares, binds, steps and closes the statement. Flagged rows stay
 * stored, hidden from urlS, until clearDeleted drops them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbUrl
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbUrlDao_DB_Impl(
  private val __db: RoomDatabase,
) : DbUrlDao {
  /**
   * Created once in init and shared by every insertAll call; insertAllBody reaches it through the
   * DAO passed in.
   */
  private val __insertAdapterOfDbUrl: EntityInsertAdapter<DbUrl>

  init {
    this.__insertAdapterOfDbUrl = object : EntityInsertAdapter<DbUrl>() {
      // OR REPLACE makes an incoming row that clashes on a unique key, such as the primary key,
      // replace the stored one, so resyncing a URL updates it in place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbUrl` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`mediaType`,`url`) VALUES (?,?,?,?,?,?,?)"

      // Indexes 1 to 7 follow the column order in createQuery; mediaType and url are bound as
      // text.
      protected override fun bind(statement: SQLiteStatement, entity: DbUrl) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Stored as 1 or 0, since SQLite has no boolean column type.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.mediaType)
        statement.bindText(7, entity.url)
      }
    }
  }

  public override fun clear() {
    return performBlocking(this.__db, false, true) { _connection -> clearStatement(_connection) }
  }

  public override fun clearDeleted() {
    return performBlocking(this.__db, false, true) { _connection -> clearDeletedStatement(_connection) }
  }

  /**
   * All URLs go in under one transaction, so a failure partway leaves none of the batch written.
   */
  public override fun insertAll(urls: List<DbUrl>): Unit = performBlocking(__db, false, true) { _connection ->
      insertAllStatement(this, urls, _connection) }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _functionReference: Function1<SQLiteConnection, Long?> =
        { _connection -> loadMaxTimestampQuery(
      companyId, _connection) }
    // Read-only and outside a transaction; when MAX yields null the Maybe completes without a
    // value.
    return RxRoom.createMaybe(__db, true, false, _functionReference)
  }

  public override fun urlS(clubId: Long): Observable<List<DbUrl>> {
    val _functionReference: Function1<SQLiteConnection, List<DbUrl>> =
        { _connection -> urlsQuery(
      clubId, _connection) }
    // Subscribers get a new list each time the DbUrl table is written, not only when they
    // subscribe.
    return RxRoom.createObservable(__db, false, arrayOf("DbUrl"), _functionReference)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    public fun insertAllStatement(
      __dao: DbUrlDao_DB_Impl,
      urls: List<DbUrl>,
      _connection: SQLiteConnection,
    ): Unit = insertAllBody(__dao, urls, _connection)

    public fun clearDeletedStatement(_connection: SQLiteConnection): Unit = clearDeletedBody("DELETE FROM DbUrl WHERE isDeleted = 1", _connection)

    public fun clearStatement(_connection: SQLiteConnection): Unit = clearBody("DELETE FROM DbUrl", _connection)

    /**
     * Filters on companyId, not clubId, and counts flagged rows too, because isDeleted is not
     * checked.
     */
    public fun loadMaxTimestampQuery(companyId: Long, _connection: SQLiteConnection): Long? =
        loadMaxTimestampBody("SELECT MAX(timestamp) from DbUrl where companyId = ?", companyId, _connection)

    public fun urlsQuery(clubId: Long, _connection: SQLiteConnection): List<DbUrl> =
        urlsBody("SELECT * FROM DbUrl WHERE clubId = ? AND isDeleted = 0", clubId, _connection)

    private fun insertAllBody(
      __dao: DbUrlDao_DB_Impl,
      urls: List<DbUrl>,
      _connection: SQLiteConnection,
    ): Unit = __dao.__insertAdapterOfDbUrl.insert(_connection, urls)

    /**
     * The finally releases the statement even if step throws.
     */
    private fun clearBody(query: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearDeletedBody(query: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun loadMaxTimestampBody(
      query: String,
      companyId: Long,
      _connection: SQLiteConnection,
    ): Long? {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun urlsBody(
      query: String,
      clubId: Long,
      _connection: SQLiteConnection,
    ): List<DbUrl> {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Each position is resolved by name once; a missing column throws here before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<DbUrl> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbUrl
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // The query keeps only isDeleted = 0, so this is false for every item built here.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpMediaType: String
          // Read as non-null strings, the same type bindText writes on insert.
          _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          _item =
              DbUrl(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpMediaType,_tmpUrl)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
