/*
 * Stores and reads the single installation-identifier row through Room, using RxJava 2 types.
 * insert writes one entity through the insert adapter inside a blocking transaction. The three
 * readers run the same LIMIT 1 query and map its columns the same way. They differ only in what
 * they return: a one-shot list, a one-shot single row, or a Flowable list that re-runs whenever
 * the DbAppInstallationIdentifier table changes. All of them share the RoomDatabase passed to the
 * constructor and hold no other state.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAppInstallationIdentifier
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DbAppInstallationIdentifierDao_NewDB_Impl(
  private val __db: RoomDatabase,
) : DbAppInstallationIdentifierDao {
  /**
   * The adapter is reused for every insert. Because its SQL is INSERT OR REPLACE, inserting an
   * entity whose key matches a stored row overwrites that row instead of failing.
   */
  private val __insertAdapterOfDbAppInstallationIdentifier: EntityInsertAdapter<DbAppInstallationIdentifier> = object :
      EntityInsertAdapter<DbAppInstallationIdentifier>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbAppInstallationIdentifier` (`installationId`,`id`) VALUES (?,?)"

    // Placeholders are 1-based and follow the column list in createQuery: 1 is installationId and
    // 2 is id. A null installationId is stored as SQL NULL rather than rejected.
    protected override fun bind(statement: SQLiteStatement, entity: DbAppInstallationIdentifier) {
      val _tmpInstallationId: String? = entity.installationId
      if (_tmpInstallationId == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, _tmpInstallationId)
      }
      statement.bindLong(2, entity.id)
    }
  }

  /**
   * Blocks the calling thread while it writes, with read-only false, inside a transaction.
   */
  public override fun insert(appInstallationIdentifier: DbAppInstallationIdentifier): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDbAppInstallationIdentifier.insert(_connection, appInstallationIdentifier)
  }

  /**
   * Reads once, read-only and outside a transaction. LIMIT 1 caps the list, so it is either empty
   * when no row is stored or holds exactly one identifier.
   */
  public override fun loadAppInstallationIdentifier(): Single<List<DbAppInstallationIdentifier>> {
    val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
    return createSingle(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per query, so the mapping does not depend on the
        // table's column order. A missing column throws before any row is read.
        val _columnIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        buildList {
          while (_stmt.step()) {
            val _item: DbAppInstallationIdentifier
            val _tmpInstallationId: String?
            if (_stmt.isNull(_columnIndexOfInstallationId)) {
              _tmpInstallationId = null
            } else {
              _tmpInstallationId = _stmt.getText(_columnIndexOfInstallationId)
            }
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            _item = DbAppInstallationIdentifier(
              installationId = _tmpInstallationId,
              id = _tmpId,
            )
            add(_item)
          }
        }
      } finally {
        // Closing the statement in finally releases it even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query as loadAppInstallationIdentifier but maps only the first row to one
   * object. When the table is empty, the block yields null instead of an entity.
   */
  public override fun loadAppInstallationIdentifierForMigration(): Single<DbAppInstallationIdentifier> {
    val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
    return createSingle(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: DbAppInstallationIdentifier?
        if (_stmt.step()) {
          val _tmpInstallationId: String?
          if (_stmt.isNull(_columnIndexOfInstallationId)) {
            _tmpInstallationId = null
          } else {
            _tmpInstallationId = _stmt.getText(_columnIndexOfInstallationId)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result = DbAppInstallationIdentifier(
            installationId = _tmpInstallationId,
            id = _tmpId,
          )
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
   * Unlike the two Single readers, this Flowable watches the DbAppInstallationIdentifier table and
   * re-runs the query after each change to it, for example an insert, emitting a fresh list each
   * time.
   */
  public override fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>> {
    val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
    return createFlowable(__db, false, arrayOf("DbAppInstallationIdentifier")) {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DbAppInstallationIdentifier> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbAppInstallationIdentifier
          val _tmpInstallationId: String?
          if (_stmt.isNull(_columnIndexOfInstallationId)) {
            _tmpInstallationId = null
          } else {
            _tmpInstallationId = _stmt.getText(_columnIndexOfInstallationId)
          }
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = DbAppInstallationIdentifier(
            installationId = _tmpInstallationId,
            id = _tmpId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because installationId and id map directly to String and Long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
