/*
 * Implements DbTrainerDao on a RoomDatabase. Writes run blocking through performBlocking as
 * non-read-only transactions, and one INSERT OR REPLACE adapter turns each DbTrainer into a
 * twelve-column row. loadMaxTimestamp returns a Maybe. The three trainer queries return
 * Observables that run a fixed five-column SELECT and build Trainer objects by column position.
 * Each Observable is tied to the table names it reads, so a change to any of those tables makes it
 * query again.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.data.Trainer
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * All calls share only __db and the insert adapter; each query prepares and closes its own
 * statement inside use.
 */
@Suppress("FunctionName")
class DbTrainerDao_DB_Impl(__db: RoomDatabase) : DbTrainerDao {
  private val __db: RoomDatabase

  /**
   * The adapter is built once in init and reused by every insertAll call.
   */
  private val __insertAdapterOfDbTrainer: EntityInsertAdapter<DbTrainer>

  init {
    this.__db = __db
    this.__insertAdapterOfDbTrainer = object : EntityInsertAdapter<DbTrainer>() {
      // Positions 1–12 in bind follow this column list exactly, so reordering or adding a column
      // means updating both.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrainer` (`id`,`timestamp`,`companyId`,`isDeleted`,`isActive`,`firstName`,`lastName`,`displayName`,`photoUrl`,`position`,`sex`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTrainer) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        // Booleans are stored as integers, true as 1 and false as 0, which the isDeleted and
        // isActive filters in the queries rely on.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // These text fields are bound directly because the entity supplies them as non-null
        // strings; only photoUrl and description can be null.
        statement.bindText(6, entity.firstName)
        statement.bindText(7, entity.lastName)
        statement.bindText(8, entity.displayName)
        // A null photoUrl is bound as SQL NULL, which the query code reads back as null through
        // isNull.
        val _tmpPhotoUrl: String? = entity.photoUrl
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
  }

  /**
   * Removes every trainer row, blocking the caller until the delete completes.
   */
  public override fun clear() {
    performBlocking(__db, false, true, { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM DbTrainer"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    })
  }

  /**
   * Removes only trainers flagged isDeleted = 1.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true, { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM DbTrainer WHERE isDeleted = 1"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    })
  }

  /**
   * A trainer whose key already exists is overwritten, not rejected; an empty list writes nothing.
   */
  public override fun insertAll(trainers: List<DbTrainer>) {
    performBlocking(__db, false, true, { _connection: SQLiteConnection ->
      __insertAdapterOfDbTrainer.insert(_connection, trainers)
    })
  }

  /**
   * With no trainers for the company, MAX yields a single NULL row, the result is null and the
   * Maybe completes empty; timestamps 3 and 7 give 7.
   */
  public override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbTrainer where companyId = ?"
    return createMaybe(__db, true, false, { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _result: Long?
        if (_stmt.step()) {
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
        _result
      }
    })
  }

  public override fun trainersInClubS(clubId: Long): Observable<List<Trainer>> {
    // trimMargin removes everything up to and including each leading |, leaving the same SQL that
    // the interface declares.
    val _sql: String = """
        |SELECT DISTINCT
        |                     
        |    DbTrainer.id,
        |    DbTrainer.displayName,
        |    DbTrainer.photoUrl,
        |    DbTrainer.position,
        |    DbTrainer.description
        |
        |                 FROM DbTrainer
        |                 INNER JOIN DbTrainerClub ON DbTrainerClub.trainerId = DbTrainer.id
        |                 WHERE DbTrainerClub.clubId = ?
        |                     AND DbTrainer.isActive = 1
        |                     AND DbTrainer.isDeleted = 0
        |                     AND DbTrainerClub.isDeleted = 0
        |            
        """.trimMargin()
    // Both tables are watched because a change to either a trainer or a link row can change the
    // joined result.
    return createObservable(__db, false, arrayOf("DbTrainer",
        "DbTrainerClub"), { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        // Fixed positions work because the SELECT names its five columns explicitly in this order,
        // unlike a SELECT *.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfDisplayName: Int = 1
        val _columnIndexOfPhotoUrl: Int = 2
        val _columnIndexOfPosition: Int = 3
        val _columnIndexOfDescription: Int = 4
        val _result: MutableList<Trainer> = mutableListOf()
        // Each step moves to the next result row; when the rows run out the loop ends and the list
        // is returned, empty if nothing matched.
        while (_stmt.step()) {
          val _item: Trainer
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDisplayName: String
          // displayName and position are read without a null check, so a NULL stored in them is
          // not turned into null here.
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPosition: String
          _tmpPosition = _stmt.getText(_columnIndexOfPosition)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Trainer(_tmpId,_tmpDisplayName,_tmpPhotoUrl,_tmpPosition,_tmpDescription)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * Returns all non-deleted trainers of the company, inactive ones included, since this query has
   * no isActive filter; only DbTrainer is watched.
   */
  public override fun trainersInCompanyS(companyId: Long): Observable<List<Trainer>> {
    val _sql: String =
        "SELECT \n    DbTrainer.id,\n    DbTrainer.displayName,\n    DbTrainer.photoUrl,\n    DbTrainer.position,\n    DbTrainer.description\n FROM DbTrainer WHERE isDeleted = 0 AND companyId = ?"
    return createObservable(__db, false, arrayOf("DbTrainer"), { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        val _columnIndexOfId: Int = 0
        val _columnIndexOfDisplayName: Int = 1
        val _columnIndexOfPhotoUrl: Int = 2
        val _columnIndexOfPosition: Int = 3
        val _columnIndexOfDescription: Int = 4
        val _result: MutableList<Trainer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Trainer
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPosition: String
          _tmpPosition = _stmt.getText(_columnIndexOfPosition)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Trainer(_tmpId,_tmpDisplayName,_tmpPhotoUrl,_tmpPosition,_tmpDescription)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * The list is empty when no row has this id or the row is soft-deleted, and each new emission
   * reflects the current DbTrainer contents.
   */
  public override fun trainerS(trainerId: Long): Observable<List<Trainer>> {
    val _sql: String =
        "SELECT \n    DbTrainer.id,\n    DbTrainer.displayName,\n    DbTrainer.photoUrl,\n    DbTrainer.position,\n    DbTrainer.description\n FROM DbTrainer WHERE DbTrainer.id = ? AND DbTrainer.isDeleted = 0"
    return createObservable(__db, false, arrayOf("DbTrainer"), { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, trainerId)
        val _columnIndexOfId: Int = 0
        val _columnIndexOfDisplayName: Int = 1
        val _columnIndexOfPhotoUrl: Int = 2
        val _columnIndexOfPosition: Int = 3
        val _columnIndexOfDescription: Int = 4
        val _result: MutableList<Trainer> = mutableListOf()
        while (_stmt.step()) {
          val _item: Trainer
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPosition: String
          _tmpPosition = _stmt.getText(_columnIndexOfPosition)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Trainer(_tmpId,_tmpDisplayName,_tmpPhotoUrl,_tmpPosition,_tmpDescription)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * No type converters are needed, because every column maps to a Long, a Boolean or a String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
