/*
 * Reads and writes the DbClasses table of a Room database that holds class schedules. Queries join
 * trainers, class types, rating summaries, clubs, favourites, bookings and tags as each one needs.
 * Writes run through performBlocking inside a write transaction. Each read wraps a prepared
 * statement in an RxJava Observable or Maybe that binds arguments, steps the rows into QuanoVio,
 * FullQuanoVio, String or Long values, and closes the statement. Instant arguments become text
 * through the shared RoomConverters instance, and a null text binds SQL NULL; queries taking an id
 * list build their SQL per call, so parameter positions depend on the list size.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import java.time.Instant
import kotlin.reflect.KClass
import io.reactivex.Observable
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders

/**
 * Implements DbClassesDao against the RoomDatabase passed in, and holds no state that changes
 * after construction. Every method builds its SQL, then hands a block to performBlocking or
 * RxRoom, and that block owns the prepared statement from prepare to close. Rows are read by
 * column position, not by name, so each read's indexes must stay in step with its SELECT list.
 */
@Suppress("unchecked_cast", "LocalVariableName", "MoveIfInConstructToPrimary")
class DbClassesDao_DB_Impl(
  __db: RoomDatabase
) : DbClassesDao {
  /**
   * Turns each Instant argument into the text that is compared with startDate or endDate. It is
   * created here rather than supplied from outside, which matches the empty requiredConverters
   * list in the companion. Its result may be null, and every caller checks for that before
   * binding.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * The database every statement in this class runs against. It is set once in init from the
   * constructor parameter of the same name, which this field shadows.
   */
  private val __db: RoomDatabase

  /**
   * Writes DbClasses entities for insertAll. It is built once in init and reused on every call,
   * and the connection is supplied per call.
   */
  private val __insertAdapterOfDbClasses: EntityInsertAdapter<DbClasses>

  init {
    // The this. prefix is required because the constructor parameter shadows the field.
    this.__db = __db
    // Only insertAll uses this adapter, so how rows are written on insert, including any conflict
    // handling, is decided inside DbClassesDaoDBImplClosure.
    this.__insertAdapterOfDbClasses = DbClassesDaoDBImplClosure()
  }

  /**
   * Inserts the whole list through the adapter on a writer connection inside one transaction,
   * blocking the caller until it finishes. The rows are committed together, and if inserting any
   * row throws, the transaction is not committed. An empty list runs the transaction with nothing
   * to write.
   */
  override fun insertAll(classes: List<DbClasses>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbClasses.insert(_connection, classes)
  }

  /**
   * Deletes every DbClasses row, soft-deleted or not, in one blocking write transaction, and
   * returns once the statement has run.
   */
  override fun clear() {
    val _sql: String = "DELETE FROM DbClasses"
    // The arguments are read-only false and in-transaction true, so the delete runs on a writer
    // connection and commits as one unit.
    return performBlocking(__db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so the Boolean that step returns is ignored; a single call runs
        // the whole statement.
        _statement.step()
      } finally {
        // Closing in finally releases the statement even when step throws, so a failing delete
        // does not leave a prepared statement open on the connection.
        _statement.close()
      }
    }
  }

  /**
   * Removes only rows whose isDeleted flag is 1, the same flag that every read in this class
   * excludes with isDeleted = 0. Rows with any other value stay.
   */
  override fun clearDeleted() {
    val _sql: String = "DELETE FROM DbClasses WHERE isDeleted = 1"
    return performBlocking(__db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Deletes classes whose endDate is at or before threshold. The comparison is done on text, so
   * threshold must use the same string form as the stored endDate values for the comparison to
   * follow time order.
   */
  override fun clearOutdated(threshold: String) {
    val _sql: String = "DELETE FROM DbClasses WHERE endDate <= ?"
    return performBlocking(__db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Unlike the Instant arguments of the reads, threshold is bound as given, without
        // RoomConverters. Because the test is <=, a row whose endDate equals threshold exactly is
        // deleted too.
        _statement.bindText(_argIndex, threshold)
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits every live class whose endDate falls inside [from, to], both ends inclusive, ordered by
   * start time and then by class type name, and emits again whenever a watched table changes. A
   * class is left out when its type is deleted or not flagged isAvailableInMobileApp, or when its
   * club is deleted or hidden. A missing or deleted trainer keeps the class but leaves the trainer
   * columns NULL.
   */
  override fun load(from: Instant, to: Instant): Observable<List<QuanoVio>> {
    // This column order is the layout the row loop reads: 0 id, 1 type name, 2 startDate, 3
    // endDate, 4 to 6 attendee count and limits, 7 isFavourite, 8 isReservationRequired, 9 to 11
    // trainer, 12 and 13 club, 14 clubZone. SQLite matches table names without regard to case, so
    // FROM dbClasses reads the DbClasses table.
    val _sql: String = "SELECT\n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
    // The true argument runs the query inside a transaction. The array names the tables whose
    // changes make Room re-run the block and emit a fresh list. A table added to the SQL must also
    // be added here, or changes to it will not trigger a new emission.
    return RxRoom.createObservable(__db, true, arrayOf("dbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null from the converter is bound as SQL NULL. BETWEEN with a NULL bound is never true,
        // so a null for either bound makes the query return an empty list rather than fail.
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        // Position 2 holds the upper bound; the two markers of BETWEEN are the only parameters in
        // this query.
        _argIndex = 2
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf()
        // Each step moves to the next row and returns false at the end. A query that matches
        // nothing leaves _result empty, and the Observable then emits an empty list rather than
        // nothing.
        while (_statement.step()) {
          val _tmpId: Long = _statement.getLong(0)
          val _tmpName: String = _statement.getText(1)
          val _tmpStartDate: String = _statement.getText(2)
          val _tmpEndDate: String = _statement.getText(3)
          // Counts are read as 64-bit integers and narrowed with toInt(), which keeps only the low
          // 32 bits.
          val _tmpAttendeesCount: Int = _statement.getLong(4).toInt()
          // attendeesLimit may be NULL in the table, and then it maps to null rather than 0.
          val _tmpAttendeesLimit: Int? = if (_statement.isNull(5)) null else _statement.getLong(5).toInt()
          val _tmpAttendeesStandbyLimit: Int = _statement.getLong(6).toInt()
          // Column 7 is the CASE result. It is 0 when no favourite row joined (NULL) or the joined
          // row has isDeleted 1, and 1 otherwise; for example, a favourite row with isDeleted 0
          // gives 1, which becomes true here.
          val _tmpIsFavourite: Boolean = _statement.getLong(7).toInt() != 0
          val _tmpIsReservationRequired: Boolean = _statement.getLong(8).toInt() != 0
          // Trainer columns 9 to 11 come from a LEFT JOIN. They are NULL whenever the class has no
          // trainer or its trainer row is deleted, and each then maps to null.
          val _tmpTrainerName: String? = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpTrainerId: Long? = if (_statement.isNull(10)) null else _statement.getLong(10)
          val _tmpTrainerPhotoUrl: String? = if (_statement.isNull(11)) null else _statement.getText(11)
          // Club columns are read without null checks because the inner JOIN on DbClub keeps only
          // rows that match a live, visible club.
          val _tmpClubId: Long = _statement.getLong(12)
          val _tmpClubName: String = _statement.getText(13)
          val _tmpClubZone: String? = if (_statement.isNull(14)) null else _statement.getText(14)
          // The arguments are positional and must match the order of QuanoVio's constructor
          // parameters; swapping two values of the same type would still compile.
          _result.add(QuanoVio(_tmpId, _tmpName, _tmpStartDate, _tmpEndDate, _tmpAttendeesCount,
              _tmpAttendeesLimit, _tmpAttendeesStandbyLimit, _tmpIsFavourite, _tmpIsReservationRequired,
              _tmpTrainerName, _tmpTrainerId, _tmpTrainerPhotoUrl, _tmpClubId, _tmpClubName, _tmpClubZone))
        }
        // This list is the block's result, which RxRoom emits. The finally clause below still
        // closes the statement after the value is produced.
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns the same rows and columns as load(from, to), narrowed to clubs whose id is in
   * clubsIds. The SQL is assembled per call because the IN list needs one placeholder per id. The
   * block captures the bound values, so every re-run after a table change reuses the same ids and
   * dates.
   */
  override fun loadFromClubs(
    from: Instant,
    to: Instant,
    clubsIds: List<Long>
  ): Observable<List<QuanoVio>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // This prefix ends at the opening of the IN list; the placeholders, the date range and the
    // ORDER BY are appended after it.
    _stringBuilder.append("SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    // Appends _inputSize placeholders separated by commas, so clubsIds of [4, 9, 12] yields IN
    // (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no row, so the
    // result is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // The date range follows the IN list in the SQL text, so its two placeholders take positions
    // _inputSize + 1 and _inputSize + 2.
    _stringBuilder.append("            AND endDate BETWEEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startDate ASC, DbClassesType.name ASC ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createObservable(__db, true, arrayOf("DbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Club ids fill the IN list first; the date range follows them.
        var _argIndex: Int = 1
        for (_item: Long in clubsIds) {
          _statement.bindLong(_argIndex, _item)
          _argIndex++
        }
        // With three club ids the loop fills positions 1 to 3, so from goes to position 4 here and
        // to goes to position 5 below. These offsets must change if the SQL order of the IN list
        // and BETWEEN changes.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf()
        while (_statement.step()) {
          val _tmpId: Long = _statement.getLong(0)
          val _tmpName: String = _statement.getText(1)
          val _tmpStartDate: String = _statement.getText(2)
          val _tmpEndDate: String = _statement.getText(3)
          val _tmpAttendeesCount: Int = _statement.getLong(4).toInt()
          val _tmpAttendeesLimit: Int? = if (_statement.isNull(5)) null else _statement.getLong(5).toInt()
          val _tmpAttendeesStandbyLimit: Int = _statement.getLong(6).toInt()
          val _tmpIsFavourite: Boolean = _statement.getLong(7).toInt() != 0
          val _tmpIsReservationRequired: Boolean = _statement.getLong(8).toInt() != 0
          val _tmpTrainerName: String? = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpTrainerId: Long? = if (_statement.isNull(10)) null else _statement.getLong(10)
          val _tmpTrainerPhotoUrl: String? = if (_statement.isNull(11)) null else _statement.getText(11)
          val _tmpClubId: Long = _statement.getLong(12)
          val _tmpClubName: String = _statement.getText(13)
          val _tmpClubZone: String? = if (_statement.isNull(14)) null else _statement.getText(14)
          _result.add(QuanoVio(_tmpId, _tmpName, _tmpStartDate, _tmpEndDate, _tmpAttendeesCount,
              _tmpAttendeesLimit, _tmpAttendeesStandbyLimit, _tmpIsFavourite, _tmpIsReservationRequired,
              _tmpTrainerName, _tmpTrainerId, _tmpTrainerPhotoUrl, _tmpClubId, _tmpClubName, _tmpClubZone))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns, once, the live classes in [from, to] whose id is in classesIds, with the same columns
   * and ordering as the other QuanoVio reads. Unlike the Observable reads, it does not watch
   * tables: the Maybe runs the query a single time per subscription.
   */
  override fun load(
    from: Instant,
    to: Instant,
    classesIds: List<Long>
  ): Maybe<List<QuanoVio>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Here the date range comes before the IN list, the reverse of the club queries. The two dates
    // therefore take positions 1 and 2, and the ids start at 3.
    _stringBuilder.append("SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n \n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND endDate BETWEEN ? AND ?\n            AND DbClasses.id IN (")
    val _inputSize: Int = classesIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        ")
    val _sql: String = _stringBuilder.toString()
    // Read-only true and in-transaction true. The block always returns a list, possibly empty, so
    // the Maybe emits that list rather than completing without a value.
    return RxRoom.createMaybe(__db, true, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        // For classesIds [5, 6, 8] the loop binds the ids to positions 3, 4 and 5. An empty list
        // binds nothing, and the IN () clause then matches no row.
        _argIndex = 3
        for (_item: Long in classesIds) {
          _statement.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<QuanoVio> = mutableListOf()
        while (_statement.step()) {
          val _tmpId: Long = _statement.getLong(0)
          val _tmpName: String = _statement.getText(1)
          val _tmpStartDate: String = _statement.getText(2)
          val _tmpEndDate: String = _statement.getText(3)
          val _tmpAttendeesCount: Int = _statement.getLong(4).toInt()
          val _tmpAttendeesLimit: Int? = if (_statement.isNull(5)) null else _statement.getLong(5).toInt()
          val _tmpAttendeesStandbyLimit: Int = _statement.getLong(6).toInt()
          val _tmpIsFavourite: Boolean = _statement.getLong(7).toInt() != 0
          val _tmpIsReservationRequired: Boolean = _statement.getLong(8).toInt() != 0
          val _tmpTrainerName: String? = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpTrainerId: Long? = if (_statement.isNull(10)) null else _statement.getLong(10)
          val _tmpTrainerPhotoUrl: String? = if (_statement.isNull(11)) null else _statement.getText(11)
          val _tmpClubId: Long = _statement.getLong(12)
          val _tmpClubName: String = _statement.getText(13)
          val _tmpClubZone: String? = if (_statement.isNull(14)) null else _statement.getText(14)
          _result.add(QuanoVio(_tmpId, _tmpName, _tmpStartDate, _tmpEndDate, _tmpAttendeesCount,
              _tmpAttendeesLimit, _tmpAttendeesStandbyLimit, _tmpIsFavourite, _tmpIsReservationRequired,
              _tmpTrainerName, _tmpTrainerId, _tmpTrainerPhotoUrl, _tmpClubId, _tmpClubName, _tmpClubZone))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits the startDate of each live class in [from, to] that has at least one active booking, in
   * the same order as the class lists. The inner JOIN on DbClassBooking means a class with two
   * active bookings contributes its startDate twice, so the list can hold repeats. Callers receive
   * raw start times, not distinct days.
   */
  override fun loadDaysWithBookedClasses(from: Instant, to: Instant):
      Observable<List<String>> {
    // A booking counts only when both its isDeleted and isCanceled are 0. The filter is on endDate
    // while startDate is returned, so a class that starts before from but ends inside the range
    // still yields its earlier start time.
    val _sql: String = "SELECT\n        startDate\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id \n            AND DbClassBooking.isDeleted = 0 \n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
    // The false argument runs this query without a transaction, unlike the QuanoVio and
    // FullQuanoVio reads. DbClassBooking is listed so that booking changes also re-emit.
    return RxRoom.createObservable(__db, false, arrayOf("dbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf()
        while (_statement.step()) {
          // Only column 0 is selected: the startDate text as stored, with no converter applied on
          // the way out.
          _result.add(_statement.getText(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns booked-class start times like loadDaysWithBookedClasses, limited to clubs whose id is
   * in clubsIds. An empty clubsIds yields an empty list.
   */
  override fun loadDaysWithBookedClassesFromClubs(
    from: Instant,
    to: Instant,
    clubsIds: List<Long>
  ): Observable<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Uses the same joins and booking filters as the unfiltered version and ends at the opening of
    // the IN list. The rest is appended below in the same order as loadFromClubs, so the parameter
    // positions use the same offsets.
    _stringBuilder.append("SELECT\n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id\n            AND DbClassBooking.isDeleted = 0\n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND endDate BETWEEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startDate ASC, DbClassesType.name ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Club ids fill the IN list first; the date range follows them.
        var _argIndex: Int = 1
        for (_item: Long in clubsIds) {
          _statement.bindLong(_argIndex, _item)
          _argIndex++
        }
        // With two club ids bound at positions 1 and 2, from goes to 3 here and to goes to 4
        // below.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf()
        while (_statement.step()) {
          _result.add(_statement.getText(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits the startDate of every live, visible class ending in [from, to], booked or not, in the
   * same order as the class lists. This query does not join DbClassBooking, so bookings neither
   * filter nor repeat its rows, and DbClassBooking is not among the watched tables.
   */
  override fun loadDaysWithClasses(from: Instant, to: Instant): Observable<List<String>> {
    val _sql: String = "SELECT\n        startDate\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
    return RxRoom.createObservable(__db, false, arrayOf("dbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf()
        while (_statement.step()) {
          _result.add(_statement.getText(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns start times of classes in the given clubs that end in [from, to]. Unlike
   * loadDaysWithClasses, it joins DbClassBooking, but with a LEFT JOIN: classes without active
   * bookings stay, and a class with several active bookings appears once per booking, so its
   * startDate can repeat. Because the join is present, booking changes also trigger a new
   * emission.
   */
  override fun loadDaysWithClassesFromClubs(
    from: Instant,
    to: Instant,
    clubsIds: List<Long>
  ): Observable<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The booking join here is LEFT, whereas loadDaysWithBookedClassesFromClubs uses an inner JOIN
    // in otherwise matching SQL. That one keyword separates all classes from booked ones.
    _stringBuilder.append("SELECT\n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id\n            AND DbClassBooking.isDeleted = 0\n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND endDate BETWEEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startDate ASC, DbClassesType.name ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Club ids fill the IN list first; the date range follows them.
        var _argIndex: Int = 1
        for (_item: Long in clubsIds) {
          _statement.bindLong(_argIndex, _item)
          _argIndex++
        }
        // With clubsIds [3], the single id takes position 1, from takes position 2 here, and to
        // takes position 3 below.
        _argIndex = 1 + _inputSize
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf()
        while (_statement.step()) {
          _result.add(_statement.getText(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits, for one company, every live class that has not ended by currentTime and has at least
   * one non-deleted booking, with full trainer, club, type and rating details. Rows are ordered by
   * start time and then by type name. A class already running at currentTime is included, since
   * only endDate is compared.
   */
  override fun loadUpcoming(currentTime: Instant, companyId: Long):
      Observable<List<FullQuanoVio>> {
    // rating and ratingsCount prefer the per-club summary and fall back to the company-wide
    // summary, whose clubId IS NULL. A class with a club rating of 4.5 shows 4.5; one with only a
    // company rating of 3.9 shows 3.9. The booking test uses EXISTS rather than a join, so the
    // number of bookings does not multiply rows, and the subquery checks isDeleted only.
    val _sql: String = "SELECT \n         \n     DbClasses.id,\n     startDate,\n     endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.position as trainerPosition,\n     DbTrainer.description as trainerDescription,\n     DbClub.id as clubId,\n     CASE \n        WHEN clubSummary.rating IS NULL THEN companySummary.rating\n        ELSE clubSummary.rating\n     END as rating,\n     CASE\n        WHEN clubSummary.ratingsCount IS NULL THEN companySummary.ratingsCount\n        ELSE clubSummary.ratingsCount\n     END as ratingsCount,\n     DbClub.name as clubName,\n     DbClassesType.name,\n     DbClassesType.description,\n     DbClassesType.photoUrl,\n     DbClassesType.id as classTypeId,\n     DbClasses.isReservationRequired as isReservationRequired,\n     DbClasses.clubZone,\n     DbTrainer.id as trainerId,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0\n            AND DbClub.companyId = ?\n            AND endDate >= ?\n            AND EXISTS\n            (SELECT id FROM DbClassBooking\n                WHERE DbClassBooking.isDeleted = 0\n                AND DbClassBooking.classesId = DbClasses.id)\n        ORDER BY startDate ASC, DbClassesType.name ASC\n        "
    return RxRoom.createObservable(__db, true, arrayOf("dbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType", "DbClassBooking")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // companyId is the first marker in the SQL text (DbClub.companyId) and currentTime the
        // second (endDate >= ?), so the bind order follows the WHERE clause, not the method's
        // parameter order.
        _statement.bindLong(_argIndex, companyId)
        _argIndex = 2
        // A null converter result binds NULL. endDate >= NULL is never true, so the list would
        // then be empty.
        val _tmp: String? = __roomConverters.instantToString(currentTime)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        // Column indexes follow this query's SELECT list from 0 to 21, a different layout from
        // QuanoVio.
        val _result: MutableList<FullQuanoVio> = mutableListOf()
        while (_statement.step()) {
          val _tmpId: Long = _statement.getLong(0)
          val _tmpStartDate: String = _statement.getText(1)
          val _tmpEndDate: String = _statement.getText(2)
          val _tmpAttendeesCount: Int = _statement.getLong(3).toInt()
          val _tmpAttendeesLimit: Int? = if (_statement.isNull(4)) null else _statement.getLong(4).toInt()
          val _tmpAttendeesStandbyLimit: Int = _statement.getLong(5).toInt()
          val _tmpTrainerPhotoUrl: String? = if (_statement.isNull(6)) null else _statement.getText(6)
          val _tmpTrainerName: String? = if (_statement.isNull(7)) null else _statement.getText(7)
          val _tmpTrainerPosition: String? = if (_statement.isNull(8)) null else _statement.getText(8)
          val _tmpTrainerDescription: String? = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpClubId: Long = _statement.getLong(10)
          // Column 11 holds the club rating, or the company rating when no club summary joined;
          // both come from the CASE in the SELECT list.
          val _tmpRating: Double = _statement.getDouble(11)
          val _tmpRatingsCount: Int = _statement.getLong(12).toInt()
          val _tmpClubName: String = _statement.getText(13)
          val _tmpName: String = _statement.getText(14)
          val _tmpDescription: String? = if (_statement.isNull(15)) null else _statement.getText(15)
          val _tmpPhotoUrl: String? = if (_statement.isNull(16)) null else _statement.getText(16)
          val _tmpClassTypeId: Long = _statement.getLong(17)
          val _tmpIsReservationRequired: Boolean = _statement.getLong(18).toInt() != 0
          val _tmpClubZone: String? = if (_statement.isNull(19)) null else _statement.getText(19)
          val _tmpTrainerId: Long? = if (_statement.isNull(20)) null else _statement.getLong(20)
          val _tmpIsFavourite: Boolean = _statement.getLong(21).toInt() != 0
          // Values are passed in column order 0 to 21. A column inserted in the middle of the
          // SELECT shifts every later index, both in this loop and in the identical loop in
          // load(classId).
          _result.add(FullQuanoVio(_tmpId, _tmpStartDate, _tmpEndDate, _tmpAttendeesCount,
              _tmpAttendeesLimit, _tmpAttendeesStandbyLimit, _tmpTrainerPhotoUrl, _tmpTrainerName,
              _tmpTrainerPosition, _tmpTrainerDescription, _tmpClubId, _tmpRating, _tmpRatingsCount,
              _tmpClubName, _tmpName, _tmpDescription, _tmpPhotoUrl, _tmpClassTypeId,
              _tmpIsReservationRequired, _tmpClubZone, _tmpTrainerId, _tmpIsFavourite))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits live classes of one club that end in [from, to] and whose class type carries the tag
   * classesTagId, with the QuanoVio columns and ordering. DbClassesTypeTag and DbClassesTag are
   * among the watched tables, so tag changes also re-emit.
   */
  override fun load(from: Instant, to: Instant, classesTagId: Long, clubId: Long):
      Observable<List<QuanoVio>> {
    // DbClassesTypeTag is LEFT joined, but the inner JOIN that follows on DbClassesTag.id =
    // DbClassesTypeTag.tagId drops any row where no live tag link joined, since a NULL tagId
    // matches nothing. Together with DbClassesTag.id = ?, this leaves only classes whose type is
    // linked to that tag.
    val _sql: String = "SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
    return RxRoom.createObservable(__db, true, arrayOf("DbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub",
        "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound in SQL text order: tag id at 1, club id at 2, then the two dates at
        // 3 and 4. Reordering the method's arguments would not change these positions.
        _statement.bindLong(_argIndex, classesTagId)
        _argIndex = 2
        _statement.bindLong(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf()
        while (_statement.step()) {
          val _tmpId: Long = _statement.getLong(0)
          val _tmpName: String = _statement.getText(1)
          val _tmpStartDate: String = _statement.getText(2)
          val _tmpEndDate: String = _statement.getText(3)
          val _tmpAttendeesCount: Int = _statement.getLong(4).toInt()
          val _tmpAttendeesLimit: Int? = if (_statement.isNull(5)) null else _statement.getLong(5).toInt()
          val _tmpAttendeesStandbyLimit: Int = _statement.getLong(6).toInt()
          val _tmpIsFavourite: Boolean = _statement.getLong(7).toInt() != 0
          val _tmpIsReservationRequired: Boolean = _statement.getLong(8).toInt() != 0
          val _tmpTrainerName: String? = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpTrainerId: Long? = if (_statement.isNull(10)) null else _statement.getLong(10)
          val _tmpTrainerPhotoUrl: String? = if (_statement.isNull(11)) null else _statement.getText(11)
          val _tmpClubId: Long = _statement.getLong(12)
          val _tmpClubName: String = _statement.getText(13)
          val _tmpClubZone: String? = if (_statement.isNull(14)) null else _statement.getText(14)
          _result.add(QuanoVio(_tmpId, _tmpName, _tmpStartDate, _tmpEndDate, _tmpAttendeesCount,
              _tmpAttendeesLimit, _tmpAttendeesStandbyLimit, _tmpIsFavourite, _tmpIsReservationRequired,
              _tmpTrainerName, _tmpTrainerId, _tmpTrainerPhotoUrl, _tmpClubId, _tmpClubName, _tmpClubZone))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns start times of booked classes for one club and tag in [from, to]. It combines the tag
   * and club filters of load(from, to, classesTagId, clubId) with the inner booking join of
   * loadDaysWithBookedClasses, so a class with several active bookings repeats its startDate.
   */
  override fun loadDaysWithBookedClasses(
    from: Instant,
    to: Instant,
    classesTagId: Long,
    clubId: Long
  ): Observable<List<String>> {
    val _sql: String = "SELECT \n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id \n            AND DbClassBooking.isDeleted = 0 \n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
    return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub",
        "DbClassBooking", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Uses the same positions as the tag-and-club class load: tag 1, club 2, from 3, to 4.
        _statement.bindLong(_argIndex, classesTagId)
        _argIndex = 2
        _statement.bindLong(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf()
        while (_statement.step()) {
          _result.add(_statement.getText(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns start times of every class for one club and tag that ends in [from, to], booked or
   * not. There is no booking join, so DbClassBooking is not watched and booking changes do not
   * re-emit this list.
   */
  override fun loadDaysWithClasses(
    from: Instant,
    to: Instant,
    classesTagId: Long,
    clubId: Long
  ): Observable<List<String>> {
    val _sql: String = "SELECT \n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
    return RxRoom.createObservable(__db, false, arrayOf("DbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub",
        "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, classesTagId)
        _argIndex = 2
        _statement.bindLong(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = __roomConverters.instantToString(from)
        if (_tmp== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = __roomConverters.instantToString(to)
        if (_tmp_1== null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf()
        while (_statement.step()) {
          _result.add(_statement.getText(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Returns the largest timestamp stored for companyId as a one-shot Maybe, read-only and outside
   * a transaction.
   */
  override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
    // MAX over no matching rows still returns one row, holding NULL, rather than no row at all.
    val _sql: String = "SELECT MAX(timestamp) FROM DbClasses WHERE companyId = ?"
    return RxRoom.createMaybe(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, companyId)
        // step() is true for that single row. A NULL value maps to null, which makes the Maybe
        // complete without emitting, so a company with no classes gives an empty Maybe rather than
        // 0.
        val _result: Long? = if (_statement.step() && !_statement.isNull(0)) _statement.getLong(0) else null
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits the full details of the class with id classId as a list, re-running whenever a watched
   * table changes. The list is empty when the class is soft-deleted, its type is deleted or not
   * available in the mobile app, or its club is deleted or hidden. There is no date filter, so
   * past classes are returned too.
   */
  override fun load(classId: Long): Observable<List<FullQuanoVio>> {
    // Uses the same SELECT list and joins as loadUpcoming, without the company, date and booking
    // conditions and without ORDER BY, so the row loop below reads identical indexes 0 to 21.
    val _sql: String =
        "\n        SELECT\n         \n     DbClasses.id,\n     startDate,\n     endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.position as trainerPosition,\n     DbTrainer.description as trainerDescription,\n     DbClub.id as clubId,\n     CASE \n        WHEN clubSummary.rating IS NULL THEN companySummary.rating\n        ELSE clubSummary.rating\n     END as rating,\n     CASE\n        WHEN clubSummary.ratingsCount IS NULL THEN companySummary.ratingsCount\n        ELSE clubSummary.ratingsCount\n     END as ratingsCount,\n     DbClub.name as clubName,\n     DbClassesType.name,\n     DbClassesType.description,\n     DbClassesType.photoUrl,\n     DbClassesType.id as classTypeId,\n     DbClasses.isReservationRequired as isReservationRequired,\n     DbClasses.clubZone,\n     DbTrainer.id as trainerId,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0\n            AND DbClasses.id = ?\n    "
    // Unlike loadUpcoming, this runs without a transaction. DbClassBooking is not watched, since
    // this query does not read it.
    return RxRoom.createObservable(__db, false, arrayOf("dbClasses", "DbTrainer", "DbClassesType",
        "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, classId)
        val _result: MutableList<FullQuanoVio> = mutableListOf()
        while (_statement.step()) {
          val _tmpId: Long = _statement.getLong(0)
          val _tmpStartDate: String = _statement.getText(1)
          val _tmpEndDate: String = _statement.getText(2)
          val _tmpAttendeesCount: Int = _statement.getLong(3).toInt()
          val _tmpAttendeesLimit: Int? = if (_statement.isNull(4)) null else _statement.getLong(4).toInt()
          val _tmpAttendeesStandbyLimit: Int = _statement.getLong(5).toInt()
          val _tmpTrainerPhotoUrl: String? = if (_statement.isNull(6)) null else _statement.getText(6)
          val _tmpTrainerName: String? = if (_statement.isNull(7)) null else _statement.getText(7)
          val _tmpTrainerPosition: String? = if (_statement.isNull(8)) null else _statement.getText(8)
          val _tmpTrainerDescription: String? = if (_statement.isNull(9)) null else _statement.getText(9)
          val _tmpClubId: Long = _statement.getLong(10)
          val _tmpRating: Double = _statement.getDouble(11)
          val _tmpRatingsCount: Int = _statement.getLong(12).toInt()
          val _tmpClubName: String = _statement.getText(13)
          val _tmpName: String = _statement.getText(14)
          val _tmpDescription: String? = if (_statement.isNull(15)) null else _statement.getText(15)
          val _tmpPhotoUrl: String? = if (_statement.isNull(16)) null else _statement.getText(16)
          val _tmpClassTypeId: Long = _statement.getLong(17)
          val _tmpIsReservationRequired: Boolean = _statement.getLong(18).toInt() != 0
          val _tmpClubZone: String? = if (_statement.isNull(19)) null else _statement.getText(19)
          val _tmpTrainerId: Long? = if (_statement.isNull(20)) null else _statement.getLong(20)
          val _tmpIsFavourite: Boolean = _statement.getLong(21).toInt() != 0
          _result.add(FullQuanoVio(_tmpId, _tmpStartDate, _tmpEndDate, _tmpAttendeesCount,
              _tmpAttendeesLimit, _tmpAttendeesStandbyLimit, _tmpTrainerPhotoUrl, _tmpTrainerName,
              _tmpTrainerPosition, _tmpTrainerDescription, _tmpClubId, _tmpRating, _tmpRatingsCount,
              _tmpClubName, _tmpName, _tmpDescription, _tmpPhotoUrl, _tmpClassTypeId,
              _tmpIsReservationRequired, _tmpClubZone, _tmpTrainerId, _tmpIsFavourite))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  companion object {
    /**
     * Empty, matching __roomConverters being constructed inside this class rather than supplied
     * from outside.
     */
    val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
