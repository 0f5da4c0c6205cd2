/*
 * Supplies the SQL and parameter binding that a Room insert adapter uses to write DbClasses rows.
 * Each entity fills fourteen placeholders, and INSERT OR REPLACE overwrites any row whose key
 * conflicts.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClasses

public class DbClassesDaoDBImplClosure : EntityInsertAdapter<DbClasses>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DbClasses` (`id`,`timestamp`,`isDeleted`,`isReservationRequired`,`startDate`,`endDate`,`attendeesCount`,`attendeesLimit`,`attendeesStandbyLimit`,`classesTypeId`,`trainerId`,`clubId`,`companyId`,`clubZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder indexes are 1-based and must match the column order in createQuery, so adding a
   * column there needs a bind at the matching position. Booleans are stored as 1 or 0.
   */
  public override fun bind(statement: SQLiteStatement, entity: DbClasses) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.timestamp)
    val _tmp: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(3, _tmp.toLong())
    val _tmp_1: Int = if (entity.isReservationRequired) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindText(5, entity.startDate)
    statement.bindText(6, entity.endDate)
    statement.bindInt(7, entity.attendeesCount)
    // A nullable field binds SQL NULL when absent. For example, attendeesLimit = 20 binds 20L at
    // index 8, and null leaves index 8 NULL.
    val _tmpAttendeesLimit: Int? = entity.attendeesLimit
    if (_tmpAttendeesLimit == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpAttendeesLimit.toLong())
    }
    statement.bindInt(9, entity.attendeesStandbyLimit)
    statement.bindLong(10, entity.classesTypeId)
    // trainerId is optional, so a class with no trainer is stored with NULL at index 11 instead of
    // a number.
    val _tmpTrainerId: Long? = entity.trainerId
    if (_tmpTrainerId == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpTrainerId)
    }
    statement.bindLong(12, entity.clubId)
    statement.bindLong(13, entity.companyId)
    // clubZone is the third nullable column. When it is absent, NULL is bound at index 14.
    val _tmpClubZone: String? = entity.clubZone
    if (_tmpClubZone == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpClubZone)
    }
  }
}
