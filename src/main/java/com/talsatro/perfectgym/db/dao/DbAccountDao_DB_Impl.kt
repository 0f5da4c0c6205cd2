/*
 * Implements DbAccountDao on Room's SQLiteConnection API. Writes block the caller and run inside a
 * transaction. Reads are wrapped in RxJava Single, Observable or Maybe sources. Each query body is
 * a private companion function that prepares the SQL, walks the result with step() and closes the
 * statement in finally. The insert adapter built in init fixes the column order and the
 * Boolean-to-0/1 encoding, and the two row readers decode that same layout back into DbAccount.
 * The Observable re-runs its query whenever Room reports the DbAccount table as changed.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAccount
import kotlin.reflect.KClass
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Observable

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class DbAccountDao_DB_Impl(
  __db: RoomDatabase,
) : DbAccountDao {
  /**
   * Database that every operation runs against; all reads and writes get their connection through
   * it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; it holds the INSERT OR REPLACE SQL and
   * the per-entity binding.
   */
  private val __insertAdapterOfDbAccount: EntityInsertAdapter<DbAccount>
  init {
    this.__db = __db
    this.__insertAdapterOfDbAccount = object : EntityInsertAdapter<DbAccount>() {
      // The column list fixes the placeholder positions used by bind below, so a new DbAccount
      // column means extending this list and the bind indices together. OR REPLACE makes a row
      // that collides on a unique constraint be deleted and replaced instead of failing the
      // insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbAccount` (`id`,`timestamp`,`isDeleted`,`email`,`firstName`,`lastName`,`birthDate`,`phoneNumber`,`gender`,`photoUrl`,`isEmailConfirmed`,`instagramUrl`,`nickName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices are 1-based and follow the column list above: id is 1 and nickName is
      // 13.
      protected override fun bind(statement: SQLiteStatement, entity: DbAccount) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so flags are stored as integers: isDeleted true binds 1 and
        // false binds 0. isEmailConfirmed at position 11 uses the same encoding.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // email, firstName and lastName are bound without a null branch, matching their non-null
        // types.
        statement.bindText(4, entity.email)
        statement.bindText(5, entity.firstName)
        statement.bindText(6, entity.lastName)
        // Each optional text column gets an explicit bindNull when absent, so it holds SQL NULL
        // rather than text; the readers test for this with isNull. Positions 8, 9, 10, 12 and 13
        // repeat the pattern.
        val _tmpBirthDate: String? = entity.birthDate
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
   * Deletes every DbAccount row, flagged or not. It blocks the calling thread and runs on a
   * writable connection inside a transaction, as the false and true arguments select.
   */
  public override fun clear() {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> clearOn(_connection) }
  }

  /**
   * Removes only rows whose isDeleted is 1, so every row left afterwards has isDeleted = 0.
   */
  public override fun clearDeleted() {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> deleteDeletedOn(_connection) }
  }

  /**
   * The whole list is written inside one transaction, so an exception on any row leaves none of
   * the list committed. An empty list writes nothing.
   */
  public override fun insertAll(accounts: List<DbAccount>) {
    performBlocking(__db, false, true) { _connection: SQLiteConnection -> insertAllOn(this, accounts, _connection) }
  }

  /**
   * Read-only one-shot query. Because of LIMIT 1 the Single emits a list with zero or one account,
   * so an empty list, not an error, means no live account exists.
   */
  public override fun loadUserAccountS(): Single<List<DbAccount>> {
      return RxRoom.createSingle(__db, true, false) { _connection: SQLiteConnection -> selectUserAccountsList(_connection) }
  }

  /**
   * Bound to the DbAccount table: it emits the current result on subscription and again after each
   * invalidation of that table. Calls to clear, clearDeleted and insertAll therefore each trigger
   * a fresh list.
   */
  public override fun userAccountS(): Observable<List<DbAccount>> {
    return RxRoom.createObservable(__db, false, arrayOf("DbAccount")) { _connection: SQLiteConnection -> selectUserAccountS(_connection) }
  }

  /**
   * Read-only query for the newest timestamp; selectMaxTimestamp yields null when the table has no
   * rows.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
      return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection -> selectMaxTimestamp(_connection) }
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    @JvmStatic
    private fun clearOn(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbAccount"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step() executes it. The finally block closes the
        // statement even if the step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun deleteDeletedOn(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbAccount WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads the row for userAccountS. LIMIT 1 means the loop runs at most once, yet the result is
     * still a list, so the Observable emits an empty list when no account is live.
     */
    @JvmStatic
    private fun selectUserAccountS(_connection: SQLiteConnection): List<DbAccount> {
      val _sql: String = "SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if the result lacks a column, so a schema missing any of these fails before any
        // row is read.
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
        val _result: MutableList<DbAccount> = ArrayList<DbAccount>()
        while (_stmt.step()) {
          val _item: DbAccount
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Flags are decoded with a nonzero test: a stored 1 yields isDeleted true and 0 yields
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null
          // instead of being read as text.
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
          // isEmailConfirmed uses the same nonzero test, so 1 reads back as confirmed.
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
          // Arguments are positional and must follow DbAccount's constructor order, from id
          // through nickName.
          _item =
              DbAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpBirthDate,_tmpPhoneNumber,_tmpGender,_tmpPhotoUrl,_tmpIsEmailConfirmed,_tmpInstagramUrl,_tmpNickName)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * MAX runs over the whole table, including rows flagged deleted. For example, timestamps 100
     * and 250 give 250.
     */
    @JvmStatic
    private fun selectMaxTimestamp(_connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbAccount"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The helper takes the DAO instance to reach its insert adapter, which binds and runs the
     * INSERT for each element of the list on the given connection.
     */
    @JvmStatic
    private fun insertAllOn(__dao: DbAccountDao_DB_Impl, accounts: List<DbAccount>,
        _connection: SQLiteConnection) {
      __dao.__insertAdapterOfDbAccount.insert(_connection, accounts)
    }

    /**
     * Same query and decoding as selectUserAccountS, but serves the Single in loadUserAccountS. A
     * change to the row mapping in one must be made in the other.
     */
    @JvmStatic
    private fun selectUserAccountsList(_connection: SQLiteConnection): List<DbAccount> {
      val _sql: String = "SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1"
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
        val _result: MutableList<DbAccount> = ArrayList<DbAccount>()
        while (_stmt.step()) {
          val _item: DbAccount
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Same 0/1 decoding as in selectUserAccountS: any nonzero stored value reads as deleted.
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
          _item =
              DbAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpBirthDate,_tmpPhoneNumber,_tmpGender,_tmpPhotoUrl,_tmpIsEmailConfirmed,_tmpInstagramUrl,_tmpNickName)
          _result.add(_item)
        }
        // Returns an empty list, never null, when no row has isDeleted = 0.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
