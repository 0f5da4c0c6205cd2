package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.l0_2
import androidx.room.z_2
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import app.quanovio.sc_2
import app.quanovio.vc_2

/**
 * Same queries and bindings as DbFavouriteTrainerDao_DB_Impl, run against a second RoomDatabase;
 * keep the two in step when the table changes.
 */
public class DbFavouriteTrainerDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbFavouriteTrainerDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbFavouriteTrainer: EntityInsertAdapter<DbFavouriteTrainer> = object : EntityInsertAdapter<DbFavouriteTrainer>() {
    // OR REPLACE overwrites an existing row with the same key, so a soft delete can be written as
    // a plain insert.
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `DbFavouriteTrainer` (`trainerId`,`isDeleted`,`timestamp`) VALUES (?,?,?)"

    public override fun bind(statement: m3.c_2, entity: DbFavouriteTrainer) {
      statement.f(1, entity.trainerId)
      // The flag is stored as 1 or 0 because SQLite has no boolean column type.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.f(2, _tmp.toLong())
      statement.f(3, entity.timestamp)
    }
  }

  init {
    this.__db = __db
  }

  public override fun insert(favouriteTrainers: List<DbFavouriteTrainer>): Unit = sc_2.c(__db) { _connection ->
    __insertAdapterOfDbFavouriteTrainer.insert(_connection, favouriteTrainers)
  }

  public override fun clearDeleted(): Unit = sc_2.c(__db) { _connection -> clearDeletedSql(_connection) }

  public override fun clear(): Unit = sc_2.c(__db) { _connection -> clearSql(_connection) }

  /**
   * Emits again on every invalidation of DbFavouriteTrainer and filters out rows with isDeleted =
   * 1.
   */
  public override fun favouriteTrainersS(): qg.g_2<List<DbFavouriteTrainer>> = z_2.a(__db, false, arrayOf("DbFavouriteTrainer")) { _connection -> favouriteTrainersSql(_connection) }

  public override fun loadMaxTimestamp(): qg.e_2<Long> {
    // The query runs on the database's query context, which must not carry a Job.
    val queryContext = __db.getQueryContext().i0(wk.r_2.Y)
    val block = l0_2(__db, false, { _connection: m3.a_2 -> loadMaxTimestampSql(_connection) }, null, 1)
    // The Job was stripped by i0 just above; this guard keeps cancellation tied to the disposable
    // handle.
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
        // Name lookup is needed because SELECT * fixes no column order.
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
