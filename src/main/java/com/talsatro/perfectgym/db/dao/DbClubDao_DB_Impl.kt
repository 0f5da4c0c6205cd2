/*
 * Maps rows of the DbClub table to and from DbClub objects and exposes them as RxJava streams or
 * blocking calls. All writes go through one insert adapter built in init. It binds an entity's
 * fields, booleans as 1 or 0 and the five Address parts as flat columns, into an INSERT OR
 * REPLACE. Each read prepares a SELECT on a connection that Room supplies, looks up column
 * positions by name, steps through the rows to rebuild DbClub and Address values, and closes the
 * statement in a finally block. Every query that returns clubs skips rows with isDeleted set,
 * while clearDeleted and clear remove rows outright.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.RxRoom.Companion.createObservable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.Address
import com.talsatro.perfectgym.data.DbClub
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DbClubDao_DB_Impl(
  __db: RoomDatabase,
) : DbClubDao {
  /**
   * Database that every read and write runs against; each method hands it to a Room helper that
   * supplies the connection and, where asked, a transaction.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; holds the SQL text and the rule for
   * binding one DbClub to its fifteen placeholders.
   */
  private val __insertAdapterOfDbClub: EntityInsertAdapter<DbClub>
  init {
    this.__db = __db
    // Anonymous adapter that supplies only the SQL and the bind step; Room's adapter prepares the
    // statement and binds and steps it for each entity passed to insert.
    this.__insertAdapterOfDbClub = object : EntityInsertAdapter<DbClub>() {
      // A row that collides with an existing one on a primary or unique key is replaced rather
      // than rejected, so inserting a club again overwrites its stored fields. The order of this
      // column list fixes the placeholder numbers that bind uses.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbClub` (`id`,`timestamp`,`companyId`,`name`,`latitude`,`longitude`,`isHidden`,`isDeleted`,`description`,`addQrCodeEndLine`,`country`,`city`,`postalCode`,`line1`,`line2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column list in createQuery: 1 to 10 hold the
      // club's own fields and 11 to 15 the embedded address. Shifting one column without shifting
      // the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DbClub) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, entity.companyId)
        statement.bindText(4, entity.name)
        statement.bindDouble(5, entity.latitude)
        statement.bindDouble(6, entity.longitude)
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false 0.
        // The isDeleted = 0 and isHidden = 0 filters in the queries below compare against exactly
        // these values.
        val _tmp: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        // Nullable text is bound explicitly as NULL when absent, because bindText takes a non-null
        // String.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDescription)
        }
        val _tmp_2: Int = if (entity.addQrCodeEndLine) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        // Address has no table of its own and is spread across columns 11 to 15. Each part is
        // bound separately, so a partly filled address keeps the parts it has and stores NULL for
        // the rest.
        val _tmpAddress: Address? = entity.address
        if (_tmpAddress != null) {
          val _tmpCountry: String? = _tmpAddress.country
          if (_tmpCountry == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpCountry)
          }
          val _tmpCity: String? = _tmpAddress.city
          if (_tmpCity == null) {
            statement.bindNull(12)
          } else {
            statement.bindText(12, _tmpCity)
          }
          val _tmpPostalCode: String? = _tmpAddress.postalCode
          if (_tmpPostalCode == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpPostalCode)
          }
          val _tmpLine1: String? = _tmpAddress.line1
          if (_tmpLine1 == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpLine1)
          }
          val _tmpLine2: String? = _tmpAddress.line2
          if (_tmpLine2 == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpLine2)
          }
        } else {
          // A missing address writes five NULLs. On read, five NULLs give back a null address, so
          // an Address whose five fields are all null is stored the same way and comes back as
          // null rather than as an empty Address.
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
        }
      }
    }
  }

  /**
   * Emits every club not flagged as deleted, hidden ones included, a single time. With no such
   * rows the list is empty rather than an error.
   */
  public override fun loadDbClubs(): Single<List<DbClub>> {
    val _supportSQL: String = "SELECT * FROM DbClub WHERE isDeleted = 0"
    // Read-only and outside a transaction. Unlike the Observable queries below, this Single runs
    // the query once per subscription and does not run again when the table changes.
    return createSingle(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        // Columns are looked up by name, which keeps the mapping correct whatever order SELECT *
        // returns them in. These indices are 0-based, unlike the 1-based bind placeholders.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndex(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfLatitude: Int = getColumnIndex(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndex(_stmt, "longitude")
        val _columnIndexOfIsHidden: Int = getColumnIndex(_stmt, "isHidden")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndex(_stmt,
            "addQrCodeEndLine")
        val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
        val _columnIndexOfCity: Int = getColumnIndex(_stmt, "city")
        val _columnIndexOfPostalCode: Int = getColumnIndex(_stmt, "postalCode")
        val _columnIndexOfLine1: Int = getColumnIndex(_stmt, "line1")
        val _columnIndexOfLine2: Int = getColumnIndex(_stmt, "line2")
        // Starts empty, so a query that matches no rows yields an empty list.
        val _result: MutableList<DbClub> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: DbClub
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          // Read with getText, which returns a non-null String, matching the non-null name that
          // the entity requires.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsHidden: Boolean
          val _tmp: Int
          // Reverses the 1/0 encoding in bind: any nonzero stored value reads as true and zero
          // reads as false.
          _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          // Always false for rows from this query, since the WHERE clause keeps only isDeleted =
          // 0. It is still read so that the entity mirrors the stored row.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpAddQrCodeEndLine: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
          _tmpAddQrCodeEndLine = _tmp_2 != 0
          // The address is null only when all five of its columns are NULL. If any one holds text,
          // for example just city, an Address is built with that value and the other four parts
          // null.
          val _tmpAddress: Address?
          if (_stmt.isNull(_columnIndexOfCountry) &&
              _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfPostalCode) &&
              _stmt.isNull(_columnIndexOfLine1) &&
              _stmt.isNull(_columnIndexOfLine2)) {
            _tmpAddress = null
          } else {
            val _tmpCountry: String?
            if (_stmt.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _stmt.getText(_columnIndexOfCountry)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpPostalCode: String?
            if (_stmt.isNull(_columnIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
            }
            val _tmpLine1: String?
            if (_stmt.isNull(_columnIndexOfLine1)) {
              _tmpLine1 = null
            } else {
              _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
            }
            val _tmpLine2: String?
            if (_stmt.isNull(_columnIndexOfLine2)) {
              _tmpLine2 = null
            } else {
              _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
            }
            // Argument order here is country, city, postal code, line1, line2, the same order in
            // which bind writes placeholders 11 to 15.
            _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
          }
          // The constructor takes address seventh, right after longitude, although its columns
          // come last in the table. The arguments therefore follow the DbClub parameter order, not
          // the column order.
          _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude,
              _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a read throws partway
        // through the rows.
        _stmt.close()
      }
    })
  }

  /**
   * Returns the highest timestamp across all rows. Deleted rows are included because this query
   * has no isDeleted filter.
   */
  public override fun loadMaxTimestamp(): Maybe<Long> {
    val _supportSQL: String = "SELECT MAX(timestamp) from DbClub"
    // Read-only and outside a transaction. A null result from the block makes the Maybe complete
    // without a value, so callers see no timestamp rather than a zero.
    return createMaybe(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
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
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Writes all the clubs through the shared insert adapter, blocking the calling thread until
   * done. Each club replaces any stored row it conflicts with, and an empty list writes nothing.
   */
  public override fun insertAll(clubs: List<DbClub>) {
    // The flags are read-only false and in-transaction true. The whole list is therefore written
    // in one transaction, and a failure on any club leaves it uncommitted instead of storing part
    // of the list.
    performBlocking(__db, false, true, { _connection ->
      __insertAdapterOfDbClub.insert(_connection, clubs)
    })
  }

  /**
   * Physically removes rows flagged as deleted. Until this runs they stay in the table, hidden
   * from the club queries but still counted by loadMaxTimestamp.
   */
  public override fun clearDeleted() {
    // Matches the 1 that bind writes for a true isDeleted flag.
    val _supportSQL: String = "DELETE FROM DbClub WHERE isDeleted = 1"
    // A write run in a blocking transaction, like insertAll.
    return performBlocking(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Removes every row, deleted or not. Afterwards loadMaxTimestamp completes empty and the list
   * queries yield empty lists.
   */
  public override fun clear() {
    val _supportSQL: String = "DELETE FROM DbClub"
    // Same blocking, transactional write path as clearDeleted, only without a WHERE clause.
    return performBlocking(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Streams the non-deleted clubs with the given id as a list and emits again whenever the DbClub
   * table changes. The list is empty when no such club exists or when it is flagged deleted.
   */
  public override fun load(clubId: Long): Observable<List<DbClub>> {
    val _supportSQL: String = "SELECT * FROM DbClub WHERE id = ? AND isDeleted = 0"
    // Because the DbClub table is watched, any write through this DAO, including insertAll and
    // both clears, makes Room run this block again and emit a fresh list.
    return createObservable(__db, false, arrayOf("DbClub"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        // SQLite parameter positions start at 1, so the id fills the single ? in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndex(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfLatitude: Int = getColumnIndex(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndex(_stmt, "longitude")
        val _columnIndexOfIsHidden: Int = getColumnIndex(_stmt, "isHidden")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndex(_stmt,
            "addQrCodeEndLine")
        val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
        val _columnIndexOfCity: Int = getColumnIndex(_stmt, "city")
        val _columnIndexOfPostalCode: Int = getColumnIndex(_stmt, "postalCode")
        val _columnIndexOfLine1: Int = getColumnIndex(_stmt, "line1")
        val _columnIndexOfLine2: Int = getColumnIndex(_stmt, "line2")
        // Collects every matching row, so a duplicated id would show up as more than one entry.
        val _result: MutableList<DbClub> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbClub
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpAddQrCodeEndLine: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
          _tmpAddQrCodeEndLine = _tmp_2 != 0
          val _tmpAddress: Address?
          if (_stmt.isNull(_columnIndexOfCountry) &&
              _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfPostalCode) &&
              _stmt.isNull(_columnIndexOfLine1) &&
              _stmt.isNull(_columnIndexOfLine2)) {
            _tmpAddress = null
          } else {
            val _tmpCountry: String?
            if (_stmt.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _stmt.getText(_columnIndexOfCountry)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpPostalCode: String?
            if (_stmt.isNull(_columnIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
            }
            val _tmpLine1: String?
            if (_stmt.isNull(_columnIndexOfLine1)) {
              _tmpLine1 = null
            } else {
              _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
            }
            val _tmpLine2: String?
            if (_stmt.isNull(_columnIndexOfLine2)) {
              _tmpLine2 = null
            } else {
              _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
            }
            _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
          }
          _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude,
              _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Same query and table watching as load, but only the first matching row is read and mapped; any
   * further matches are ignored.
   */
  public override fun clubByIdS(clubId: Long): Observable<DbClub> {
    val _supportSQL: String = "SELECT * FROM DbClub WHERE id = ? AND isDeleted = 0"
    return createObservable(__db, false, arrayOf("DbClub"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        var _argIndex: Int = 1
        // Binds the id to the single placeholder at position 1, as in load.
        _stmt.bindLong(_argIndex, clubId)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndex(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfLatitude: Int = getColumnIndex(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndex(_stmt, "longitude")
        val _columnIndexOfIsHidden: Int = getColumnIndex(_stmt, "isHidden")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndex(_stmt,
            "addQrCodeEndLine")
        val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
        val _columnIndexOfCity: Int = getColumnIndex(_stmt, "city")
        val _columnIndexOfPostalCode: Int = getColumnIndex(_stmt, "postalCode")
        val _columnIndexOfLine1: Int = getColumnIndex(_stmt, "line1")
        val _columnIndexOfLine2: Int = getColumnIndex(_stmt, "line2")
        // Stays null when the step finds no row, meaning the club is missing or flagged deleted.
        val _result: DbClub?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpAddQrCodeEndLine: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
          _tmpAddQrCodeEndLine = _tmp_2 != 0
          val _tmpAddress: Address?
          if (_stmt.isNull(_columnIndexOfCountry) &&
              _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfPostalCode) &&
              _stmt.isNull(_columnIndexOfLine1) &&
              _stmt.isNull(_columnIndexOfLine2)) {
            _tmpAddress = null
          } else {
            val _tmpCountry: String?
            if (_stmt.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _stmt.getText(_columnIndexOfCountry)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpPostalCode: String?
            if (_stmt.isNull(_columnIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
            }
            val _tmpLine1: String?
            if (_stmt.isNull(_columnIndexOfLine1)) {
              _tmpLine1 = null
            } else {
              _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
            }
            val _tmpLine2: String?
            if (_stmt.isNull(_columnIndexOfLine2)) {
              _tmpLine2 = null
            } else {
              _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
            }
            _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
          }
          _result = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude,
              _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
        } else {
          // Reached when no row matches; the block then yields null in place of a club.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Streams clubs that are neither deleted nor hidden and runs again after every change to DbClub.
   * Hidden clubs still appear in clubsS and loadDbClubs.
   */
  public override fun clubsVisibleOnMapS(): Observable<List<DbClub>> {
    // Both flags are compared with 0, the value bind writes for false.
    val _supportSQL: String = "SELECT * FROM DbClub WHERE isDeleted = 0 AND isHidden = 0"
    // Watches DbClub, so toggling isHidden through insertAll adds the club to or drops it from the
    // next emitted list.
    return createObservable(__db, false, arrayOf("DbClub"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndex(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfLatitude: Int = getColumnIndex(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndex(_stmt, "longitude")
        val _columnIndexOfIsHidden: Int = getColumnIndex(_stmt, "isHidden")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndex(_stmt,
            "addQrCodeEndLine")
        val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
        val _columnIndexOfCity: Int = getColumnIndex(_stmt, "city")
        val _columnIndexOfPostalCode: Int = getColumnIndex(_stmt, "postalCode")
        val _columnIndexOfLine1: Int = getColumnIndex(_stmt, "line1")
        val _columnIndexOfLine2: Int = getColumnIndex(_stmt, "line2")
        val _result: MutableList<DbClub> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbClub
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpAddQrCodeEndLine: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
          _tmpAddQrCodeEndLine = _tmp_2 != 0
          val _tmpAddress: Address?
          if (_stmt.isNull(_columnIndexOfCountry) &&
              _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfPostalCode) &&
              _stmt.isNull(_columnIndexOfLine1) &&
              _stmt.isNull(_columnIndexOfLine2)) {
            _tmpAddress = null
          } else {
            val _tmpCountry: String?
            if (_stmt.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _stmt.getText(_columnIndexOfCountry)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpPostalCode: String?
            if (_stmt.isNull(_columnIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
            }
            val _tmpLine1: String?
            if (_stmt.isNull(_columnIndexOfLine1)) {
              _tmpLine1 = null
            } else {
              _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
            }
            val _tmpLine2: String?
            if (_stmt.isNull(_columnIndexOfLine2)) {
              _tmpLine2 = null
            } else {
              _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
            }
            _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
          }
          _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude,
              _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Runs the same query as loadDbClubs, but as an Observable. It emits the full non-deleted list,
   * hidden clubs included, again after each change to the DbClub table.
   */
  public override fun clubsS(): Observable<List<DbClub>> {
    val _supportSQL: String = "SELECT * FROM DbClub WHERE isDeleted = 0"
    // Not in a transaction, and rerun whenever Room reports the DbClub table changed.
    return createObservable(__db, false, arrayOf("DbClub"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_supportSQL)
      try {
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = getColumnIndex(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfLatitude: Int = getColumnIndex(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndex(_stmt, "longitude")
        val _columnIndexOfIsHidden: Int = getColumnIndex(_stmt, "isHidden")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfAddQrCodeEndLine: Int = getColumnIndex(_stmt,
            "addQrCodeEndLine")
        val _columnIndexOfCountry: Int = getColumnIndex(_stmt, "country")
        val _columnIndexOfCity: Int = getColumnIndex(_stmt, "city")
        val _columnIndexOfPostalCode: Int = getColumnIndex(_stmt, "postalCode")
        val _columnIndexOfLine1: Int = getColumnIndex(_stmt, "line1")
        val _columnIndexOfLine2: Int = getColumnIndex(_stmt, "line2")
        // Rebuilt from scratch on each run, so every emission is a complete snapshot rather than a
        // change set.
        val _result: MutableList<DbClub> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbClub
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpIsHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpAddQrCodeEndLine: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAddQrCodeEndLine).toInt()
          _tmpAddQrCodeEndLine = _tmp_2 != 0
          val _tmpAddress: Address?
          if (_stmt.isNull(_columnIndexOfCountry) &&
              _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfPostalCode) &&
              _stmt.isNull(_columnIndexOfLine1) &&
              _stmt.isNull(_columnIndexOfLine2)) {
            _tmpAddress = null
          } else {
            val _tmpCountry: String?
            if (_stmt.isNull(_columnIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _stmt.getText(_columnIndexOfCountry)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpPostalCode: String?
            if (_stmt.isNull(_columnIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode)
            }
            val _tmpLine1: String?
            if (_stmt.isNull(_columnIndexOfLine1)) {
              _tmpLine1 = null
            } else {
              _tmpLine1 = _stmt.getText(_columnIndexOfLine1)
            }
            val _tmpLine2: String?
            if (_stmt.isNull(_columnIndexOfLine2)) {
              _tmpLine2 = null
            } else {
              _tmpLine2 = _stmt.getText(_columnIndexOfLine2)
            }
            _tmpAddress = Address(_tmpCountry, _tmpCity, _tmpPostalCode, _tmpLine1, _tmpLine2)
          }
          _item = DbClub(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpName, _tmpLatitude, _tmpLongitude,
              _tmpAddress, _tmpIsHidden, _tmpIsDeleted, _tmpDescription, _tmpAddQrCodeEndLine)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Lets Room ask which type converters this DAO depends on.
   */
  public companion object {
    /**
     * Empty because every stored field maps to a plain integer, real or text column, with booleans
     * and the Address parts converted inline in bind and in the read loops.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
