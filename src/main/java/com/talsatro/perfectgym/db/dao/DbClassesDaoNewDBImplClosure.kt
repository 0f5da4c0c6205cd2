/*
 * Writes DbClasses rows through a Room insert adapter with an INSERT OR REPLACE over fourteen
 * columns, so a conflicting key replaces the stored row.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbClasses

class DbClassesDaoNewDBImplClosure : EntityInsertAdapter<DbClasses>() {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `DbClasses` (`id`,`timestamp`,`isDeleted`,`isReservationRequired`,`startDate`,`endDate`,`attendeesCount`,`attendeesLimit`,`attendeesStandbyLimit`,`classesTypeId`,`trainerId`,`clubId`,`companyId`,`clubZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Inside statement.run each bind call targets the statement. Indexes 1 to 14 must stay aligned
     * with createQuery's column list.
     */
    override fun bind(statement: SQLiteStatement, entity: DbClasses) = statement.run {
        bindLong(1, entity.id)
        bindLong(2, entity.timestamp)
        bindLong(3, if (entity.isDeleted) 1L else 0L)
        bindLong(4, if (entity.isReservationRequired) 1L else 0L)
        bindText(5, entity.startDate)
        bindText(6, entity.endDate)
        bindInt(7, entity.attendeesCount)
        // When the value is null, let is skipped and the elvis binds NULL. For example,
        // attendeesLimit = 25 binds 25L at index 8.
        entity.attendeesLimit?.let { bindLong(8, it.toLong()) } ?: bindNull(8)
        bindInt(9, entity.attendeesStandbyLimit)
        bindLong(10, entity.classesTypeId)
        entity.trainerId?.let { bindLong(11, it) } ?: bindNull(11)
        bindLong(12, entity.clubId)
        bindLong(13, entity.companyId)
        entity.clubZone?.let { bindText(14, it) } ?: bindNull(14)
    }

}
