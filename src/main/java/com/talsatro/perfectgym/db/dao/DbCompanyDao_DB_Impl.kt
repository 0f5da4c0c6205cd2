package com.talsatro.perfectgym.db.dao

import androidx.room.q0_2
import com.talsatro.perfectgym.data.DbCompany
import eh.s1_2
import app.quanovio.sc_2
import app.quanovio.vc_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbCompanyDao_DB_Impl(
  __db: androidx.room.RoomDatabase,
) : DbCompanyDao {
  private val __db: androidx.room.RoomDatabase

  private val __insertAdapterOfDbCompany: androidx.room.EntityInsertAdapter<DbCompany>
  init {
    this.__db = __db
    this.__insertAdapterOfDbCompany = object : androidx.room.EntityInsertAdapter<DbCompany>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbCompany` (`id`,`timestamp`,`isDeleted`,`isActive`,`name`,`photoUrl`,`isVisibleInUniversal`) VALUES (?,?,?,?,?,?,?)"

      override fun bind(statement: m3.c_2, entity: DbCompany) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.f(4, _tmp_1.toLong())
        statement.A(5, entity.name)
        // photoUrl is nullable, so a null is bound as SQL NULL; queryCompanies reads it back with
        // an isNull check.
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.h(6)
        } else {
          statement.A(6, _tmpPhotoUrl)
        }
        val _tmp_2: Int = if (entity.isVisibleInUniversal) 1 else 0
        statement.f(7, _tmp_2.toLong())
      }
    }
  }

  public override fun insertAll(companies: List<DbCompany>) {
    sc_2.c(__db) { connection ->
      Companion.insertAllCompanies(__insertAdapterOfDbCompany, companies, connection)
    }
  }

  public override fun loadCompanies(): qg.p_2<List<DbCompany>> =
      Companion.loadCompaniesSingle(__db)

  public override fun loadMaxTimestamp(): qg.e_2<Long> = Companion.loadMaxTimestampMaybe(__db)

  public override fun clearDeleted() {
    sc_2.c(__db) { connection -> Companion.deleteDeletedCompanies(connection) }
  }

  public override fun clear() {
    sc_2.c(__db) { connection -> Companion.deleteAllCompanies(connection) }
  }

  public override fun companiesS(): qg.g_2<List<DbCompany>> =
      Companion.observeCompanies(__db)

  public companion object {
    public val requiredConverters: List<ki.d_2<*>>
      get() = sh.s_2.X

    private fun insertAllCompanies(
      __insertAdapterOfDbCompany: androidx.room.EntityInsertAdapter<DbCompany>,
      companies: List<DbCompany>,
      connection: m3.a_2,
    ) {
      __insertAdapterOfDbCompany.insert(connection, companies)
    }

    // Unlike the Maybe timestamp query, this always emits a list, empty when every company is
    // deleted or none exist.
    private fun loadCompaniesSingle(__db: androidx.room.RoomDatabase): qg.p_2<List<DbCompany>> {
          val queryContext = __db.getQueryContext()
          val jobKey = wk.r_2.Y
          val context = queryContext.i0(jobKey)
          val block = q0_2(__db, { connection: m3.a_2 ->
              queryCompanies(connection)
          }, null, 0)
          // The Rx source manages its own lifecycle, so the context must not carry a job
          if (context.u(jobKey) != null) {
            val message = b4.b_2.k(
                "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ",
                context)
            throw IllegalArgumentException(message.toString())
          }
          val onSubscribe = cf.a_2(3, context, block)
          return s1_2(2, onSubscribe)
      }

    // Timestamp spans all companies, including soft-deleted ones, since the query has no isDeleted
    // filter.
    private fun loadMaxTimestampMaybe(__db: androidx.room.RoomDatabase): qg.e_2<Long> {
          val queryContext = __db.getQueryContext()
          val jobKey = wk.r_2.Y
          val context = queryContext.i0(jobKey)
          val block = androidx.room.l0_2(__db, false, { connection: m3.a_2 ->
              queryMaxTimestamp(connection)
          }, null, 1)
          // The Rx source manages its own lifecycle, so the context must not carry a job
          if (context.u(jobKey) != null) {
            val message = b4.b_2.k(
                "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ",
                context)
            throw IllegalArgumentException(message.toString())
          }
          val onSubscribe = cf.a_2(2, context, block)
          return ch.c_2(0, onSubscribe)
      }

        // Unordered; for name order use the observed query in queryCompaniesSorted.
        private fun queryCompanies(connection: m3.a_2): List<DbCompany> {
          val sql = "SELECT * FROM DbCompany WHERE isDeleted = 0"
          val stmt = connection.k0(sql)
          try {
            // Columns are looked up by name rather than position, so the SELECT * reading survives
            // column reordering in the table.
            val idColumn = vc_2.c(stmt, "id")
            val timestampColumn = vc_2.c(stmt, "timestamp")
            val isDeletedColumn = vc_2.c(stmt, "isDeleted")
            val isActiveColumn = vc_2.c(stmt, "isActive")
            val nameColumn = vc_2.c(stmt, "name")
            val photoUrlColumn = vc_2.c(stmt, "photoUrl")
            val isVisibleInUniversalColumn = vc_2.c(stmt, "isVisibleInUniversal")
            val output = mutableListOf<DbCompany>()
            while (stmt.e0()) {
              val id = stmt.getLong(idColumn)
              val timestamp = stmt.getLong(timestampColumn)
              // Any nonzero stored integer reads as true, matching the 1/0 written by the insert
              // adapter.
              val isDeleted = stmt.getLong(isDeletedColumn).toInt() != 0
              val isActive = stmt.getLong(isActiveColumn).toInt() != 0
              val name = stmt.R(nameColumn)
              // The NULL check must come before reading, because the entity field is the only
              // nullable column here.
              val photoUrl = if (stmt.isNull(photoUrlColumn)) {
                null
              } else {
                stmt.R(photoUrlColumn)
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

    private fun queryMaxTimestamp(connection: m3.a_2): Long? {
          // One row always comes back from an aggregate; NULL there means the table is empty.
          val sql = "SELECT MAX(timestamp) from DbCompany"
          val stmt = connection.k0(sql)
          try {
            return if (stmt.e0()) {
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

    private fun deleteDeletedCompanies(connection: m3.a_2) {
          executeUpdate("DELETE FROM DbCompany WHERE isDeleted = 1", connection)
    }

    // Re-emits whenever DbCompany is invalidated, e.g. after insertAll, clear or clearDeleted.
    private fun observeCompanies(__db: androidx.room.RoomDatabase): qg.g_2<List<DbCompany>> =
          androidx.room.z_2.a(__db, false, arrayOf("DbCompany")) { connection ->
              queryCompaniesSorted(connection)
          }

    private fun executeUpdate(sql: String, connection: m3.a_2) {
          val statement = connection.k0(sql)
          try {
            statement.e0()
          } finally {
            statement.close()
          }
      }

    private fun deleteAllCompanies(connection: m3.a_2) {
          executeUpdate("DELETE FROM DbCompany", connection)
    }

    private fun queryCompaniesSorted(connection: m3.a_2): List<DbCompany> {
          // Sorted by name ascending using SQLite's default collation, so ordering is
          // case-sensitive byte order unless the column declares otherwise.
          val sql = "SELECT * FROM DbCompany WHERE isDeleted = 0 ORDER BY DbCompany.name ASC"
          val stmt = connection.k0(sql)
          val output = mutableListOf<DbCompany>()
          try {
            val idColumn = vc_2.c(stmt, "id")
            val timestampColumn = vc_2.c(stmt, "timestamp")
            val isDeletedColumn = vc_2.c(stmt, "isDeleted")
            val isActiveColumn = vc_2.c(stmt, "isActive")
            val nameColumn = vc_2.c(stmt, "name")
            val photoUrlColumn = vc_2.c(stmt, "photoUrl")
            val isVisibleInUniversalColumn = vc_2.c(stmt, "isVisibleInUniversal")
            while (stmt.e0()) {
              val id = stmt.getLong(idColumn)
              val timestamp = stmt.getLong(timestampColumn)
              val isDeleted = stmt.getLong(isDeletedColumn).toInt() != 0
              val isActive = stmt.getLong(isActiveColumn).toInt() != 0
              val name = stmt.R(nameColumn)
              val photoUrl = if (stmt.isNull(photoUrlColumn)) {
                null
              } else {
                stmt.R(photoUrlColumn)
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
