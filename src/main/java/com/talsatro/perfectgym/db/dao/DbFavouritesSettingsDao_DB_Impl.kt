package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.q0_2
import androidx.room.z_2
import com.talsatro.perfectgym.data.DbFavouritesSettings
import eh.s1_2
import app.quanovio.sc_2
import app.quanovio.vc_2

/**
 * Room DAO for the single DbFavouritesSettings row, keyed by id 1, with three flags each stored as
 * 0 or 1.
 */
public class DbFavouritesSettingsDao_DB_Impl(
  __db: RoomDatabase,
) : DbFavouritesSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbFavouritesSettings: EntityInsertAdapter<DbFavouritesSettings> = object : EntityInsertAdapter<DbFavouritesSettings>() {
    // OR REPLACE overwrites the settings row on each insert; inserting with an id other than 1
    // adds a row that the reads never return.
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouritesSettings` (`id`,`isFavouriteClassesEnabled`,`isFavouriteClubsEnabled`,`isFavouriteTrainersEnabled`) VALUES (?,?,?,?)"

    public override fun bind(statement: m3.c_2, entity: DbFavouritesSettings) {
      statement.f(1, entity.id)
      // Each Boolean is bound as 1 or 0, since SQLite stores it as an integer.
      val _tmp: Int = if (entity.isFavouriteClassesEnabled) 1 else 0
      statement.f(2, _tmp.toLong())
      val _tmp_1: Int = if (entity.isFavouriteClubsEnabled) 1 else 0
      statement.f(3, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isFavouriteTrainersEnabled) 1 else 0
      statement.f(4, _tmp_2.toLong())
    }
  }

  init {
    this.__db = __db
  }

  public override fun insert(settings: DbFavouritesSettings): Unit = sc_2.c(__db) { _connection ->
    __insertAdapterOfDbFavouritesSettings.insert(_connection, settings)
  }

  public override fun clear(): Unit = sc_2.c(__db) { _connection -> clearSql(_connection) }

  /**
   * The row may be missing, so the query block returns null; the single built around it handles
   * that case.
   */
  public override fun loadDbFavouritesSettings(): qg.p_2<DbFavouritesSettings> {
    // The query runs on the database's query context, which must not carry a Job.
    val queryContext = __db.getQueryContext().i0(wk.r_2.Y)
    val block = q0_2(__db, { _connection: m3.a_2 -> loadSettingsSql(_connection) }, null, 0)
    // The Job was removed by i0 just above; this check protects the rule that the disposable
    // handle, not a Job, ends the query.
    if (queryContext.u(wk.r_2.Y) != null) {
      throw IllegalArgumentException("Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $queryContext")
    }
    return s1_2(2, cf.a_2(3, queryContext, block))
  }

  /**
   * Re-queries the row with id 1 whenever the DbFavouritesSettings table changes; it yields null
   * while that row is missing.
   */
  public override fun dbFavouritesSettingsS(): qg.g_2<DbFavouritesSettings> = z_2.a(__db, false, arrayOf("DbFavouritesSettings")) { _connection -> querySettingsSql(_connection) }

  public companion object {
    public fun getRequiredConverters(): List<ki.d_2<*>> = emptyList()

    private fun clearSql(_connection: m3.a_2) {
      val _sql: String = "DELETE FROM DbFavouritesSettings"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }

    private fun loadSettingsSql(_connection: m3.a_2): DbFavouritesSettings? {
      val _sql: String = "SELECT * FROM DbFavouritesSettings WHERE id=1"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        // Columns are looked up by name because SELECT * gives no fixed order.
        val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
        val _columnIndexOfIsFavouriteClassesEnabled: Int = vc_2.c(_stmt, "isFavouriteClassesEnabled")
        val _columnIndexOfIsFavouriteClubsEnabled: Int = vc_2.c(_stmt, "isFavouriteClubsEnabled")
        val _columnIndexOfIsFavouriteTrainersEnabled: Int = vc_2.c(_stmt, "isFavouriteTrainersEnabled")
        val _result: DbFavouritesSettings?
        if (_stmt.e0()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsFavouriteClassesEnabled: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true; for example 1 becomes true and 0 becomes
          // false.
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
     * Same SQL and mapping as loadSettingsSql; it is used for the observable stream, so keep both
     * in step when columns change.
     */
    private fun querySettingsSql(_connection: m3.a_2): DbFavouritesSettings? {
      val _sql: String = "SELECT * FROM DbFavouritesSettings WHERE id=1"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        val _columnIndexOfId: Int = vc_2.c(_stmt, "id")
        val _columnIndexOfIsFavouriteClassesEnabled: Int = vc_2.c(_stmt, "isFavouriteClassesEnabled")
        val _columnIndexOfIsFavouriteClubsEnabled: Int = vc_2.c(_stmt, "isFavouriteClubsEnabled")
        val _columnIndexOfIsFavouriteTrainersEnabled: Int = vc_2.c(_stmt, "isFavouriteTrainersEnabled")
        val _result: DbFavouritesSettings?
        if (_stmt.e0()) {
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
