/*
 * Keeps the favourites settings, three on and off switches for classes, clubs and trainers, as a
 * row keyed by id in a Room database. Writes block the caller and run in a write transaction,
 * while reads come back as an RxJava Single for a one-off load or an Observable that queries again
 * when the table changes. Both reads look only at the row with id 1, so a row inserted under any
 * other id is stored but never read back through this class. Every SQL helper closes its statement
 * in a finally block.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.perfectgym.data.DbFavouritesSettings
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Single
import io.reactivex.Observable
import kotlin.reflect.KClass

public class DbFavouritesSettingsDao_DB_Impl(
  __db: RoomDatabase,
) : DbFavouritesSettingsDao {
  private val __db: RoomDatabase

  /**
   * The id fills the first placeholder and each switch is bound as 1 or 0 in the next three; id 1
   * with only clubs enabled binds (1, 0, 1, 0). Replacing on conflict lets a repeat insert for the
   * same key overwrite the stored settings rather than fail.
   */
  private val __insertAdapterOfDbFavouritesSettings: EntityInsertAdapter<DbFavouritesSettings> = object : EntityInsertAdapter<DbFavouritesSettings>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouritesSettings` (`id`,`isFavouriteClassesEnabled`,`isFavouriteClubsEnabled`,`isFavouriteTrainersEnabled`) VALUES (?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: DbFavouritesSettings) {
      statement.bindLong(1, entity.id)
      val _tmp: Int = if (entity.isFavouriteClassesEnabled) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      val _tmp_1: Int = if (entity.isFavouriteClubsEnabled) 1 else 0
      statement.bindLong(3, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isFavouriteTrainersEnabled) 1 else 0
      statement.bindLong(4, _tmp_2.toLong())
    }
  }

  init {
    this.__db = __db
  }

  /**
   * Runs in a write transaction and blocks until the row is written.
   */
  public override fun insert(settings: DbFavouritesSettings): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbFavouritesSettings.insert(_connection, settings)
  }

  /**
   * After this, neither read finds a row with id 1 until settings are inserted again.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection -> clearSql(_connection) }

  /**
   * Runs once, read-only and outside a transaction; when no row with id 1 exists the block returns
   * null and the Single ends with an error instead of a value.
   */
  public override fun loadDbFavouritesSettings(): Single<DbFavouritesSettings> {
      return RxRoom.createSingle(__db, true, false) { _connection: SQLiteConnection -> loadSettingsSql(_connection) }
  }

  /**
   * Queries again each time Room reports a change to the DbFavouritesSettings table, so an insert
   * or clear here reaches subscribers.
   */
  public override fun dbFavouritesSettingsS(): Observable<DbFavouritesSettings> = RxRoom.createObservable(__db, false, arrayOf("DbFavouritesSettings")) { _connection -> querySettingsSql(_connection) }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun clearSql(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbFavouritesSettings"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Steps at most once, since the id filter matches a single key; a false step means no row and
     * gives null. Each switch reads back as true for any non-zero value, and a missing column
     * makes the lookup throw.
     */
    private fun loadSettingsSql(_connection: SQLiteConnection): DbFavouritesSettings? {
      val _sql: String = "SELECT * FROM DbFavouritesSettings WHERE id=1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsFavouriteClassesEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClassesEnabled")
        val _columnIndexOfIsFavouriteClubsEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClubsEnabled")
        val _columnIndexOfIsFavouriteTrainersEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteTrainersEnabled")
        val _result: DbFavouritesSettings?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsFavouriteClassesEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavouriteClassesEnabled).toInt()
          _tmpIsFavouriteClassesEnabled = _tmp != 0
          val _tmpIsFavouriteClubsEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavouriteClubsEnabled).toInt()
          _tmpIsFavouriteClubsEnabled = _tmp_1 != 0
          val _tmpIsFavouriteTrainersEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavouriteTrainersEnabled).toInt()
          _tmpIsFavouriteTrainersEnabled = _tmp_2 != 0
          _result = DbFavouritesSettings(_tmpId, _tmpIsFavouriteClassesEnabled, _tmpIsFavouriteClubsEnabled,
              _tmpIsFavouriteTrainersEnabled)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Feeds the live stream with the id 1 row, mapping stored 0 to false and anything else to
     * true, and returns null when the row is absent.
     */
    private fun querySettingsSql(_connection: SQLiteConnection): DbFavouritesSettings? {
      val _sql: String = "SELECT * FROM DbFavouritesSettings WHERE id=1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsFavouriteClassesEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClassesEnabled")
        val _columnIndexOfIsFavouriteClubsEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteClubsEnabled")
        val _columnIndexOfIsFavouriteTrainersEnabled: Int = getColumnIndexOrThrow(_stmt, "isFavouriteTrainersEnabled")
        val _result: DbFavouritesSettings?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsFavouriteClassesEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavouriteClassesEnabled).toInt()
          _tmpIsFavouriteClassesEnabled = _tmp != 0
          val _tmpIsFavouriteClubsEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavouriteClubsEnabled).toInt()
          _tmpIsFavouriteClubsEnabled = _tmp_1 != 0
          val _tmpIsFavouriteTrainersEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavouriteTrainersEnabled).toInt()
          _tmpIsFavouriteTrainersEnabled = _tmp_2 != 0
          _result = DbFavouritesSettings(_tmpId, _tmpIsFavouriteClassesEnabled, _tmpIsFavouriteClubsEnabled,
              _tmpIsFavouriteTrainersEnabled)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
