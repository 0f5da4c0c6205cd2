/*
 * Reads and writes the local DbClasses table and its joined lookup tables through SQLite
 * connections handed out by a RoomDatabase. Write methods run their statement through
 * performBlocking inside a write transaction and block the caller until it finishes. Read methods
 * wrap a private companion helper in an RxJava Observable or Maybe; Observables run the query
 * again whenever one of the listed tables changes. Each helper prepares one statement, binds its
 * arguments in placeholder order, reads result columns by position into QuanoVio, FullQuanoVio or
 * String values, and closes the statement in a finally block. Instants become bound text through
 * the shared RoomConverters instance.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.db.RoomConverters
import java.time.Instant
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Implements DbClassesDao over one RoomDatabase. Its only state is the database, one converter
 * instance and one insert adapter, all set at construction and never reassigned. The companion
 * helpers receive this instance as _dao so they can reach the converter and the adapter.
 */
class DbClassesDao_NewDB_Impl(
  __db: RoomDatabase
) : DbClassesDao {
  /**
   * The database that every public method passes to performBlocking or RxRoom. It is assigned once
   * in init, so it must be set before any query or write runs.
   */
  private val __db: RoomDatabase

  /**
   * Shared by every helper that binds an Instant. Those helpers call instantToString and bind NULL
   * when it returns null, so the SQL text comparisons on endDate depend on the text this converter
   * produces.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  /**
   * Used only by insertAllTask. It writes a whole list of DbClasses rows on the connection it is
   * given, so it does not open a transaction of its own; insertAll supplies the transaction.
   */
  private val __insertAdapterOfDbClasses: EntityInsertAdapter<DbClasses>
  /**
   * Sets both fields before any method can use them. The adapter is created once and reused for
   * every insertAll call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDbClasses = DbClassesDaoNewDBImplClosure()
  }

  /**
   * Runs insertAllTask on a writable connection inside a transaction (read-only false, transaction
   * true) and blocks until the whole list is written. If the adapter throws partway through, the
   * transaction is not committed, so the list is stored completely or not at all. An empty list
   * runs the transaction with nothing to insert.
   */
  public override fun insertAll(classes: List<DbClasses>): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    DbClassesDao_NewDB_Impl.insertAllTask(this@DbClassesDao_NewDB_Impl, classes, _connection)
  }

  /**
   * Emits the classes of one club that carry one tag and whose endDate lies between from and to,
   * both ends included. The list is emitted again whenever any of the eight listed tables changes,
   * so it tracks inserts, clears and favourite changes without being polled.
   */
  public override fun load(from: Instant, to: Instant, classesTagId: Long, clubId: Long): Observable<List<QuanoVio>> {
    // The table array must name every table the SQL reads; a table left out would change without
    // triggering a new emission. The query runs inside a transaction (second argument true).
    val _observable: Observable<List<QuanoVio>> = RxRoom.createObservable(__db, true, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadByTagAndClubQuery(classesTagId, clubId, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  /**
   * Emits the detailed row for one class id as a list. The list is empty when the id is missing,
   * the class is marked deleted, its club is deleted or hidden, or its type is deleted or not
   * available in the mobile app. The query runs without a transaction (second argument false).
   */
  public override fun load(classId: Long): Observable<List<FullQuanoVio>> {
    val _observable: Observable<List<FullQuanoVio>> = RxRoom.createObservable(__db, false, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDetailsByIdQuery(classId, _connection)
    }
    return _observable
  }

  /**
   * Returns a Maybe with the classes whose ids are in classesIds and whose endDate lies between
   * from and to. Unlike the other loads this runs once and does not watch tables. The SQL text
   * depends on the number of ids, so it is built here on each call and not kept as a constant.
   */
  public override fun load(
    from: Instant,
    to: Instant,
    classesIds: List<Long>,
  ): Maybe<List<QuanoVio>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns come out in a fixed order that loadByIdsQuery reads by index: 0 id, 1 type name, 2
    // and 3 dates, 4 to 6 attendance values, 7 isFavourite, 8 isReservationRequired, 9 to 11
    // trainer, 12 and 13 club, 14 clubZone. isFavourite is 0 when there is no favourite row or the
    // row has isDeleted 1; for example, a favourite row with isDeleted 0 gives 1. Reordering the
    // SELECT list means changing the reader too.
    _stringBuilder.append("SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n \n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND endDate BETWEEN ? AND ?\n            AND DbClasses.id IN (")
    val _inputSize: Int = classesIds.size
    // Appends one placeholder per id, comma separated; with three ids the clause becomes IN
    // (?,?,?). With no ids the list is empty, and SQLite treats an empty IN list as matching no
    // rows, so the result is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startDate ASC, DbClassesType.name ASC ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    // The placeholder count is fixed at this point. Later binding walks classesIds itself, so the
    // list must still hold this many ids when the Maybe runs.
    val _sql: String = _stringBuilder.toString()
    val _block: (SQLiteConnection) -> List<QuanoVio> = { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadByIdsQuery(_sql, this@DbClassesDao_NewDB_Impl, from, to, classesIds, _connection)
    }
    // Read-only and inside a transaction. The helper always returns a list and never null, so the
    // Maybe emits a list, which may be empty, and does not complete empty.
    return RxRoom.createMaybe(__db, true, true, _block)
  }

  public override
      /**
       * Emits every visible class with endDate between from and to, ordered by start date and then
       * by class type name. It is not filtered by club, tag or company, and it emits again
       * whenever one of the six listed tables changes.
       */
      fun load(from: Instant, to: Instant): Observable<List<QuanoVio>> {
    val _observable: Observable<List<QuanoVio>> = RxRoom.createObservable(__db, true, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadRangeQuery(this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      /**
       * Reads the largest timestamp stored for one company in a read-only call without a
       * transaction. When the helper returns null the Maybe completes without a value; that
       * happens when the company has no rows or none has a timestamp.
       */
      fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
          return RxRoom.createMaybe(__db, true, false) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadMaxTimestampQuery(companyId, _connection)
    }
      }

  /**
   * Emits the detailed rows of classes for one company that have not yet ended at currentTime and
   * that have at least one non-deleted booking. DbClassBooking is in the table list because the
   * EXISTS clause reads it, so adding or deleting a booking changes the emitted list.
   */
  public override fun loadUpcoming(currentTime: Instant,
      companyId: Long): Observable<List<FullQuanoVio>> {
    val _observable: Observable<List<FullQuanoVio>> = RxRoom.createObservable(__db, true, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType", "DbClassBooking")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadUpcomingQuery(companyId, this@DbClassesDao_NewDB_Impl, currentTime, _connection)
    }
    return _observable
  }

  public override
      /**
       * Emits only the startDate text of each visible class in the range, one string per result
       * row, ordered like the full listing. A caller that needs distinct days has to reduce the
       * list itself, because the SQL has no DISTINCT or GROUP BY.
       */
      fun loadDaysWithClasses(from: Instant, to: Instant): Observable<List<String>> {
    val _observable: Observable<List<String>> = RxRoom.createObservable(__db, false, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDaysWithClassesQuery(this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      /**
       * Same start-date listing narrowed to one tag and one club. The two tag tables are watched
       * in addition to the ones in the unfiltered variant, because their rows decide which classes
       * pass the tag filter.
       */
      fun loadDaysWithClasses(from: Instant, to: Instant, classesTagId: Long,
      clubId: Long): Observable<List<String>> {
    val _observable: Observable<List<String>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDaysWithClassesByTagQuery(classesTagId, clubId, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      /**
       * Start dates of visible classes in the range that have a booking with isDeleted 0 and
       * isCanceled 0. The booking join is an inner join, so classes without such a booking produce
       * no row.
       */
      fun loadDaysWithBookedClasses(from: Instant, to: Instant): Observable<List<String>> {
    val _observable: Observable<List<String>> = RxRoom.createObservable(__db, false, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesQuery(this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  /**
   * Combines the booked filter with the tag and club filters. The helper binds four values in this
   * order: tag id, club id, from, to.
   */
  public override fun loadDaysWithBookedClasses(
    from: Instant,
    to: Instant,
    classesTagId: Long,
    clubId: Long,
  ): Observable<List<String>> {
    val _observable: Observable<List<String>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesByTagQuery(classesTagId, clubId, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      /**
       * Emits visible classes in the range whose club id is in clubsIds. The SQL is built once
       * here and reused each time the Observable re-runs, so the placeholder count stays equal to
       * the list size at call time.
       */
      fun loadFromClubs(from: Instant, to: Instant,
      clubsIds: List<Long>): Observable<List<QuanoVio>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Here the IN list comes before BETWEEN, the opposite of the by-ids query. That is why
    // loadFromClubsQuery binds the club ids first and the two instants last.
    _stringBuilder.append("SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND endDate BETWEEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startDate ASC, DbClassesType.name ASC ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // _inputSize is passed along so the helper can place the instants right after the club ids
    // without counting them again.
    val _observable: Observable<List<QuanoVio>> = RxRoom.createObservable(__db, true, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadFromClubsQuery(_sql, clubsIds, _inputSize, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      /**
       * Start dates for classes in the given clubs and date range. The column list has a single
       * entry, so the helper reads only index 0.
       */
      fun loadDaysWithClassesFromClubs(from: Instant, to: Instant,
      clubsIds: List<Long>): Observable<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // This variant also left-joins DbClassBooking, which keeps classes without a booking, and it
    // therefore watches that table as well. The booked variant below differs only by using an
    // inner join there.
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
    val _observable: Observable<List<String>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDaysWithClassesFromClubsQuery(_sql, clubsIds, _inputSize, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      /**
       * Start dates for classes in the given clubs and range that have a non-deleted,
       * non-cancelled booking. It uses the same bind layout as loadDaysWithClassesFromClubs: ids
       * first, then from and to.
       */
      fun loadDaysWithBookedClassesFromClubs(from: Instant, to: Instant,
      clubsIds: List<Long>): Observable<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // JOIN DbClassBooking without LEFT drops every class that has no matching booking; this single
    // word is what separates the booked days from all days.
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
    val _observable: Observable<List<String>> = RxRoom.createObservable(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: SQLiteConnection ->
      DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesFromClubsQuery(_sql, clubsIds, _inputSize, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  /**
   * Deletes every class whose endDate text is at or before threshold, whatever its isDeleted flag.
   * The comparison is on text, so threshold must use the same format as the stored endDate values
   * for older dates to sort first.
   */
  public override fun clearOutdated(threshold: String): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    DbClassesDao_NewDB_Impl.clearOutdatedStatement(threshold, _connection)
  }

  /**
   * Removes rows already marked deleted (isDeleted = 1). Rows with isDeleted 0 stay.
   */
  public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    DbClassesDao_NewDB_Impl.clearDeletedStatement(_connection)
  }

  /**
   * Empties DbClasses entirely in one write transaction. Other tables are not touched.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    DbClassesDao_NewDB_Impl.clearAllStatement(_connection)
  }

  /**
   * Holds the statement helpers. Each takes the open SQLiteConnection from the caller and never
   * opens one itself, so the transaction and thread rules come from performBlocking or RxRoom in
   * the public methods.
   */
  public companion object {
    /**
     * Hands the whole list to the instance's insert adapter on the connection provided by
     * insertAll's transaction.
     */
    private inline fun insertAllTask(_dao: DbClassesDao_NewDB_Impl, classes: List<DbClasses>,
        _connection: SQLiteConnection) {
      val _stmt = _dao.__insertAdapterOfDbClasses
      _stmt.insert(_connection, classes)
    }

    /**
     * Prepares, runs once and closes the delete statement. The finally block closes the statement
     * even if step throws.
     */
    private inline fun clearDeletedStatement(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbClasses WHERE isDeleted = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step call runs it to completion and its return value is
        // not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same prepare, step, close pattern as clearDeletedStatement, with no WHERE clause, so every
     * row of DbClasses is deleted.
     */
    private inline fun clearAllStatement(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbClasses"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Runs the tag and club listing and maps each row to a QuanoVio. The caller's Observable
     * invokes it on each emission, and each call prepares a fresh statement.
     */
    private inline fun loadByTagAndClubQuery(
      classesTagId: Long,
      clubId: Long,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: SQLiteConnection,
    ): List<QuanoVio> {
      // The tag filter needs both tag tables: DbClassesTypeTag links a class type to tags, and the
      // inner JOIN on DbClassesTag then drops types with no tag link. Placeholders appear in this
      // order: tag id, club id, from, to. endDate BETWEEN includes both bounds.
      val _sql: String = "SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are 1-based and follow the order of the ? marks in the SQL; swapping two bind
        // calls would silently filter on the wrong values.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, classesTagId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, clubId)
        _argIndex = 3
        // A null from the converter becomes SQL NULL, and BETWEEN with a NULL bound is never true,
        // so no rows would come back.
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Rows are added in the ORDER BY order: start date first, then class type name for classes
        // starting at the same time.
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        // step returns true while a row is available and false after the last one. If there are no
        // rows the loop does not run and an empty list is returned.
        while (_stmt.step()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(3)
          val _tmpAttendeesCount: Int
          // SQLite integers are read as Long and narrowed to Int; counts above Int range would
          // wrap.
          _tmpAttendeesCount = _stmt.getLong(4).toInt()
          // The attendee limit may be NULL in the row, so it is checked first and kept as a Kotlin
          // null; the standby limit below is read without that check.
          val _tmpAttendeesLimit: Int?
          if (_stmt.isNull(5)) {
            _tmpAttendeesLimit = null
          } else {
            _tmpAttendeesLimit = _stmt.getLong(5).toInt()
          }
          val _tmpAttendeesStandbyLimit: Int
          _tmpAttendeesStandbyLimit = _stmt.getLong(6).toInt()
          val _tmpIsFavourite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(7).toInt()
          // Integer flags become booleans: 0 is false and any other value is true. The CASE in the
          // SQL makes column 7 either 0 or 1.
          _tmpIsFavourite = _tmp_2 != 0
          val _tmpIsReservationRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(8).toInt()
          _tmpIsReservationRequired = _tmp_3 != 0
          // Trainer columns come from a LEFT JOIN. A class with no trainer, or whose trainer is
          // deleted, gets NULL in columns 9 to 11, and those become Kotlin nulls.
          val _tmpTrainerName: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.getText(9)
          }
          val _tmpTrainerId: Long?
          if (_stmt.isNull(10)) {
            _tmpTrainerId = null
          } else {
            _tmpTrainerId = _stmt.getLong(10)
          }
          val _tmpTrainerPhotoUrl: String?
          if (_stmt.isNull(11)) {
            _tmpTrainerPhotoUrl = null
          } else {
            _tmpTrainerPhotoUrl = _stmt.getText(11)
          }
          // The club columns come from an inner JOIN, so every returned row has them, and they are
          // read without a null check.
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.getText(14)
          }
          // Arguments are positional and follow the QuanoVio constructor order, which differs from
          // the column order: for example column 7 isFavourite goes in as the eighth argument.
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Loads the detailed FullQuanoVio fields for one class id. The single bound value is the id at
     * index 1.
     */
    private inline fun loadDetailsByIdQuery(classId: Long,
        _connection: SQLiteConnection): List<FullQuanoVio> {
      // Rating and ratingsCount prefer the club-level summary and fall back to the company-level
      // one (the summary row with clubId NULL). Example: clubSummary.rating NULL and
      // companySummary.rating 4.5 gives 4.5; if the club summary has 3.0, it gives 3.0 whatever
      // the company value is.
      val _sql: String =
          "\n        SELECT\n         \n     DbClasses.id,\n     startDate,\n     endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.position as trainerPosition,\n     DbTrainer.description as trainerDescription,\n     DbClub.id as clubId,\n     CASE \n        WHEN clubSummary.rating IS NULL THEN companySummary.rating\n        ELSE clubSummary.rating\n     END as rating,\n     CASE\n        WHEN clubSummary.ratingsCount IS NULL THEN companySummary.ratingsCount\n        ELSE clubSummary.ratingsCount\n     END as ratingsCount,\n     DbClub.name as clubName,\n     DbClassesType.name,\n     DbClassesType.description,\n     DbClassesType.photoUrl,\n     DbClassesType.id as classTypeId,\n     DbClasses.isReservationRequired as isReservationRequired,\n     DbClasses.clubZone,\n     DbTrainer.id as trainerId,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0\n            AND DbClasses.id = ?\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only one placeholder, the class id, so binding ends here.
        _stmt.bindLong(_argIndex, classId)
        val _result: MutableList<FullQuanoVio> = mutableListOf<FullQuanoVio>()
        while (_stmt.step()) {
          val _item: FullQuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(1)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(2)
          val _tmpAttendeesCount: Int
          _tmpAttendeesCount = _stmt.getLong(3).toInt()
          val _tmpAttendeesLimit: Int?
          if (_stmt.isNull(4)) {
            _tmpAttendeesLimit = null
          } else {
            _tmpAttendeesLimit = _stmt.getLong(4).toInt()
          }
          val _tmpAttendeesStandbyLimit: Int
          _tmpAttendeesStandbyLimit = _stmt.getLong(5).toInt()
          val _tmpTrainerImage: String?
          if (_stmt.isNull(6)) {
            _tmpTrainerImage = null
          } else {
            _tmpTrainerImage = _stmt.getText(6)
          }
          val _tmpTrainerName: String?
          if (_stmt.isNull(7)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.getText(7)
          }
          val _tmpTrainerPosition: String?
          if (_stmt.isNull(8)) {
            _tmpTrainerPosition = null
          } else {
            _tmpTrainerPosition = _stmt.getText(8)
          }
          val _tmpTrainerDescription: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerDescription = null
          } else {
            _tmpTrainerDescription = _stmt.getText(9)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(10)
          // Rating and ratings count are read with getDouble and getLong without an isNull check,
          // so a row where both summaries are missing is not mapped to a Kotlin null.
          val _tmpClubRating: Double
          _tmpClubRating = _stmt.getDouble(11)
          val _tmpClubRatingsCount: Int
          _tmpClubRatingsCount = _stmt.getLong(12).toInt()
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(13)
          val _tmpClassesType: String
          _tmpClassesType = _stmt.getText(14)
          val _tmpClassesTypeDescription: String?
          if (_stmt.isNull(15)) {
            _tmpClassesTypeDescription = null
          } else {
            _tmpClassesTypeDescription = _stmt.getText(15)
          }
          // Index 16 holds DbClassesType.photoUrl and index 17 the class type id; the local names
          // follow the constructor parameters, not the source columns.
          val _tmpClubImage: String?
          if (_stmt.isNull(16)) {
            _tmpClubImage = null
          } else {
            _tmpClubImage = _stmt.getText(16)
          }
          val _tmpClassTypeId: Long
          _tmpClassTypeId = _stmt.getLong(17)
          val _tmpIsReservationRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(18).toInt()
          _tmpIsReservationRequired = _tmp != 0
          val _tmpClubZone: String?
          if (_stmt.isNull(19)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.getText(19)
          }
          val _tmpTrainerId: Long?
          if (_stmt.isNull(20)) {
            _tmpTrainerId = null
          } else {
            _tmpTrainerId = _stmt.getLong(20)
          }
          val _tmpIsFavourite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(21).toInt()
          _tmpIsFavourite = _tmp_1 != 0
          // Twenty-two positional arguments, matching columns 0 to 21 in order, so any SELECT
          // change has to be mirrored here.
          _item = FullQuanoVio(_tmpId,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpTrainerImage,_tmpTrainerName,_tmpTrainerPosition,_tmpTrainerDescription,_tmpClubId,_tmpClubRating,_tmpClubRatingsCount,_tmpClubName,_tmpClassesType,_tmpClassesTypeDescription,_tmpClubImage,_tmpClassTypeId,_tmpIsReservationRequired,_tmpClubZone,_tmpTrainerId,_tmpIsFavourite)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Unfiltered range listing. It binds only from and to and maps rows exactly like
     * loadByTagAndClubQuery, because the SELECT lists match.
     */
    private inline fun loadRangeQuery(_dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant,
        _connection: SQLiteConnection): List<QuanoVio> {
      // The same joins as the by-ids query with no id, tag or club filter. Classes in hidden or
      // deleted clubs and in deleted or unavailable types are still left out by the inner joins.
      val _sql: String = "SELECT\n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.step()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(3)
          val _tmpAttendeesCount: Int
          _tmpAttendeesCount = _stmt.getLong(4).toInt()
          val _tmpAttendeesLimit: Int?
          if (_stmt.isNull(5)) {
            _tmpAttendeesLimit = null
          } else {
            _tmpAttendeesLimit = _stmt.getLong(5).toInt()
          }
          val _tmpAttendeesStandbyLimit: Int
          _tmpAttendeesStandbyLimit = _stmt.getLong(6).toInt()
          val _tmpIsFavourite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(7).toInt()
          _tmpIsFavourite = _tmp_2 != 0
          val _tmpIsReservationRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(8).toInt()
          _tmpIsReservationRequired = _tmp_3 != 0
          val _tmpTrainerName: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.getText(9)
          }
          val _tmpTrainerId: Long?
          if (_stmt.isNull(10)) {
            _tmpTrainerId = null
          } else {
            _tmpTrainerId = _stmt.getLong(10)
          }
          val _tmpTrainerPhotoUrl: String?
          if (_stmt.isNull(11)) {
            _tmpTrainerPhotoUrl = null
          } else {
            _tmpTrainerPhotoUrl = _stmt.getText(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.getText(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns the largest timestamp among the company's DbClasses rows, or null.
     */
    private inline fun loadMaxTimestampQuery(companyId: Long, _connection: SQLiteConnection): Long? {
      // MAX on a filter that matches nothing still yields one row holding NULL. Example: a company
      // with no classes steps once, isNull(0) is true, and the result is null, which makes the
      // Maybe complete empty.
      val _sql: String = "SELECT MAX(timestamp) FROM DbClasses WHERE companyId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        // The else branch below covers a statement that returns no row at all, also giving null.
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

    /**
     * Detailed upcoming rows for one company. It binds the company id first and the converted
     * currentTime second, matching the two ? marks.
     */
    private inline fun loadUpcomingQuery(companyId: Long, _dao: DbClassesDao_NewDB_Impl,
        currentTime: Instant, _connection: SQLiteConnection): List<FullQuanoVio> {
      // endDate >= ? keeps classes still running at currentTime, not only ones that have not
      // started. The EXISTS subquery checks only the booking's isDeleted flag, while the
      // booked-days queries also require isCanceled = 0, so these two result sets can differ. The
      // company filter is on DbClub.companyId.
      val _sql: String =
          "SELECT \n         \n     DbClasses.id,\n     startDate,\n     endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.position as trainerPosition,\n     DbTrainer.description as trainerDescription,\n     DbClub.id as clubId,\n     CASE \n        WHEN clubSummary.rating IS NULL THEN companySummary.rating\n        ELSE clubSummary.rating\n     END as rating,\n     CASE\n        WHEN clubSummary.ratingsCount IS NULL THEN companySummary.ratingsCount\n        ELSE clubSummary.ratingsCount\n     END as ratingsCount,\n     DbClub.name as clubName,\n     DbClassesType.name,\n     DbClassesType.description,\n     DbClassesType.photoUrl,\n     DbClassesType.id as classTypeId,\n     DbClasses.isReservationRequired as isReservationRequired,\n     DbClasses.clubZone,\n     DbTrainer.id as trainerId,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0\n            AND DbClub.companyId = ?\n            AND endDate >= ?\n            AND EXISTS\n            (SELECT id FROM DbClassBooking\n                WHERE DbClassBooking.isDeleted = 0\n                AND DbClassBooking.classesId = DbClasses.id)\n        ORDER BY startDate ASC, DbClassesType.name ASC\n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
        _argIndex = 2
        // If the converter returns null, the NULL bound makes endDate >= NULL never true and the
        // list is empty.
        val _tmp: String? = _dao.__roomConverters.instantToString(currentTime)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _result: MutableList<FullQuanoVio> = mutableListOf<FullQuanoVio>()
        while (_stmt.step()) {
          val _item: FullQuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(1)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(2)
          val _tmpAttendeesCount: Int
          _tmpAttendeesCount = _stmt.getLong(3).toInt()
          val _tmpAttendeesLimit: Int?
          if (_stmt.isNull(4)) {
            _tmpAttendeesLimit = null
          } else {
            _tmpAttendeesLimit = _stmt.getLong(4).toInt()
          }
          val _tmpAttendeesStandbyLimit: Int
          _tmpAttendeesStandbyLimit = _stmt.getLong(5).toInt()
          val _tmpTrainerImage: String?
          if (_stmt.isNull(6)) {
            _tmpTrainerImage = null
          } else {
            _tmpTrainerImage = _stmt.getText(6)
          }
          val _tmpTrainerName: String?
          if (_stmt.isNull(7)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.getText(7)
          }
          val _tmpTrainerPosition: String?
          if (_stmt.isNull(8)) {
            _tmpTrainerPosition = null
          } else {
            _tmpTrainerPosition = _stmt.getText(8)
          }
          val _tmpTrainerDescription: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerDescription = null
          } else {
            _tmpTrainerDescription = _stmt.getText(9)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(10)
          // The same rating fallback and non-null reads as loadDetailsByIdQuery; columns 11 and 12
          // come from the CASE expressions.
          val _tmpClubRating: Double
          _tmpClubRating = _stmt.getDouble(11)
          val _tmpClubRatingsCount: Int
          _tmpClubRatingsCount = _stmt.getLong(12).toInt()
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(13)
          val _tmpClassesType: String
          _tmpClassesType = _stmt.getText(14)
          val _tmpClassesTypeDescription: String?
          if (_stmt.isNull(15)) {
            _tmpClassesTypeDescription = null
          } else {
            _tmpClassesTypeDescription = _stmt.getText(15)
          }
          val _tmpClubImage: String?
          if (_stmt.isNull(16)) {
            _tmpClubImage = null
          } else {
            _tmpClubImage = _stmt.getText(16)
          }
          val _tmpClassTypeId: Long
          _tmpClassTypeId = _stmt.getLong(17)
          val _tmpIsReservationRequired: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(18).toInt()
          _tmpIsReservationRequired = _tmp_1 != 0
          val _tmpClubZone: String?
          if (_stmt.isNull(19)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.getText(19)
          }
          val _tmpTrainerId: Long?
          if (_stmt.isNull(20)) {
            _tmpTrainerId = null
          } else {
            _tmpTrainerId = _stmt.getLong(20)
          }
          val _tmpIsFavourite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(21).toInt()
          _tmpIsFavourite = _tmp_2 != 0
          _item = FullQuanoVio(_tmpId,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpTrainerImage,_tmpTrainerName,_tmpTrainerPosition,_tmpTrainerDescription,_tmpClubId,_tmpClubRating,_tmpClubRatingsCount,_tmpClubName,_tmpClassesType,_tmpClassesTypeDescription,_tmpClubImage,_tmpClassTypeId,_tmpIsReservationRequired,_tmpClubZone,_tmpTrainerId,_tmpIsFavourite)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns the startDate strings for visible classes in the range, one per result row.
     */
    private inline fun loadDaysWithClassesQuery(_dao: DbClassesDao_NewDB_Impl, from: Instant,
        to: Instant, _connection: SQLiteConnection): List<String> {
      val _sql: String = "SELECT\n        startDate\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          // Only one column is selected, so index 0 is the start date text, read without a null
          // check.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Day listing for one tag and one club, binding tag id, club id, from and to at indexes 1 to
     * 4.
     */
    private inline fun loadDaysWithClassesByTagQuery(
      classesTagId: Long,
      clubId: Long,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: SQLiteConnection,
    ): List<String> {
      // Uses the same tag join chain as the full tag query, so a class type must be linked to the
      // tag through DbClassesTypeTag to appear.
      val _sql: String = "SELECT \n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, classesTagId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Day listing limited to classes with an active booking, binding only from and to.
     */
    private inline fun loadDaysWithBookedClassesQuery(_dao: DbClassesDao_NewDB_Impl, from: Instant,
        to: Instant, _connection: SQLiteConnection): List<String> {
      // The inner JOIN on DbClassBooking requires isDeleted 0 and isCanceled 0 on the booking; a
      // cancelled booking alone does not mark the day.
      val _sql: String = "SELECT\n        startDate\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id \n            AND DbClassBooking.isDeleted = 0 \n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Tag, club and active-booking filters together; four binds in the order tag id, club id,
     * from, to.
     */
    private inline fun loadDaysWithBookedClassesByTagQuery(
      classesTagId: Long,
      clubId: Long,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: SQLiteConnection,
    ): List<String> {
      // Both the tag join and the booking join are inner joins, so a row needs a tag link and an
      // active booking at the same time.
      val _sql: String = "SELECT \n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id \n            AND DbClassBooking.isDeleted = 0 \n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, classesTagId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Runs the SQL built in the by-ids load and maps each row to QuanoVio. It receives the
     * finished SQL text, so the placeholder count was fixed before this call.
     */
    private inline fun loadByIdsQuery(
      _sql: String,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      classesIds: List<Long>,
      _connection: SQLiteConnection,
    ): List<QuanoVio> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // The class ids follow the two instants.
        _argIndex = 3
        // Example: with ids [7, 9, 12], 7 goes to index 3, 9 to 4 and 12 to 5, after from at 1 and
        // to at 2.
        for (_id in classesIds) {
          _stmt.bindLong(_argIndex, _id)
          _argIndex++
        }
        // The id list filters rows but does not order them; results follow startDate and then type
        // name, not the order of classesIds.
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.step()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(3)
          val _tmpAttendeesCount: Int
          _tmpAttendeesCount = _stmt.getLong(4).toInt()
          val _tmpAttendeesLimit: Int?
          if (_stmt.isNull(5)) {
            _tmpAttendeesLimit = null
          } else {
            _tmpAttendeesLimit = _stmt.getLong(5).toInt()
          }
          val _tmpAttendeesStandbyLimit: Int
          _tmpAttendeesStandbyLimit = _stmt.getLong(6).toInt()
          val _tmpIsFavourite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(7).toInt()
          _tmpIsFavourite = _tmp_2 != 0
          val _tmpIsReservationRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(8).toInt()
          _tmpIsReservationRequired = _tmp_3 != 0
          val _tmpTrainerName: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.getText(9)
          }
          val _tmpTrainerId: Long?
          if (_stmt.isNull(10)) {
            _tmpTrainerId = null
          } else {
            _tmpTrainerId = _stmt.getLong(10)
          }
          val _tmpTrainerPhotoUrl: String?
          if (_stmt.isNull(11)) {
            _tmpTrainerPhotoUrl = null
          } else {
            _tmpTrainerPhotoUrl = _stmt.getText(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.getText(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Runs the club-list SQL. It takes the finished text and the list size from loadFromClubs,
     * because the instant positions depend on that size.
     */
    private inline fun loadFromClubsQuery(
      _sql: String,
      clubsIds: List<Long>,
      _inputSize: Int,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: SQLiteConnection,
    ): List<QuanoVio> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Club ids fill indexes 1 to n in list order, matching the IN (...) placeholders that come
        // first in this SQL.
        for (_id in clubsIds) {
          _stmt.bindLong(_argIndex, _id)
          _argIndex++
        }
        // The two instants follow the club ids.
        _argIndex = 1 + _inputSize
        // Example: with two club ids, they take indexes 1 and 2, from goes to 3 and to goes to 4.
        // With an empty list, from is 1 and to is 2.
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // to always sits right after from, so its index is one more than from's.
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.step()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.getText(3)
          val _tmpAttendeesCount: Int
          _tmpAttendeesCount = _stmt.getLong(4).toInt()
          val _tmpAttendeesLimit: Int?
          if (_stmt.isNull(5)) {
            _tmpAttendeesLimit = null
          } else {
            _tmpAttendeesLimit = _stmt.getLong(5).toInt()
          }
          val _tmpAttendeesStandbyLimit: Int
          _tmpAttendeesStandbyLimit = _stmt.getLong(6).toInt()
          val _tmpIsFavourite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(7).toInt()
          _tmpIsFavourite = _tmp_2 != 0
          val _tmpIsReservationRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(8).toInt()
          _tmpIsReservationRequired = _tmp_3 != 0
          val _tmpTrainerName: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.getText(9)
          }
          val _tmpTrainerId: Long?
          if (_stmt.isNull(10)) {
            _tmpTrainerId = null
          } else {
            _tmpTrainerId = _stmt.getLong(10)
          }
          val _tmpTrainerPhotoUrl: String?
          if (_stmt.isNull(11)) {
            _tmpTrainerPhotoUrl = null
          } else {
            _tmpTrainerPhotoUrl = _stmt.getText(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.getText(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.getText(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same bind layout as loadFromClubsQuery; the rows are read as start-date strings only.
     */
    private inline fun loadDaysWithClassesFromClubsQuery(
      _sql: String,
      clubsIds: List<Long>,
      _inputSize: Int,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: SQLiteConnection,
    ): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each club id takes the next index, starting at 1, in the order of clubsIds.
        for (_id in clubsIds) {
          _stmt.bindLong(_argIndex, _id)
          _argIndex++
        }
        // The two instants follow the club ids.
        _argIndex = 1 + _inputSize
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same bind layout as the other club-list helpers, over SQL that requires an active booking.
     */
    private inline fun loadDaysWithBookedClassesFromClubsQuery(
      _sql: String,
      clubsIds: List<Long>,
      _inputSize: Int,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: SQLiteConnection,
    ): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding starts at index 1, and the instants then take n+1 and n+2, where n is the number
        // of club ids.
        for (_id in clubsIds) {
          _stmt.bindLong(_argIndex, _id)
          _argIndex++
        }
        // The two instants follow the club ids.
        _argIndex = 1 + _inputSize
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds threshold as text at index 1 and runs the delete once.
     */
    private inline fun clearOutdatedStatement(threshold: String, _connection: SQLiteConnection) {
      // The comparison includes the boundary: a class whose endDate equals threshold is also
      // removed.
      val _sql: String = "DELETE FROM DbClasses WHERE endDate <= ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // threshold is non-null text and is bound directly, without the converter used for Instant
        // parameters.
        _stmt.bindText(_argIndex, threshold)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Returns an empty list: the only converter in use is the RoomConverters instance this class
     * creates for itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf<KClass<*>>()
  }
}
