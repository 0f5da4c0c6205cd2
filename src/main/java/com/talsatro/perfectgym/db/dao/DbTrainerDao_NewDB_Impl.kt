/*
 * Stores and reads trainer rows in the DbTrainer table of a Room database. Writes go through
 * performBlocking as write transactions: insertAll replaces rows through one insert adapter, while
 * clear and clearDeleted delete every row or only the rows flagged deleted. The three Observables
 * map a fixed five-column SELECT into Trainer values and run again whenever a table they name
 * changes. loadMaxTimestamp gives a company's newest timestamp as a Maybe. Booleans are kept as 1
 * or 0, so the isDeleted and isActive filters compare against those integers.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.data.Trainer
import kotlin.reflect.KClass
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking

@Suppress("UNCHECKED_CAST")
public class DbTrainerDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbTrainerDao {
  /**
   * Prepares one INSERT OR REPLACE statement and binds each DbTrainer to it, so a row that clashes
   * with an existing key overwrites it instead of failing.
   */
  private val __insertAdapterOfDbTrainer: EntityInsertAdapter<DbTrainer> =
      object : EntityInsertAdapter<DbTrainer>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbTrainer` (`id`,`timestamp`,`companyId`,`isDeleted`,`isActive`,`firstName`,`lastName`,`displayName`,`photoUrl`,`position`,`sex`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Parameter indexes start at 1 and follow the column list of createQuery, so reordering
        // one side without the other writes values into the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: DbTrainer) {
          statement.bindLong(1, entity.id)
          statement.bindLong(2, entity.timestamp)
          statement.bindLong(3, entity.companyId)
          // SQLite has no boolean type, so true is written as 1 and false as 0, and the delete and
          // select filters rely on exactly these values.
          val _tmp: Int = if (entity.isDeleted) 1 else 0
          statement.bindLong(4, _tmp.toLong())
          val _tmp_1: Int = if (entity.isActive) 1 else 0
          statement.bindLong(5, _tmp_1.toLong())
          statement.bindText(6, entity.firstName)
          statement.bindText(7, entity.lastName)
          statement.bindText(8, entity.displayName)
          val _tmpPhotoUrl: String? = entity.photoUrl
          // A null photo URL is bound as SQL NULL rather than as text, and the readers turn NULL
          // back into null with isNull.
          if (_tmpPhotoUrl == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpPhotoUrl)
          }
          statement.bindText(10, entity.position)
          statement.bindText(11, entity.sex)
          val _tmpDescription: String? = entity.description
          if (_tmpDescription == null) {
            statement.bindNull(12)
          } else {
            statement.bindText(12, _tmpDescription)
          }
        }
      }

  // Runs the block on a connection of the database and waits for its result.
  public override fun insertAll(trainers: List<DbTrainer>): Unit = performBlocking(__db, false, true, { _connection ->
    __insertAdapterOfDbTrainer.insert(_connection, trainers)
  })

  /**
   * The statement is closed in finally, so it is released even when step throws.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTrainer")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override fun clearDeleted(): Unit = performBlocking(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTrainer WHERE isDeleted = 1")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override fun trainersInCompanyS(companyId: Long): Observable<List<Trainer>> {
    // Columns are read by position 0 to 4 in the order of the SELECT list, so the SELECT and the
    // getters must change together.
    val _fun: (SQLiteConnection) -> List<Trainer> = { _connection ->
      val _sql: String = "SELECT \n    DbTrainer.id,\n    DbTrainer.displayName,\n    DbTrainer.photoUrl,\n    DbTrainer.position,\n    DbTrainer.description\n FROM DbTrainer WHERE isDeleted = 0 AND companyId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: MutableList<Trainer> = mutableListOf()
        // Each step yields one row; when the company has no live trainer the loop never runs and
        // an empty list is emitted.
        while (_stmt.step()) {
          val _item: Trainer
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpDisplayName: String = _stmt.getText(1)
          val _tmpPhotoUrl: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
          val _tmpPosition: String = _stmt.getText(3)
          val _tmpDescription: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _item = Trainer(_tmpId, _tmpDisplayName, _tmpPhotoUrl, _tmpPosition, _tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return RxRoom.createObservable(__db, false, arrayOf("DbTrainer"), _fun)
  }

  /**
   * Returns a list rather than one value: it holds one trainer for a live id and is empty when the
   * id is absent or flagged deleted.
   */
  public override fun trainerS(trainerId: Long): Observable<List<Trainer>> {
    val _fun: (SQLiteConnection) -> List<Trainer> = { _connection ->
      val _sql: String = "SELECT \n    DbTrainer.id,\n    DbTrainer.displayName,\n    DbTrainer.photoUrl,\n    DbTrainer.position,\n    DbTrainer.description\n FROM DbTrainer WHERE DbTrainer.id = ? AND DbTrainer.isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, trainerId)
        val _result: MutableList<Trainer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Trainer
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpDisplayName: String = _stmt.getText(1)
          val _tmpPhotoUrl: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
          val _tmpPosition: String = _stmt.getText(3)
          val _tmpDescription: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _item = Trainer(_tmpId, _tmpDisplayName, _tmpPhotoUrl, _tmpPosition, _tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return RxRoom.createObservable(__db, false, arrayOf("DbTrainer"), _fun)
  }

  public override fun trainersInClubS(clubId: Long): Observable<List<Trainer>> {
    // DISTINCT collapses repeats from the join, so a trainer with two live DbTrainerClub rows for
    // club 7 appears once; only active, undeleted trainers with undeleted links count.
    val _fun: (SQLiteConnection) -> List<Trainer> = { _connection ->
      val _sql: String = "SELECT DISTINCT\n                     \n    DbTrainer.id,\n    DbTrainer.displayName,\n    DbTrainer.photoUrl,\n    DbTrainer.position,\n    DbTrainer.description\n\n                 FROM DbTrainer\n                 INNER JOIN DbTrainerClub ON DbTrainerClub.trainerId = DbTrainer.id\n                 WHERE DbTrainerClub.clubId = ?\n                     AND DbTrainer.isActive = 1\n                     AND DbTrainer.isDeleted = 0\n                     AND DbTrainerClub.isDeleted = 0\n            "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        val _result: MutableList<Trainer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Trainer
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpDisplayName: String = _stmt.getText(1)
          val _tmpPhotoUrl: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
          val _tmpPosition: String = _stmt.getText(3)
          val _tmpDescription: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _item = Trainer(_tmpId, _tmpDisplayName, _tmpPhotoUrl, _tmpPosition, _tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Both joined tables are observed, so adding or removing a club link also re-emits the list.
    return RxRoom.createObservable(__db, false, arrayOf("DbTrainer", "DbTrainerClub"), _fun)
  }

  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _fun: (SQLiteConnection) -> Long? = { _connection ->
      val _sql: String = "SELECT MAX(timestamp) from DbTrainer where companyId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs read-only and outside a transaction; a null result completes the Maybe empty, otherwise
    // it emits the largest value, such as 1700 for rows with timestamps 1200 and 1700.
    return RxRoom.createMaybe(__db, true, false, _fun)
  }

  public companion object {
    /**
     * No type converters are needed, since every column binds as a long or as text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
