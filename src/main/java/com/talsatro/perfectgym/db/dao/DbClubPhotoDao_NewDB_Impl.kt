/*
 * Stores, clears and reads club photo rows in the DbClubPhoto table through a Room database.
 * insertAll, clear and clearDeleted run synchronously through performBlocking inside a writable
 * transaction. loadMaxTimestamp and photoUrlsS return RxJava sources that run their query when
 * subscribed. The companion object holds the SQL helpers; each prepares a statement on the
 * connection it is handed and closes it in a finally block, so no statement outlives its call. The
 * insert adapter is built once in init and turns each DbClubPhoto into one positional INSERT OR
 * REPLACE.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClubPhoto
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import io.reactivex.Maybe
import io.reactivex.Flowable
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbClubPhotoDao_NewDB_Impl(
  __db: androidx.room.RoomDatabase,
) : DbClubPhotoDao {
  private val __db: androidx.room.RoomDatabase

  private val __insertAdapterOfDbClubPhoto: androidx.room.EntityInsertAdapter<DbClubPhoto>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row that conflicts with a stored one overwrite it instead of
    // failing, so inserting the same photo again updates the row rather than throwing.
    this.__insertAdapterOfDbClubPhoto = object : androidx.room.EntityInsertAdapter<DbClubPhoto>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClubPhoto` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`photoUrl`) VALUES (?,?,?,?,?,?)"

      // Bind indices start at 1 and must follow the column order in createQuery. The Boolean is
      // stored as 1 for true and 0 for false, which matches the isDeleted = 1 and isDeleted = 0
      // filters used below.
      override fun bind(statement: SQLiteStatement, entity: DbClubPhoto) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.photoUrl)
      }
    }
  }

  public override fun insertAll(clubPhotos: List<DbClubPhoto>) {
    // Blocks the calling thread until the whole list is written in one transaction, so an
    // exception part way through rolls back every row of the batch.
    performBlocking(__db, false, true) { connection ->
      Companion.insertAllPhotos(__insertAdapterOfDbClubPhoto, clubPhotos, connection)
    }
  }

  public override fun clear() {
    performBlocking(__db, false, true) { connection -> Companion.deleteAllPhotos(connection) }
  }

  public override fun clearDeleted() {
    performBlocking(__db, false, true) { connection -> Companion.deleteDeletedPhotos(connection) }
  }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> =
      Companion.loadMaxTimestampMaybe(__db, companyId)

  /**
   * The Flowable re-runs the query whenever the DbClubPhoto table is invalidated and emits a fresh
   * list each time.
   */
  public override fun photoUrlsS(clubId: Long): Flowable<List<String>> = Companion.observePhotoUrls(__db, clubId)

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun queryMaxTimestamp(companyId: Long, connection: SQLiteConnection): Long? =
          queryMaxTimestampRow("SELECT MAX(timestamp) from DbClubPhoto where companyId = ?", companyId, connection)

    private fun deleteDeletedPhotos(connection: SQLiteConnection) {
      executeUpdate("DELETE FROM DbClubPhoto WHERE isDeleted = 1", connection)
    }

    private fun queryPhotoUrls(
      clubId: Long,
      connection: SQLiteConnection,
    ): List<String> =
          queryPhotoUrlRows("SELECT photoUrl FROM DbClubPhoto WHERE clubId = ? AND isDeleted = 0", clubId, connection)

    // One step() is enough for a statement that returns no rows. The finally block closes the
    // statement even if step() throws.
    private fun executeUpdate(sql: String, connection: SQLiteConnection) {
          val statement = connection.prepare(sql)
          try {
            statement.step()
          } finally {
            statement.close()
          }
      }

    private fun insertAllPhotos(
      __insertAdapterOfDbClubPhoto: androidx.room.EntityInsertAdapter<DbClubPhoto>,
      clubPhotos: List<DbClubPhoto>,
      connection: SQLiteConnection,
    ) {
      __insertAdapterOfDbClubPhoto.insert(connection, clubPhotos)
    }

    private fun deleteAllPhotos(connection: SQLiteConnection) {
          executeUpdate("DELETE FROM DbClubPhoto", connection)
    }

    private fun loadMaxTimestampMaybe(
      __db: androidx.room.RoomDatabase,
      companyId: Long,
    ): Maybe<Long> {
        // When the query returns null, the Maybe completes without a value instead of emitting.
        return RxRoom.createMaybe(__db, true, false) { connection: SQLiteConnection ->
              queryMaxTimestamp(companyId, connection)
          }
    }

    private fun observePhotoUrls(__db: androidx.room.RoomDatabase, clubId: Long): Flowable<List<String>> =
          RxRoom.createFlowable(__db, false, arrayOf("DbClubPhoto")) { connection ->
              queryPhotoUrls(clubId, connection)
          }

    private fun queryMaxTimestampRow(
      sql: String,
      argument: Long,
      connection: SQLiteConnection,
    ): Long? {
          val statement= connection.prepare(sql)
          try {
            statement.bindLong(1, argument)
            // MAX over no matching rows still yields one row holding NULL, so the isNull check is
            // what returns null in that case. For example, timestamps 100 and 250 stored for
            // companyId 7 give 250.
            return if (statement.step()) {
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
      connection: SQLiteConnection,
    ): List<String> {
          val statement= connection.prepare(sql)
          try {
            statement.bindLong(1, clubId)
            val _result: MutableList<String> = mutableListOf()
            // Column 0 is read as text for each row. A club with no undeleted photos yields an
            // empty list.
            while (statement.step()) {
              _result.add(statement.getText(0))
            }
            return _result
          } finally {
            statement.close()
          }
      }
  }
}
