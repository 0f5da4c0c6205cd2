/*
 * Maps DbFamilyMember rows to and from the DbFamilyMember table, which has sixteen columns.
 * Nullable text columns bind and read SQL NULL. relationType is stored as the enum constant's name
 * through two private mapping functions, so a write and a later read must agree on the same six
 * names. load binds companyId and now, converted to text, and re-emits whenever the table changes.
 * Rows flagged deleted or whose dateUntil has passed are filtered out there until clearDeleted or
 * clear removes them.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.RelationType
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DbFamilyMemberDao_DB_Impl(
  __db: RoomDatabase,
) : DbFamilyMemberDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbFamilyMember: EntityInsertAdapter<DbFamilyMember>

  private val __roomConverters: RoomConverters = RoomConverters()

  init {
    this.__db = __db
    // The sixteen bind positions must follow the column order in createQuery, and the read loop in
    // load must build objects in the same field order.
    this.__insertAdapterOfDbFamilyMember = object : EntityInsertAdapter<DbFamilyMember>() {
      // When a new row conflicts with a stored one on a unique or primary key, OR REPLACE deletes
      // the stored row and writes the new one.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbFamilyMember` (`id`,`birthDate`,`companyId`,`dateFrom`,`dateUntil`,`firstName`,`lastName`,`photoUrl`,`relationType`,`remoteAccountId`,`isDeleted`,`timestamp`,`businessNumber`,`membershipName`,`membershipExpirationDate`,`homeClubId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: DbFamilyMember) {
        statement.bindLong(1, entity.id)
        // Nullable fields bind SQL NULL when absent. dateFrom, firstName, lastName and
        // relationType are non-null and are always bound as text.
        val _tmpBirthDate: String? = entity.birthDate
        if (_tmpBirthDate == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpBirthDate)
        }
        statement.bindLong(3, entity.companyId)
        statement.bindText(4, entity.dateFrom)
        val _tmpDateUntil: String? = entity.dateUntil
        if (_tmpDateUntil == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDateUntil)
        }
        statement.bindText(6, entity.firstName)
        statement.bindText(7, entity.lastName)
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPhotoUrl)
        }
        // Written as the constant's name. load reads it back with the reverse mapping, so both
        // functions must list the same six names.
        val _tmp: String = __RelationType_enumToString(entity.relationType)
        statement.bindText(9, _tmp)
        statement.bindLong(10, entity.remoteAccountId)
        // Stored as 0 or 1. load turns any nonzero value back into true.
        statement.bindLong(11, if (entity.isDeleted) 1L else 0L)
        statement.bindLong(12, entity.timestamp)
        val _tmpBusinessNumber: String? = entity.businessNumber
        if (_tmpBusinessNumber == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpBusinessNumber)
        }
        val _tmpMembershipName: String? = entity.membershipName
        if (_tmpMembershipName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMembershipName)
        }
        val _tmpMembershipExpirationDate: String? = entity.membershipExpirationDate
        if (_tmpMembershipExpirationDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpMembershipExpirationDate)
        }
        statement.bindLong(16, entity.homeClubId)
      }
    }
  }

  /**
   * Blocks the caller and runs the whole list in one write transaction, so a failure on any member
   * rolls back all of them.
   */
  public override fun insertAll(members: List<DbFamilyMember>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfDbFamilyMember.insert(_connection, members)
  }

  public override fun load(companyId: Long, now: Instant): Observable<List<DbFamilyMember>> {
    // trimMargin strips everything up to and including each leading '|', so only the query text is
    // left. The remaining line breaks and spaces mean nothing to SQLite.
    val _sql: String = """
        |SELECT *
        |           FROM DbFamilyMember 
        |           WHERE 
        |             companyId = ? AND
        |             isDeleted = 0 AND 
        |             (dateUntil ISNULL OR dateUntil > ?)
        """.trimMargin()
    // Runs outside a transaction. The table name list makes the Observable re-query and emit a new
    // list after each write to DbFamilyMember.
    return createObservable(__db, false, arrayOf("DbFamilyMember")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        _argIndex = 2
        // If the converter returns null, NULL is bound. dateUntil > NULL is never true, so only
        // members with no dateUntil would pass.
        val _tmp: String? = __roomConverters.instantToString(now)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Each column is looked up by name once per run. A column missing from the SELECT * result
        // throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
        val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
        val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfBusinessNumber: Int = getColumnIndexOrThrow(_stmt, "businessNumber")
        val _columnIndexOfMembershipName: Int = getColumnIndexOrThrow(_stmt, "membershipName")
        val _columnIndexOfMembershipExpirationDate: Int = getColumnIndexOrThrow(_stmt, "membershipExpirationDate")
        val _columnIndexOfHomeClubId: Int = getColumnIndexOrThrow(_stmt, "homeClubId")
        val _result: MutableList<DbFamilyMember> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbFamilyMember
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Each nullable column is checked with isNull before getText, so SQL NULL becomes Kotlin
          // null.
          val _tmpBirthDate: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpDateFrom: String
          _tmpDateFrom = _stmt.getText(_columnIndexOfDateFrom)
          val _tmpDateUntil: String?
          if (_stmt.isNull(_columnIndexOfDateUntil)) {
            _tmpDateUntil = null
          } else {
            _tmpDateUntil = _stmt.getText(_columnIndexOfDateUntil)
          }
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpRelationType: RelationType
          val _tmp_1: String
          // Read as non-null text and mapped back. An unrecognised name throws
          // IllegalArgumentException, which ends this run of the query without a list. The finally
          // block still closes the statement.
          _tmp_1 = _stmt.getText(_columnIndexOfRelationType)
          _tmpRelationType = __RelationType_stringToEnum(_tmp_1)
          val _tmpRemoteAccountId: Long
          _tmpRemoteAccountId = _stmt.getLong(_columnIndexOfRemoteAccountId)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // For example, a stored 1 gives true and 0 gives false.
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpBusinessNumber: String?
          if (_stmt.isNull(_columnIndexOfBusinessNumber)) {
            _tmpBusinessNumber = null
          } else {
            _tmpBusinessNumber = _stmt.getText(_columnIndexOfBusinessNumber)
          }
          val _tmpMembershipName: String?
          if (_stmt.isNull(_columnIndexOfMembershipName)) {
            _tmpMembershipName = null
          } else {
            _tmpMembershipName = _stmt.getText(_columnIndexOfMembershipName)
          }
          val _tmpMembershipExpirationDate: String?
          if (_stmt.isNull(_columnIndexOfMembershipExpirationDate)) {
            _tmpMembershipExpirationDate = null
          } else {
            _tmpMembershipExpirationDate = _stmt.getText(_columnIndexOfMembershipExpirationDate)
          }
          val _tmpHomeClubId: Long
          _tmpHomeClubId = _stmt.getLong(_columnIndexOfHomeClubId)
          // The arguments are positional and must follow DbFamilyMember's constructor parameter
          // order.
          _item = DbFamilyMember(_tmpId,_tmpBirthDate,_tmpCompanyId,_tmpDateFrom,_tmpDateUntil,_tmpFirstName,_tmpLastName,_tmpPhotoUrl,_tmpRelationType,_tmpRemoteAccountId,_tmpIsDeleted,_tmpTimestamp,_tmpBusinessNumber,_tmpMembershipName,_tmpMembershipExpirationDate,_tmpHomeClubId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read or the enum mapping throws.
        _stmt.close()
      }
    }
  }

  // Completes empty when there is no row or the maximum is NULL
  public override fun loadMaxTimestamp(): Maybe<Long> = createMaybe(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT MAX(timestamp) from DbFamilyMember"
    // Takes the maximum over every company, not per company. On an empty table MAX still yields
    // one row holding NULL, so the isNull branch produces null.
    _connection.prepare(_sql).use { _stmt ->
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
  }

  /**
   * Deletes only the rows load already skips. Members whose dateUntil has passed are kept.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM DbFamilyMember WHERE isDeleted = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Removes every row, whatever its flags or dates, in one blocking transaction.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DbFamilyMember"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * This when must cover every constant to compile, so adding a RelationType constant fails the
   * build until it is given a name here and in the reverse mapping.
   */
  private fun __RelationType_enumToString(_value: RelationType): String = when (_value) {
    RelationType.FriendAccess -> "FriendAccess"
    RelationType.FamilyChild -> "FamilyChild"
    RelationType.ContractPayer -> "ContractPayer"
    RelationType.LegalGuardian -> "LegalGuardian"
    RelationType.Spouse -> "Spouse"
    RelationType.Unknown -> "Unknown"
  }

  /**
   * Matching is exact and case-sensitive. For example, "spouse" or " Spouse" falls to the else
   * branch and throws.
   */
  private fun __RelationType_stringToEnum(_value: String): RelationType = when (_value) {
    "FriendAccess" -> RelationType.FriendAccess
    "FamilyChild" -> RelationType.FamilyChild
    "ContractPayer" -> RelationType.ContractPayer
    "LegalGuardian" -> RelationType.LegalGuardian
    "Spouse" -> RelationType.Spouse
    "Unknown" -> RelationType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Reports no converter classes that must be supplied to the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
