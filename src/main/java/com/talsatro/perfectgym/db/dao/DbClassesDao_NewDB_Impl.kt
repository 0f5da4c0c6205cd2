package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.db.RoomConverters
import java.time.Instant
import app.quanovio.sc_2
import app.quanovio.yc_2

class DbClassesDao_NewDB_Impl(
  __db: RoomDatabase
) : DbClassesDao {
  private val __db: RoomDatabase

  private val __roomConverters: RoomConverters = RoomConverters()

  private val __insertAdapterOfDbClasses: EntityInsertAdapter<DbClasses>
  init {
    this.__db = __db
    // The insert adapter is built once per DAO and reused for every insertAll call.
    this.__insertAdapterOfDbClasses = DbClassesDaoNewDBImplClosure()
  }

  public override fun insertAll(classes: List<DbClasses>): Unit = sc_2.c(__db) { _connection: m3.a_2 ->
    DbClassesDao_NewDB_Impl.insertAllTask(this@DbClassesDao_NewDB_Impl, classes, _connection)
  }

  public override fun load(from: Instant, to: Instant, classesTagId: Long, clubId: Long): qg.g_2<List<QuanoVio>> {
    // The table names listed here are what the observable watches; a write to any of them reruns
    // the query, so a table added to the SQL must also be added to this list or its changes will
    // not refresh the result.
    val _observable: qg.g_2<List<QuanoVio>> = androidx.room.z_2.a(__db, true, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadByTagAndClubQuery(classesTagId, clubId, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override fun load(classId: Long): qg.g_2<List<FullQuanoVio>> {
    // Table names are matched case-insensitively by the database, so "dbClasses" here and
    // "DbClasses" elsewhere refer to the same table.
    val _observable: qg.g_2<List<FullQuanoVio>> = androidx.room.z_2.a(__db, false, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDetailsByIdQuery(classId, _connection)
    }
    return _observable
  }

  public override fun load(
    from: Instant,
    to: Instant,
    classesIds: List<Long>,
  ): qg.e_2<List<QuanoVio>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n \n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND endDate BETWEEN ? AND ?\n            AND DbClasses.id IN (")
    val _inputSize: Int = classesIds.size
    // The placeholder count written here must equal classesIds.size, because the bind loop later
    // writes one id per placeholder starting at slot 3.
    yc_2.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startDate ASC, DbClassesType.name ASC ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    val _block: (m3.a_2) -> List<QuanoVio> = { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadByIdsQuery(_sql, this@DbClassesDao_NewDB_Impl, from, to, classesIds, _connection)
    }
    // Runs the query as a Maybe on the database's query context, which must not carry a job.
    val _queryContext: vh.i = __db.getQueryContext()
    val _jobKey: wk.r_2 = wk.r_2.Y
    val _context: vh.i = _queryContext.i0(_jobKey)
    val _task: androidx.room.l0_2 = androidx.room.l0_2(__db, true, _block, null, 1)
    // The check runs after the job key has been removed from the query context, so it rejects a
    // context that still reports a job under that key; the returned Maybe is then the only handle
    // on the query's lifetime.
    if (_context.u(_jobKey) != null) {
      throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ${_context}")
    }
    return ch.c_2(0, cf.a_2(2, _context, _task))
  }

  public override
      fun load(from: Instant, to: Instant): qg.g_2<List<QuanoVio>> {
    val _observable: qg.g_2<List<QuanoVio>> = androidx.room.z_2.a(__db, true, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadRangeQuery(this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      fun loadMaxTimestamp(companyId: Long): qg.e_2<Long?> {
    val _block: (m3.a_2) -> Long? = { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadMaxTimestampQuery(companyId, _connection)
    }
    // Runs the query as a Maybe on the database's query context, which must not carry a job.
    val _queryContext: vh.i = __db.getQueryContext()
    val _jobKey: wk.r_2 = wk.r_2.Y
    val _context: vh.i = _queryContext.i0(_jobKey)
    val _task: androidx.room.l0_2 = androidx.room.l0_2(__db, false, _block, null, 1)
    // Same guard as the id-list load: the job key is stripped first, and any job still found makes
    // this throw instead of returning a Maybe.
    if (_context.u(_jobKey) != null) {
      throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ${_context}")
    }
    return ch.c_2(0, cf.a_2(2, _context, _task))
  }

  public override fun loadUpcoming(currentTime: Instant,
      companyId: Long): qg.g_2<List<FullQuanoVio>> {
    // DbClassBooking is watched because the query filters on a booking existing; a new or deleted
    // booking changes which upcoming classes appear.
    val _observable: qg.g_2<List<FullQuanoVio>> = androidx.room.z_2.a(__db, true, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType", "DbClassBooking")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadUpcomingQuery(companyId, this@DbClassesDao_NewDB_Impl, currentTime, _connection)
    }
    return _observable
  }

  public override
      fun loadDaysWithClasses(from: Instant, to: Instant): qg.g_2<List<String>> {
    val _observable: qg.g_2<List<String>> = androidx.room.z_2.a(__db, false, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDaysWithClassesQuery(this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      fun loadDaysWithClasses(from: Instant, to: Instant, classesTagId: Long,
      clubId: Long): qg.g_2<List<String>> {
    val _observable: qg.g_2<List<String>> = androidx.room.z_2.a(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDaysWithClassesByTagQuery(classesTagId, clubId, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      fun loadDaysWithBookedClasses(from: Instant, to: Instant): qg.g_2<List<String>> {
    // The booking join is an inner join, so only days with at least one booking that is neither
    // deleted nor cancelled are returned, and a day appears once per such booking.
    val _observable: qg.g_2<List<String>> = androidx.room.z_2.a(__db, false, arrayOf<String>("dbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesQuery(this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override fun loadDaysWithBookedClasses(
    from: Instant,
    to: Instant,
    classesTagId: Long,
    clubId: Long,
  ): qg.g_2<List<String>> {
    val _observable: qg.g_2<List<String>> = androidx.room.z_2.a(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypeTag", "DbClassesTypesRatingSummary", "DbClassesTag", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesByTagQuery(classesTagId, clubId, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      fun loadFromClubs(from: Instant, to: Instant,
      clubsIds: List<Long>): qg.g_2<List<QuanoVio>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    // One placeholder per club id; the instants are appended after this list, which is why their
    // slots are offset by _inputSize when binding.
    yc_2.a(_inputSize, _stringBuilder)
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
    val _observable: qg.g_2<List<QuanoVio>> = androidx.room.z_2.a(__db, true, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadFromClubsQuery(_sql, clubsIds, _inputSize, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      fun loadDaysWithClassesFromClubs(from: Instant, to: Instant,
      clubsIds: List<Long>): qg.g_2<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The booking join here is a LEFT join, so it never removes days; every class in range appears
    // whether or not it is booked.
    _stringBuilder.append("SELECT\n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id\n            AND DbClassBooking.isDeleted = 0\n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    // One placeholder per club id; the same _inputSize is passed to the query so the instant slots
    // line up after the ids.
    yc_2.a(_inputSize, _stringBuilder)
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
    val _observable: qg.g_2<List<String>> = androidx.room.z_2.a(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDaysWithClassesFromClubsQuery(_sql, clubsIds, _inputSize, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override
      fun loadDaysWithBookedClassesFromClubs(from: Instant, to: Instant,
      clubsIds: List<Long>): qg.g_2<List<String>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT\n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id\n            AND DbClassBooking.isDeleted = 0\n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND DbClub.id IN (")
    val _inputSize: Int = clubsIds.size
    // One placeholder per club id; the instants bind at 1 + _inputSize and 2 + _inputSize.
    yc_2.a(_inputSize, _stringBuilder)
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
    val _observable: qg.g_2<List<String>> = androidx.room.z_2.a(__db, false, arrayOf<String>("DbClasses", "DbTrainer", "DbClassesType", "DbClassesTypesRatingSummary", "DbClub", "DbClassBooking", "DbFavouriteClassType")) { _connection: m3.a_2 ->
      DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesFromClubsQuery(_sql, clubsIds, _inputSize, this@DbClassesDao_NewDB_Impl, from, to, _connection)
    }
    return _observable
  }

  public override fun clearOutdated(threshold: String): Unit = sc_2.c(__db) { _connection: m3.a_2 ->
    DbClassesDao_NewDB_Impl.clearOutdatedStatement(threshold, _connection)
  }

  public override fun clearDeleted(): Unit = sc_2.c(__db) { _connection: m3.a_2 ->
    DbClassesDao_NewDB_Impl.clearDeletedStatement(_connection)
  }

  public override fun clear(): Unit = sc_2.c(__db) { _connection: m3.a_2 ->
    DbClassesDao_NewDB_Impl.clearAllStatement(_connection)
  }

  public companion object {
    private inline fun insertAllTask(_dao: DbClassesDao_NewDB_Impl, classes: List<DbClasses>,
        _connection: m3.a_2) {
      val _stmt = _dao.__insertAdapterOfDbClasses
      // The whole list is inserted through one adapter on one connection; an empty list writes
      // nothing.
      _stmt.insert(_connection, classes)
    }

    private inline fun clearDeletedStatement(_connection: m3.a_2) {
      // Only rows already flagged deleted are removed; soft-deleted rows stay until this runs.
      val _sql: String = "DELETE FROM DbClasses WHERE isDeleted = 1"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }

    private inline fun clearAllStatement(_connection: m3.a_2) {
      // Removes every class row without a filter; related tables are left as they are.
      val _sql: String = "DELETE FROM DbClasses"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadByTagAndClubQuery(
      classesTagId: Long,
      clubId: Long,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: m3.a_2,
    ): List<QuanoVio> {
      // The tag link is a LEFT join, but the inner join to DbClassesTag on its tagId and the tag
      // id filter drop every class whose type lacks a live link to the requested tag.
      val _sql: String = "SELECT \n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, classesTagId)
        _argIndex = 2
        _stmt.f(_argIndex, clubId)
        _argIndex = 3
        // A null converter result binds SQL NULL, and BETWEEN with a NULL bound matches no rows,
        // so the list comes back empty rather than failing.
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.e0()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.R(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.R(3)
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
          // isFavourite is 1 only when a favourite row exists and its isDeleted is not 1, so a
          // missing or soft-deleted favourite shows as not favourite.
          _tmpIsFavourite = _tmp_2 != 0
          val _tmpIsReservationRequired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(8).toInt()
          _tmpIsReservationRequired = _tmp_3 != 0
          val _tmpTrainerName: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.R(9)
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
            _tmpTrainerPhotoUrl = _stmt.R(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.R(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.R(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadDetailsByIdQuery(classId: Long,
        _connection: m3.a_2): List<FullQuanoVio> {
      val _sql: String =
          "\n        SELECT\n         \n     DbClasses.id,\n     startDate,\n     endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.position as trainerPosition,\n     DbTrainer.description as trainerDescription,\n     DbClub.id as clubId,\n     CASE \n        WHEN clubSummary.rating IS NULL THEN companySummary.rating\n        ELSE clubSummary.rating\n     END as rating,\n     CASE\n        WHEN clubSummary.ratingsCount IS NULL THEN companySummary.ratingsCount\n        ELSE clubSummary.ratingsCount\n     END as ratingsCount,\n     DbClub.name as clubName,\n     DbClassesType.name,\n     DbClassesType.description,\n     DbClassesType.photoUrl,\n     DbClassesType.id as classTypeId,\n     DbClasses.isReservationRequired as isReservationRequired,\n     DbClasses.clubZone,\n     DbTrainer.id as trainerId,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0\n            AND DbClasses.id = ?\n    "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, classId)
        val _result: MutableList<FullQuanoVio> = mutableListOf<FullQuanoVio>()
        while (_stmt.e0()) {
          val _item: FullQuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(1)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.R(2)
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
            _tmpTrainerImage = _stmt.R(6)
          }
          val _tmpTrainerName: String?
          if (_stmt.isNull(7)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.R(7)
          }
          val _tmpTrainerPosition: String?
          if (_stmt.isNull(8)) {
            _tmpTrainerPosition = null
          } else {
            _tmpTrainerPosition = _stmt.R(8)
          }
          val _tmpTrainerDescription: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerDescription = null
          } else {
            _tmpTrainerDescription = _stmt.R(9)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(10)
          val _tmpClubRating: Double
          // Rating falls back from the club summary to the company summary; if both are missing
          // the column is NULL and getDouble reads it as 0.0 here.
          _tmpClubRating = _stmt.getDouble(11)
          val _tmpClubRatingsCount: Int
          // Ratings count uses the same club-then-company fallback; a NULL from both sides reads
          // as 0.
          _tmpClubRatingsCount = _stmt.getLong(12).toInt()
          val _tmpClubName: String
          _tmpClubName = _stmt.R(13)
          val _tmpClassesType: String
          _tmpClassesType = _stmt.R(14)
          val _tmpClassesTypeDescription: String?
          if (_stmt.isNull(15)) {
            _tmpClassesTypeDescription = null
          } else {
            _tmpClassesTypeDescription = _stmt.R(15)
          }
          val _tmpClubImage: String?
          if (_stmt.isNull(16)) {
            _tmpClubImage = null
          } else {
            _tmpClubImage = _stmt.R(16)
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
            _tmpClubZone = _stmt.R(19)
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
          _item = FullQuanoVio(_tmpId,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpTrainerImage,_tmpTrainerName,_tmpTrainerPosition,_tmpTrainerDescription,_tmpClubId,_tmpClubRating,_tmpClubRatingsCount,_tmpClubName,_tmpClassesType,_tmpClassesTypeDescription,_tmpClubImage,_tmpClassTypeId,_tmpIsReservationRequired,_tmpClubZone,_tmpTrainerId,_tmpIsFavourite)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadRangeQuery(_dao: DbClassesDao_NewDB_Impl, from: Instant, to: Instant,
        _connection: m3.a_2): List<QuanoVio> {
      val _sql: String = "SELECT\n         \n     DbClasses.id,\n     DbClassesType.name,\n     DbClasses.startDate,\n     DbClasses.endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite,\n     DbClasses.isReservationRequired,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.id as trainerId,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbClub.id as clubId,\n     DbClub.name as clubName,\n     DbClasses.clubZone\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.e0()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.R(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.R(3)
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
            _tmpTrainerName = _stmt.R(9)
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
            _tmpTrainerPhotoUrl = _stmt.R(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.R(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.R(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadMaxTimestampQuery(companyId: Long, _connection: m3.a_2): Long? {
      // MAX over no matching rows yields a single row holding NULL, so a company with no classes
      // returns null rather than an empty Maybe result.
      val _sql: String = "SELECT MAX(timestamp) FROM DbClasses WHERE companyId = ?"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, companyId)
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

    private inline fun loadUpcomingQuery(companyId: Long, _dao: DbClassesDao_NewDB_Impl,
        currentTime: Instant, _connection: m3.a_2): List<FullQuanoVio> {
      // Only classes that end at or after currentTime and have at least one non-deleted booking
      // are returned; cancelled bookings are not excluded by this EXISTS check.
      val _sql: String =
          "SELECT \n         \n     DbClasses.id,\n     startDate,\n     endDate,\n     DbClasses.attendeesCount,\n     DbClasses.attendeesLimit,\n     DbClasses.attendeesStandbyLimit,\n     DbTrainer.photoUrl as trainerPhotoUrl,\n     DbTrainer.displayName as trainerName,\n     DbTrainer.position as trainerPosition,\n     DbTrainer.description as trainerDescription,\n     DbClub.id as clubId,\n     CASE \n        WHEN clubSummary.rating IS NULL THEN companySummary.rating\n        ELSE clubSummary.rating\n     END as rating,\n     CASE\n        WHEN clubSummary.ratingsCount IS NULL THEN companySummary.ratingsCount\n        ELSE clubSummary.ratingsCount\n     END as ratingsCount,\n     DbClub.name as clubName,\n     DbClassesType.name,\n     DbClassesType.description,\n     DbClassesType.photoUrl,\n     DbClassesType.id as classTypeId,\n     DbClasses.isReservationRequired as isReservationRequired,\n     DbClasses.clubZone,\n     DbTrainer.id as trainerId,\n     CASE\n        WHEN DbFavouriteClassType.isDeleted IS NULL THEN 0 \n        WHEN DbFavouriteClassType.isDeleted IS 1 THEN 0\n        ELSE 1\n     END as isFavourite\n\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId\n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id\n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id\n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId\n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0\n            AND DbClub.companyId = ?\n            AND endDate >= ?\n            AND EXISTS\n            (SELECT id FROM DbClassBooking\n                WHERE DbClassBooking.isDeleted = 0\n                AND DbClassBooking.classesId = DbClasses.id)\n        ORDER BY startDate ASC, DbClassesType.name ASC\n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, companyId)
        _argIndex = 2
        val _tmp: String? = _dao.__roomConverters.instantToString(currentTime)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        val _result: MutableList<FullQuanoVio> = mutableListOf<FullQuanoVio>()
        while (_stmt.e0()) {
          val _item: FullQuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(1)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.R(2)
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
            _tmpTrainerImage = _stmt.R(6)
          }
          val _tmpTrainerName: String?
          if (_stmt.isNull(7)) {
            _tmpTrainerName = null
          } else {
            _tmpTrainerName = _stmt.R(7)
          }
          val _tmpTrainerPosition: String?
          if (_stmt.isNull(8)) {
            _tmpTrainerPosition = null
          } else {
            _tmpTrainerPosition = _stmt.R(8)
          }
          val _tmpTrainerDescription: String?
          if (_stmt.isNull(9)) {
            _tmpTrainerDescription = null
          } else {
            _tmpTrainerDescription = _stmt.R(9)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(10)
          val _tmpClubRating: Double
          _tmpClubRating = _stmt.getDouble(11)
          val _tmpClubRatingsCount: Int
          _tmpClubRatingsCount = _stmt.getLong(12).toInt()
          val _tmpClubName: String
          _tmpClubName = _stmt.R(13)
          val _tmpClassesType: String
          _tmpClassesType = _stmt.R(14)
          val _tmpClassesTypeDescription: String?
          if (_stmt.isNull(15)) {
            _tmpClassesTypeDescription = null
          } else {
            _tmpClassesTypeDescription = _stmt.R(15)
          }
          val _tmpClubImage: String?
          if (_stmt.isNull(16)) {
            _tmpClubImage = null
          } else {
            _tmpClubImage = _stmt.R(16)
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
            _tmpClubZone = _stmt.R(19)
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

    private inline fun loadDaysWithClassesQuery(_dao: DbClassesDao_NewDB_Impl, from: Instant,
        to: Instant, _connection: m3.a_2): List<String> {
      val _sql: String = "SELECT\n        startDate\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.e0()) {
          val _item: String
          // Each returned string is a start date, one per matching row, so a day with several
          // classes repeats; callers must group or deduplicate.
          _item = _stmt.R(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadDaysWithClassesByTagQuery(
      classesTagId: Long,
      clubId: Long,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: m3.a_2,
    ): List<String> {
      val _sql: String = "SELECT \n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, classesTagId)
        _argIndex = 2
        _stmt.f(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.e0()) {
          val _item: String
          _item = _stmt.R(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadDaysWithBookedClassesQuery(_dao: DbClassesDao_NewDB_Impl, from: Instant,
        to: Instant, _connection: m3.a_2): List<String> {
      val _sql: String = "SELECT\n        startDate\n        FROM dbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId \n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id \n            AND DbClassBooking.isDeleted = 0 \n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.e0()) {
          val _item: String
          _item = _stmt.R(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadDaysWithBookedClassesByTagQuery(
      classesTagId: Long,
      clubId: Long,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: m3.a_2,
    ): List<String> {
      val _sql: String = "SELECT \n        startDate\n        FROM DbClasses\n        LEFT JOIN DbTrainer ON DbTrainer.id = DbClasses.trainerId\n            AND DbTrainer.isDeleted = 0\n        JOIN DbClassesType ON DbClassesType.id = DbClasses.classesTypeId \n            AND DbClassesType.isDeleted = 0\n            AND DbClassesType.isAvailableInMobileApp = 1\n        LEFT JOIN DbClassesTypeTag ON DbClasses.classesTypeId = DbClassesTypeTag.classesTypeId \n            AND DbClassesTypeTag.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS clubSummary ON clubSummary.classTypeId = DbClassesType.id \n            AND clubSummary.clubId = DbClasses.clubId\n            AND clubSummary.companyId = DbClassesType.companyId\n            AND clubSummary.isDeleted = 0\n        LEFT JOIN DbClassesTypesRatingSummary AS companySummary ON companySummary.classTypeId = DbClassesType.id \n            AND companySummary.clubId IS NULL\n            AND companySummary.companyId = DbClassesType.companyId\n            AND companySummary.isDeleted = 0\n        JOIN DbClassesTag ON DbClassesTag.id = DbClassesTypeTag.tagId \n            AND DbClassesTypeTag.isDeleted = 0\n        JOIN DbClub ON DbClub.id = DbClasses.clubId \n            AND DbClub.isDeleted = 0\n            AND DbClub.isHidden = 0\n        JOIN DbClassBooking ON DbClassBooking.classesId = DbClasses.id \n            AND DbClassBooking.isDeleted = 0 \n            AND DbClassBooking.isCanceled = 0\n        LEFT JOIN DbFavouriteClassType ON DbClasses.classesTypeId =  DbFavouriteClassType.classTypeId\n        WHERE DbClasses.isDeleted = 0 \n            AND DbClassesTag.id = ?\n            AND DbClub.id = ?\n            AND endDate BETWEEN ? AND ?\n        ORDER BY startDate ASC, DbClassesType.name ASC \n        "
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, classesTagId)
        _argIndex = 2
        _stmt.f(_argIndex, clubId)
        _argIndex = 3
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.e0()) {
          val _item: String
          _item = _stmt.R(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadByIdsQuery(
      _sql: String,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      classesIds: List<Long>,
      _connection: m3.a_2,
    ): List<QuanoVio> {
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        // The class ids follow the two instants.
        _argIndex = 3
        for (_id in classesIds) {
          _stmt.f(_argIndex, _id)
          _argIndex++
        }
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.e0()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.R(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.R(3)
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
            _tmpTrainerName = _stmt.R(9)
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
            _tmpTrainerPhotoUrl = _stmt.R(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.R(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.R(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadFromClubsQuery(
      _sql: String,
      clubsIds: List<Long>,
      _inputSize: Int,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: m3.a_2,
    ): List<QuanoVio> {
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        for (_id in clubsIds) {
          _stmt.f(_argIndex, _id)
          _argIndex++
        }
        // The two instants follow the club ids.
        _argIndex = 1 + _inputSize
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<QuanoVio> = mutableListOf<QuanoVio>()
        while (_stmt.e0()) {
          val _item: QuanoVio
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.R(1)
          val _tmpStartDate: String
          _tmpStartDate = _stmt.R(2)
          val _tmpEndDate: String
          _tmpEndDate = _stmt.R(3)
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
            _tmpTrainerName = _stmt.R(9)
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
            _tmpTrainerPhotoUrl = _stmt.R(11)
          }
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(12)
          val _tmpClubName: String
          _tmpClubName = _stmt.R(13)
          val _tmpClubZone: String?
          if (_stmt.isNull(14)) {
            _tmpClubZone = null
          } else {
            _tmpClubZone = _stmt.R(14)
          }
          _item = QuanoVio(_tmpId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpAttendeesCount,_tmpAttendeesLimit,_tmpAttendeesStandbyLimit,_tmpIsFavourite,_tmpIsReservationRequired,_tmpTrainerName,_tmpTrainerId,_tmpTrainerPhotoUrl,_tmpClubId,_tmpClubName,_tmpClubZone)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadDaysWithClassesFromClubsQuery(
      _sql: String,
      clubsIds: List<Long>,
      _inputSize: Int,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: m3.a_2,
    ): List<String> {
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        for (_id in clubsIds) {
          _stmt.f(_argIndex, _id)
          _argIndex++
        }
        // The two instants follow the club ids.
        _argIndex = 1 + _inputSize
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.e0()) {
          val _item: String
          _item = _stmt.R(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun loadDaysWithBookedClassesFromClubsQuery(
      _sql: String,
      clubsIds: List<Long>,
      _inputSize: Int,
      _dao: DbClassesDao_NewDB_Impl,
      from: Instant,
      to: Instant,
      _connection: m3.a_2,
    ): List<String> {
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        for (_id in clubsIds) {
          _stmt.f(_argIndex, _id)
          _argIndex++
        }
        // The two instants follow the club ids.
        _argIndex = 1 + _inputSize
        val _tmp: String? = _dao.__roomConverters.instantToString(from)
        if (_tmp == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp)
        }
        _argIndex = 2 + _inputSize
        val _tmp_1: String? = _dao.__roomConverters.instantToString(to)
        if (_tmp_1 == null) {
          _stmt.h(_argIndex)
        } else {
          _stmt.A(_argIndex, _tmp_1)
        }
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.e0()) {
          val _item: String
          _item = _stmt.R(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private inline fun clearOutdatedStatement(threshold: String, _connection: m3.a_2) {
      val _sql: String = "DELETE FROM DbClasses WHERE endDate <= ?"
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        var _argIndex: Int = 1
        // The threshold is bound as text and compared to endDate as text, so the comparison is
        // lexical; it only orders correctly when both use the same string format as the converter
        // produces.
        _stmt.A(_argIndex, threshold)
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }

    /**
     * This DAO declares no converters that must be supplied from outside; RoomConverters is
     * created directly.
     */
    public fun getRequiredConverters(): List<ki.d_2<*>> = listOf<ki.d_2<*>>()
  }
}
