package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.l0_2
import androidx.room.z_2
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import app.quanovio.sc_2
import app.quanovio.vc_2

/**
 * Room DAO for DbFavouriteTrainer rows, where isDeleted is stored as 0 or 1 and timestamp as a
 * plain integer.
 */
public class DbFavouriteTrainerDao_DB_Impl(
  __db: RoomDatabase,
) : DbFavouriteTrainerDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbFavouriteTrainer: EntityInsertAdapter<DbFavouriteTrainer> = object : EntityInsertAdapter<DbFavouriteTrainer>() {
    // OR REPLACE makes an insert with an existing key overwrite that row instead of failing, so
    // re-inserting a trainer with isDeleted set updates it in place.
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteTrainer` (`trainerId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

    public override fun bind(statement: m3.c_2, entity: DbFavouriteTrainer) {
      statement.f(1, entity.trainerId)
      // SQLite has no boolean type, so the flag is bound as 1 or 0; the read side treats any
      // nonzero value as true.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.f(2, _tmp.toLong())
      statement.f(3, entity.timestamp)
    }
  }

  init {
    this.__db = __db
  }

  /**
   * The whole list goes through one adapter call on a single connection; an empty list writes
   * nothing.
   */
  public override fun insert(favouriteTrainers: List<DbFavouriteTrainer>): Unit = sc_2.c(__db) { _connection ->
    __insertAdapterOfDbFavouriteTrainer.insert(_connection, favouriteTrainers)
  }

  public override fun clearDeleted(): Unit = sc_2.c(__db) { _connection -> clearDeletedSql(_connection) }

  public override fun clear(): Unit = sc_2.c(__db) { _connection -> clearSql(_connection) }

  /**
   * Re-runs the query and emits again whenever the DbFavouriteTrainer table is invalidated; only
   * rows with isDeleted = 0 are emitted.
   */
  public override fun favouriteTrainersS(): qg.g_2<List<DbFavouriteTrainer>> = z_2.a(__db, false, arrayOf("DbFavouriteTrainer")) { _connection -> favouriteTrainersSql(_connection) }

  public override fun loadMaxTimestamp(): qg.e_2<Long> {
    // The query runs on the database's query context, which must not carry a Job.
    val queryContext = __db.getQueryContext().i0(wk.r_2.Y)
    // The query block returns a nullable Long, so an empty table yields no value rather than a
    // number.
    val block = l0_2(__db, false, { _connection: m3.a_2 -> loadMaxTimestampSql(_connection) }, null, 1)
    // The Job was just removed with i0, so this check should not fire; it guards the rule that
    // cancellation comes from the disposable handle.
    if (queryContext.u(wk.r_2.Y) != null) {
      throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $queryContext")
    }
    return ch.c_2(0, cf.a_2(2, queryContext, block))
  }

  public companion object {
    public fun getRequiredConverters(): List<ki.d_2<*>> = emptyList()

    private fun clearDeletedSql(_connection: m3.a_2) {
      val _sql: String = "DELETE FROM DbFavouriteTrainer WHERE isDeleted = 1"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }

    private fun clearSql(_connection: m3.a_2) {
      val _sql: String = "DELETE FROM DbFavouriteTrainer"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }

    private fun loadMaxTimestampSql(_connection: m3.a_2): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbFavouriteTrainer"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        val _result: Long?
        if (_stmt.e0()) {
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun favouriteTrainersSql(_connection: m3.a_2): List<DbFavouriteTrainer> {
      val _sql: String = "SELECT * FROM DbFavouriteTrainer WHERE isDeleted = 0"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        // Columns are looked up by name because SELECT * gives no fixed column order.
        val _columnIndexOfTrainerId: Int = vc_2.c(_stmt, "trainerId")
        val _columnIndexOfIsDeleted: Int = vc_2.c(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = vc_2.c(_stmt, "timestamp")
        val _result: MutableList<DbFavouriteTrainer> = mutableListOf<DbFavouriteTrainer>()
        while (_stmt.e0()) {
          val _item: DbFavouriteTrainer
          val _tmpTrainerId: Long
          _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Reads the stored 0 or 1 back into a Boolean; for example 1 becomes true and 0 becomes
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = DbFavouriteTrainer(_tmpTrainerId, _tmpIsDeleted, _tmpTimestamp)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
