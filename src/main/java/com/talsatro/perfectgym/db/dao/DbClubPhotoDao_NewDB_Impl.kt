package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClubPhoto
import app.quanovio.sc_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbClubPhotoDao_NewDB_Impl(
  __db: androidx.room.RoomDatabase,
) : DbClubPhotoDao {
  private val __db: androidx.room.RoomDatabase

  private val __insertAdapterOfDbClubPhoto: androidx.room.EntityInsertAdapter<DbClubPhoto>
  init {
    this.__db = __db
    this.__insertAdapterOfDbClubPhoto = object : androidx.room.EntityInsertAdapter<DbClubPhoto>() {
      // REPLACE means a photo whose id already exists overwrites the stored row, so re-syncing the
      // same photos updates them rather than failing on the key.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClubPhoto` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`photoUrl`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: m3.c_2, entity: DbClubPhoto) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        // The boolean is stored as an integer, 1 for true and 0 for false, which is what the
        // isDeleted = 0 and isDeleted = 1 filters compare against.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(3, _tmp.toLong())
        statement.f(4, entity.clubId)
        statement.f(5, entity.companyId)
        // photoUrl is bound without a null branch, unlike the company DAO, so this binding assumes
        // the entity never carries a null URL.
        statement.A(6, entity.photoUrl)
      }
    }
  }

  public override fun insertAll(clubPhotos: List<DbClubPhoto>) {
    sc_2.c(__db) { connection ->
      Companion.insertAllPhotos(__insertAdapterOfDbClubPhoto, clubPhotos, connection)
    }
  }

  public override fun clear() {
    sc_2.c(__db) { connection -> Companion.deleteAllPhotos(connection) }
  }

  public override fun clearDeleted() {
    sc_2.c(__db) { connection -> Companion.deleteDeletedPhotos(connection) }
  }

  public override fun loadMaxTimestamp(companyId: Long): qg.e_2<Long> =
      Companion.loadMaxTimestampMaybe(__db, companyId)

  public override fun photoUrlsS(clubId: Long): qg.g_2<List<String>> = Companion.observePhotoUrls(__db, clubId)

  public companion object {
    public val requiredConverters: List<ki.d_2<*>>
      get() = sh.s_2.X

    // MAX over no matching rows yields a single NULL row, so a company with no photos gives null
    // here rather than 0.
    private fun queryMaxTimestamp(companyId: Long, connection: m3.a_2): Long? =
          queryMaxTimestampRow("SELECT MAX(timestamp) from DbClubPhoto where companyId = ?", companyId, connection)

    private fun deleteDeletedPhotos(connection: m3.a_2) {
      executeUpdate("DELETE FROM DbClubPhoto WHERE isDeleted = 1", connection)
    }

    private fun queryPhotoUrls(
      clubId: Long,
      connection: m3.a_2,
    ): List<String> =
          queryPhotoUrlRows("SELECT photoUrl FROM DbClubPhoto WHERE clubId = ? AND isDeleted = 0", clubId, connection)

    // The statement is closed in finally so a failing step does not leak it; the boolean result of
    // stepping is ignored for DELETE.
    private fun executeUpdate(sql: String, connection: m3.a_2) {
          val statement = connection.k0(sql)
          try {
            statement.e0()
          } finally {
            statement.close()
          }
      }

    private fun insertAllPhotos(
      __insertAdapterOfDbClubPhoto: androidx.room.EntityInsertAdapter<DbClubPhoto>,
      clubPhotos: List<DbClubPhoto>,
      connection: m3.a_2,
    ) {
      __insertAdapterOfDbClubPhoto.insert(connection, clubPhotos)
    }

    private fun deleteAllPhotos(connection: m3.a_2) {
          executeUpdate("DELETE FROM DbClubPhoto", connection)
    }

    // A null from the query becomes an empty Maybe rather than an emitted value, so callers see
    // "no timestamp" as completion without a value.
    private fun loadMaxTimestampMaybe(
      __db: androidx.room.RoomDatabase,
      companyId: Long,
    ): qg.e_2<Long> {
          val queryContext = __db.getQueryContext()
          val jobKey = wk.r_2.Y
          val context = queryContext.i0(jobKey)
          val block = androidx.room.l0_2(__db, false, { connection: m3.a_2 ->
              queryMaxTimestamp(companyId, connection)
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

    // Re-runs the query whenever the DbClubPhoto table is invalidated, so the URL list tracks
    // inserts and deletes.
    private fun observePhotoUrls(__db: androidx.room.RoomDatabase, clubId: Long): qg.g_2<List<String>> =
          androidx.room.z_2.a(__db, false, arrayOf("DbClubPhoto")) { connection ->
              queryPhotoUrls(clubId, connection)
          }

    private fun queryMaxTimestampRow(
      sql: String,
      argument: Long,
      connection: m3.a_2,
    ): Long? {
          val statement= connection.k0(sql)
          try {
            statement.f(1, argument)
            // A missing row and a NULL column both map to null, so callers cannot tell them apart.
            return if (statement.e0()) {
              if (statement.isNull(0)) {
                null
              } else {
                statement.getLong(0)
              }
            } else {
              null
            }
          } finally {
            statement.close()
          }
      }

    private fun queryPhotoUrlRows(
      sql: String,
      clubId: Long,
      connection: m3.a_2,
    ): List<String> {
          val statement= connection.k0(sql)
          try {
            statement.f(1, clubId)
            val _result: MutableList<String> = mutableListOf()
            // No matches give an empty list, never null.
            while (statement.e0()) {
              _result.add(statement.R(0))
            }
            return _result
          } finally {
            statement.close()
          }
      }
  }
}
