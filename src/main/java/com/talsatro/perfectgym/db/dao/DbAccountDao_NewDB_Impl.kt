/*
 * Implements DbAccountDao on a Room database. Accounts are written through one insert-or-replace
 * adapter. The first non-deleted account can be read once as a Single or watched as an Observable,
 * the largest timestamp comes back as a Maybe, and rows are purged either all at once or only
 * where flagged deleted. Every operation prepares its own statement on the connection Room hands
 * in and closes it in a finally block. The only shared state is the database handle and the
 * adapter built in init. Both readers map columns to DbAccount the same way, so a column change
 * must be made in the adapter and in both readers.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAccount
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress("unused", "UNCHECKED_CAST", "ConstPropertyName", "RemoveRedundantQualifierName")
public class DbAccountDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbAccountDao {
  /**
   * Database handle passed to every Room helper to obtain connections; assigned once in init and
   * never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; its column list and bind positions must
   * stay in step with each other and with the readers.
   */
  private val __insertAdapterOfDbAccount: EntityInsertAdapter<DbAccount>

  init {
    this.__db = __db
    this.__insertAdapterOfDbAccount = object : EntityInsertAdapter<DbAccount>() {
      // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or primary key
      // and store the new one, so re-inserting an account overwrites it instead of failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbAccount` (`id`,`timestamp`,`isDeleted`,`email`,`firstName`,`lastName`,`birthDate`,`phoneNumber`,`gender`,`photoUrl`,`isEmailConfirmed`,`instagramUrl`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery: id binds to 1,
      // nickName to 13. Inserting or moving a column shifts every later index.
      override fun bind(statement: SQLiteStatement, entity: DbAccount) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any nonzero
        // value back into true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // email, firstName and lastName are bound without a null check because the entity exposes
        // them as non-null strings.
        statement.bindText(4, entity.email)
        statement.bindText(5, entity.firstName)
        statement.bindText(6, entity.lastName)
        val _tmpBirthDate: String? = entity.birthDate
        // Nullable fields bind an explicit SQL NULL, which the readers detect with isNull and turn
        // back into Kotlin null.
        if (_tmpBirthDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBirthDate)
        }
        val _tmpPhoneNumber: String? = entity.phoneNumber
        if (_tmpPhoneNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPhoneNumber)
        }
        val _tmpGender: String? = entity.gender
        if (_tmpGender == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpGender)
        }
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhotoUrl)
        }
        val _tmp_1: Int = if (entity.isEmailConfirmed) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmpInstagramUrl: String? = entity.instagramUrl
        if (_tmpInstagramUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpInstagramUrl)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpNickName)
        }
      }
    }
  }

  /**
   * Blocks the calling thread and runs as a write transaction, so the whole list is stored
   * together: if one row fails, the rows before it are rolled back. An empty list writes nothing.
   */
  override fun insertAll(accounts: List<DbAccount>): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDbAccount.insert(_connection, accounts)
  }

  /**
   * Runs read-only without a transaction. MAX over an empty table still yields one row whose value
   * is NULL, which maps to null and makes the Maybe complete empty. With timestamps 100 and 250 it
   * emits 250. Rows flagged deleted are counted too.
   */
  override fun loadMaxTimestamp(): Maybe<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbAccount"
    return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          // Column 0 is the only result column, the aggregate.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else  {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every account row, deleted or not, inside a blocking write transaction.
   */
  override fun clear() {
    val _sql: String = "DELETE FROM DbAccount"
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT 1 means the list holds zero or one account. An empty table gives an empty list, not an
   * error. There is no ORDER BY, so when several rows are not deleted, SQLite's scan order decides
   * which one comes back.
   */
  override fun loadUserAccountS(): Single<List<DbAccount>> {
    val _sql: String = "SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1"
    return RxRoom.createSingle(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name once, before the loop, because SELECT * gives no fixed
        // column order; the lookup throws if the table lacks a column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsEmailConfirmed: Int = getColumnIndexOrThrow(_stmt, "isEmailConfirmed")
        val _columnIndexOfInstagramUrl: Int = getColumnIndexOrThrow(_stmt, "instagramUrl")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _result: MutableList<DbAccount> = mutableListOf<DbAccount>()
        // Each step advances one row and returns false after the last one; with LIMIT 1 the body
        // runs at most once.
        while (_stmt.step()) {
          val _item: DbAccount
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Integer-to-Boolean mapping mirrors the adapter: 0 gives false, any other value gives
          // true.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmail: String
          // Read with getText and no isNull check, matching the non-null fields the adapter always
          // binds.
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpBirthDate: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          }
          val _tmpGender: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsEmailConfirmed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEmailConfirmed).toInt()
          _tmpIsEmailConfirmed = _tmp_1 != 0
          val _tmpInstagramUrl: String?
          if (_stmt.isNull(_columnIndexOfInstagramUrl)) {
            _tmpInstagramUrl = null
          } else {
            _tmpInstagramUrl = _stmt.getText(_columnIndexOfInstagramUrl)
          }
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          // Arguments are positional and must match the order of DbAccount's constructor
          // parameters, not the table's column order.
          _item = DbAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpBirthDate,_tmpPhoneNumber,_tmpGender,_tmpPhotoUrl,_tmpIsEmailConfirmed,_tmpInstagramUrl,_tmpNickName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the query result on subscription and again each time Room marks the DbAccount table
   * changed, for example after insertAll, clear or clearDeleted. Each emission is a fresh list of
   * at most one account.
   */
  override fun userAccountS(): Observable<List<DbAccount>> {
    val _sql: String = "SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1"
    // Only writes to the tables named here trigger a re-query; a query that read another table
    // would need that table added.
    val _tables: Array<String> = arrayOf("DbAccount")
    return RxRoom.createObservable(__db, false, _tables) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfIsEmailConfirmed: Int = getColumnIndexOrThrow(_stmt, "isEmailConfirmed")
        val _columnIndexOfInstagramUrl: Int = getColumnIndexOrThrow(_stmt, "instagramUrl")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _result: MutableList<DbAccount> = mutableListOf<DbAccount>()
        while (_stmt.step()) {
          val _item: DbAccount
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpBirthDate: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          }
          val _tmpGender: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpIsEmailConfirmed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEmailConfirmed).toInt()
          _tmpIsEmailConfirmed = _tmp_1 != 0
          val _tmpInstagramUrl: String?
          if (_stmt.isNull(_columnIndexOfInstagramUrl)) {
            _tmpInstagramUrl = null
          } else {
            _tmpInstagramUrl = _stmt.getText(_columnIndexOfInstagramUrl)
          }
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          _item = DbAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpBirthDate,_tmpPhoneNumber,_tmpGender,_tmpPhotoUrl,_tmpIsEmailConfirmed,_tmpInstagramUrl,_tmpNickName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches only rows whose isDeleted was stored as 1, which is how the adapter writes true;
   * non-deleted accounts survive.
   */
  override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbAccount WHERE isDeleted = 1"
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to a Long, a String or a 0/1 integer without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
