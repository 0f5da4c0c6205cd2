package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.RelationType
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import java.time.Instant
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import io.reactivex.Observable

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class DbFamilyMemberDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbFamilyMemberDao {
    private val __roomConverters: RoomConverters = RoomConverters()

    private val __insertAdapterOfDbFamilyMember: EntityInsertAdapter<DbFamilyMember>

    init {
        this.__insertAdapterOfDbFamilyMember = object : EntityInsertAdapter<DbFamilyMember>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbFamilyMember` (`id`,`birthDate`,`companyId`,`dateFrom`,`dateUntil`,`firstName`,`lastName`,`photoUrl`,`relationType`,`remoteAccountId`,`isDeleted`,`timestamp`,`businessNumber`,`membershipName`,`membershipExpirationDate`,`homeClubId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DbFamilyMember) {
                statement.bindLong(1, entity.id)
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
                statement.bindText(9, __RelationType_enumToString(entity.relationType))
                statement.bindLong(10, entity.remoteAccountId)
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(11, _tmp.toLong())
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

    override fun insertAll(members: List<DbFamilyMember>) =
        performBlocking(__db, false, true) { _connection -> insertMembers(this, members, _connection) }

    override fun load(companyId: Long, now: Instant): Observable<List<DbFamilyMember>> =
        RxRoom.createObservable(__db, false, arrayOf("DbFamilyMember")) { _connection ->
            loadMembers(companyId, this, now, _connection)
        }

    override fun loadMaxTimestamp(): Maybe<Long> =
        RxRoom.createMaybe(__db, true, false) { _connection -> queryMaxTimestamp(_connection) }

    override fun clear() = performBlocking(__db, false, true) { _connection -> deleteAll(_connection) }

    override fun clearDeleted() = performBlocking(__db, false, true) { _connection -> deleteDeleted(_connection) }

    private fun __RelationType_enumToString(`value`: RelationType): String = when (`value`) {
        RelationType.FriendAccess -> "FriendAccess"
        RelationType.FamilyChild -> "FamilyChild"
        RelationType.ContractPayer -> "ContractPayer"
        RelationType.LegalGuardian -> "LegalGuardian"
        RelationType.Spouse -> "Spouse"
        RelationType.Unknown -> "Unknown"
    }

    private fun __RelationType_stringToEnum(`value`: String): RelationType = when(`value`) {
        "FriendAccess" -> RelationType.FriendAccess
        "FamilyChild" -> RelationType.FamilyChild
        "ContractPayer" -> RelationType.ContractPayer
        "LegalGuardian" -> RelationType.LegalGuardian
        "Spouse" -> RelationType.Spouse
        "Unknown" -> RelationType.Unknown
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun queryMaxTimestamp(connection: SQLiteConnection): Long? {
            val _stmtSql: String = "SELECT MAX(timestamp) from DbFamilyMember"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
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
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        private fun loadMembers(
            companyId: Long,
            impl: DbFamilyMemberDao_NewDB_Impl,
            now: Instant,
            connection: SQLiteConnection,
        ): List<DbFamilyMember> {
            val _stmtSql: String =
                "SELECT *\n           FROM DbFamilyMember \n           WHERE \n             companyId = ? AND\n             isDeleted = 0 AND \n             (dateUntil ISNULL OR dateUntil > ?)"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                _argIndex = 2
                val _tmp: String? = impl.__roomConverters.instantToString(now)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
                val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
                val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
                val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
                val _columnIndexOfRemoteAccountId: Int =
                    getColumnIndexOrThrow(_stmt, "remoteAccountId")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfBusinessNumber: Int =
                    getColumnIndexOrThrow(_stmt, "businessNumber")
                val _columnIndexOfMembershipName: Int =
                    getColumnIndexOrThrow(_stmt, "membershipName")
                val _columnIndexOfMembershipExpirationDate: Int =
                    getColumnIndexOrThrow(_stmt, "membershipExpirationDate")
                val _columnIndexOfHomeClubId: Int = getColumnIndexOrThrow(_stmt, "homeClubId")
                val _result: MutableList<DbFamilyMember> = mutableListOf<DbFamilyMember>()
                while (_stmt.step()) {
                    val _item: DbFamilyMember
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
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
                    _tmpRelationType = impl.__RelationType_stringToEnum(_stmt.getText(_columnIndexOfRelationType))
                    val _tmpRemoteAccountId: Long
                    _tmpRemoteAccountId = _stmt.getLong(_columnIndexOfRemoteAccountId)
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_1 != 0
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
                        _tmpMembershipExpirationDate =
                            _stmt.getText(_columnIndexOfMembershipExpirationDate)
                    }
                    val _tmpHomeClubId: Long
                    _tmpHomeClubId = _stmt.getLong(_columnIndexOfHomeClubId)
                    _item =
                        DbFamilyMember(_tmpId, _tmpBirthDate, _tmpCompanyId, _tmpDateFrom, _tmpDateUntil,
                            _tmpFirstName, _tmpLastName, _tmpPhotoUrl, _tmpRelationType, _tmpRemoteAccountId,
                            _tmpIsDeleted, _tmpTimestamp, _tmpBusinessNumber, _tmpMembershipName,
                            _tmpMembershipExpirationDate, _tmpHomeClubId)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        private fun deleteAll(connection: SQLiteConnection) {
            val _stmtSql: String = "DELETE FROM DbFamilyMember"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        private fun insertMembers(
            impl: DbFamilyMemberDao_NewDB_Impl,
            members: List<DbFamilyMember>,
            connection: SQLiteConnection,
        ) {
            impl.__insertAdapterOfDbFamilyMember.insert(connection, members)
        }

        @JvmStatic
        private fun deleteDeleted(connection: SQLiteConnection) {
            val _stmtSql: String = "DELETE FROM DbFamilyMember WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
