/*
 * Binds one booking to a thirteen-column INSERT OR REPLACE statement, so inserting a booking whose
 * key or unique value already exists overwrites the stored row instead of failing.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbTorreRexBooking

class DbTorreRexBookingInsertAdapter : EntityInsertAdapter<DbTorreRexBooking>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DbTorreRexBooking` (`id`,`clubId`,`companyId`,`startDate`,`trainerId`,`name`,`isCanceled`,`isCompleted`,`isDeleted`,`torreRexTypeId`,`remoteAccountId`,`endDate`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Positions 1 to 13 follow the column list in createQuery; changing the order on one side
   * without the other writes values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DbTorreRexBooking) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.clubId)
    statement.bindLong(3, entity.companyId)
    statement.bindText(4, entity.startDate)
    statement.bindLong(5, entity.trainerId)
    // Only name may be null; it is bound as SQL NULL, which the reader's isNull check turns back
    // into null.
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpName)
    }
    // Booleans are written as 1 or 0, which matches the reader's non-zero test and the
    // active-bookings query that filters on = 0.
    val _tmp: Int = if (entity.isCanceled) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmp_1: Int = if (entity.isCompleted) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(9, _tmp_2.toLong())
    statement.bindLong(10, entity.torreRexTypeId)
    statement.bindLong(11, entity.remoteAccountId)
    statement.bindText(12, entity.endDate)
    statement.bindLong(13, entity.timestamp)
  }
}
