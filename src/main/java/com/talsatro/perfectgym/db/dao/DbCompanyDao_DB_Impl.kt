/*
 * Implements DbCompanyDao on a Room database for the DbCompany table. insertAll, clearDeleted and
 * clear run synchronously through performBlocking in a writable transaction. loadCompanies,
 * loadMaxTimestamp and companiesS wrap companion queries in RxJava Single, Maybe and Observable
 * sources that run on subscription. The companion helpers each prepare a statement on the given
 * connection, read or execute it, and close it in finally. Both company reads skip rows with
 * isDeleted set, and only the observed list is sorted by name. The max-timestamp query covers
 * every row, deleted or not.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbCompany
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbCompanyDao_DB_Impl(
  __db: androidx.room.RoomDatabase,
) : DbCompanyDao {
  private val __db: androidx.room.RoomDatabase

  private val __insertAdapterOfDbCompany: androidx.room.EntityInsertAdapter<DbCompany>
  init {
    this.__db = __db
    // The adapter is built once and reused for every insertAll. INSERT OR REPLACE overwrites a
    // stored row that conflicts with an inserted one instead of failing.
    this.__insertAdapterOfDbCompany = object : androidx.room.EntityInsertAdapter<DbCompany>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbCompany` (`id`,`timestamp`,`isDeleted`,`isActive`,`name`,`photoUrl`,`isVisibleInUniversal`) VALUES (?,?,?,?,?,?,?)"

      // Positions 1 to 7 must match the column list in createQuery, and each Boolean is written as
      // 1 or 0.
      override fun bind(statement: SQLiteStatement, entity: DbCompany) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindText(5, entity.name)
        val _tmpPhotoUrl: String? = entity.photoUrl
        // photoUrl is the only field handled as nullable here, so it is bound as SQL NULL when
        // absent rather than as text.
        if (_tmpPhotoUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPhotoUrl)
        }
        val _tmp_2: Int = if (entity.isVisibleInUniversal) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
      }
    }
  }

  public override fun insertAll(companies: List<DbCompany>) {
    // Writes the whole list in one transaction and blocks the caller until it commits. An
    // exception rolls back the entire batch.
    performBlocking(__db, false, true) { connection ->
      Companion.insertAllCompanies(__insertAdapterOfDbCompany, companies, connection)
    }
  }

  public override fun loadCompanies(): Single<List<DbCompany>> =
      Companion.loadCompaniesSingle(__db)

  public override fun loadMaxTimestamp(): Maybe<Long> = Companion.loadMaxTimestampMaybe(__db)

  public override fun clearDeleted() {
    performBlocking(__db, false, true) { connection -> Companion.deleteDeletedCompanies(connection) }
  }

  public override fun clear() {
    performBlocking(__db, false, true) { connection -> Companion.deleteAllCompanies(connection) }
  }

  public override fun companiesS(): Observable<List<DbCompany>> =
      Companion.observeCompanies(__db)

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun insertAllCompanies(
      __insertAdapterOfDbCompany: androidx.room.EntityInsertAdapter<DbCompany>,
      companies: List<DbCompany>,
      connection: SQLiteConnection,
    ) {
      __insertAdapterOfDbCompany.insert(connection, companies)
    }

    private fun loadCompaniesSingle(__db: androidx.room.RoomDatabase): Single<List<DbCompany>> {
        // The Single emits the unsorted list of undeleted companies, which may be empty.
        return RxRoom.createSingle(__db, true, false) { connection: SQLiteConnection ->
              queryCompanies(connection)
          }
    }

    private fun loadMaxTimestampMaybe(__db: androidx.room.RoomDatabase): Maybe<Long> {
        // The Maybe completes empty when queryMaxTimestamp returns null, for instance on an empty
        // table.
        return RxRoom.createMaybe(__db, true, false) { connection: SQLiteConnection ->
              queryMaxTimestamp(connection)
          }
    }

        private fun queryCompanies(connection: SQLiteConnection): List<DbCompany> {
          val sql = "SELECT * FROM DbCompany WHERE isDeleted = 0"
          val stmt = connection.prepare(sql)
          try {
            // Columns are looked up by name, so the order in which SELECT * returns them does not
            // matter. A missing column throws before any row is read.
            val idColumn = getColumnIndexOrThrow(stmt, "id")
            val timestampColumn = getColumnIndexOrThrow(stmt, "timestamp")
            val isDeletedColumn = getColumnIndexOrThrow(stmt, "isDeleted")
            val isActiveColumn = getColumnIndexOrThrow(stmt, "isActive")
            val nameColumn = getColumnIndexOrThrow(stmt, "name")
            val photoUrlColumn = getColumnIndexOrThrow(stmt, "photoUrl")
            val isVisibleInUniversalColumn = getColumnIndexOrThrow(stmt, "isVisibleInUniversal")
            val output = mutableListOf<DbCompany>()
            while (stmt.step()) {
              val id = stmt.getLong(idColumn)
              val timestamp = stmt.getLong(timestampColumn)
              // Stored integers become Booleans by comparing them with 0. Because the WHERE clause
              // keeps only rows with isDeleted = 0, isDeleted is false for every company returned.
              val isDeleted = stmt.getLong(isDeletedColumn).toInt() != 0
              val isActive = stmt.getLong(isActiveColumn).toInt() != 0
              val name = stmt.getText(nameColumn)
              // photoUrl is checked for NULL before it is read, mirroring how bind writes it.
              val photoUrl = if (stmt.isNull(photoUrlColumn)) {
                null
              } else {
                stmt.getText(photoUrlColumn)
              }
              val isVisibleInUniversal = stmt.getLong(isVisibleInUniversalColumn).toInt() != 0
              output.add(
                  DbCompany(
                      id = id, timestamp = timestamp, isDeleted = isDeleted, isActive = isActive,
                      name = name, photoUrl = photoUrl, isVisibleInUniversal =
                      isVisibleInUniversal
                  )
              )
            }
            return output
          } finally {
            stmt.close()
          }
      }

    private fun queryMaxTimestamp(connection: SQLiteConnection): Long? {
          val sql = "SELECT MAX(timestamp) from DbCompany"
          val stmt = connection.prepare(sql)
          try {
            // With no rows, MAX still returns one NULL row, which the isNull check handles. For
            // example, stored timestamps 10, 40 and 25 give 40. Unlike the club photo query, there
            // is no company filter here.
            return if (stmt.step()) {
              if (stmt.isNull(0)) {
                null
              } else {
                stmt.getLong(0)
              }
            } else {
              null
            }
          } finally {
              stmt.close()
          }
      }

    private fun deleteDeletedCompanies(connection: SQLiteConnection) {
          // Removes only rows flagged isDeleted = 1, while clear removes every row.
          executeUpdate("DELETE FROM DbCompany WHERE isDeleted = 1", connection)
    }

    private fun observeCompanies(__db: androidx.room.RoomDatabase): Observable<List<DbCompany>> =
          RxRoom.createObservable(__db, false, arrayOf("DbCompany")) { connection ->
              queryCompaniesSorted(connection)
          }

    private fun executeUpdate(sql: String, connection: SQLiteConnection) {
          // A single step() executes the DELETE, and the finally block closes the statement even
          // when it throws.
          val statement = connection.prepare(sql)
          try {
            statement.step()
          } finally {
            statement.close()
          }
      }

    private fun deleteAllCompanies(connection: SQLiteConnection) {
          executeUpdate("DELETE FROM DbCompany", connection)
    }

    private fun queryCompaniesSorted(connection: SQLiteConnection): List<DbCompany> {
          // ORDER BY name ASC uses SQLite's default binary collation unless the column declares
          // another. Under binary collation, uppercase names sort before lowercase ones.
          val sql = "SELECT * FROM DbCompany WHERE isDeleted = 0 ORDER BY DbCompany.name ASC"
          val stmt = connection.prepare(sql)
          val output = mutableListOf<DbCompany>()
          try {
            val idColumn = getColumnIndexOrThrow(stmt, "id")
            val timestampColumn = getColumnIndexOrThrow(stmt, "timestamp")
            val isDeletedColumn = getColumnIndexOrThrow(stmt, "isDeleted")
            val isActiveColumn = getColumnIndexOrThrow(stmt, "isActive")
            val nameColumn = getColumnIndexOrThrow(stmt, "name")
            val photoUrlColumn = getColumnIndexOrThrow(stmt, "photoUrl")
            val isVisibleInUniversalColumn = getColumnIndexOrThrow(stmt, "isVisibleInUniversal")
            // The row mapping repeats queryCompanies column by column, so any change to
            // DbCompany's fields has to be made in both places.
            while (stmt.step()) {
              val id = stmt.getLong(idColumn)
              val timestamp = stmt.getLong(timestampColumn)
              val isDeleted = stmt.getLong(isDeletedColumn).toInt() != 0
              val isActive = stmt.getLong(isActiveColumn).toInt() != 0
              val name = stmt.getText(nameColumn)
              val photoUrl = if (stmt.isNull(photoUrlColumn)) {
                null
              } else {
                stmt.getText(photoUrlColumn)
              }
              val isVisibleInUniversal = stmt.getLong(isVisibleInUniversalColumn).toInt() != 0
              output.add(
                  DbCompany(
                      id = id, timestamp = timestamp, isDeleted = isDeleted, isActive = isActive,
                      name = name, photoUrl = photoUrl, isVisibleInUniversal =
                      isVisibleInUniversal
                  )
              )
            }
            return output
          } finally {
            stmt.close()
          }
      }
  }
}
