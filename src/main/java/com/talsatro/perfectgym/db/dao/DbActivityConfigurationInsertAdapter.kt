/*
 * Maps a DbActivityConfiguration onto an INSERT OR REPLACE statement, so writing a row that
 * conflicts on a key replaces the stored row instead of failing.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbActivityConfiguration

class DbActivityConfigurationInsertAdapter : EntityInsertAdapter<DbActivityConfiguration>() {
    override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbActivityConfiguration` (`id`,`timestamp`,`isDeleted`,`trackingServiceActivityId`,`isTurnedOn`) VALUES (?,?,?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: DbActivityConfiguration,
    ) {
        // Bind indexes are 1-based and follow the column order in createQuery; the two booleans
        // are stored as 1 or 0.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, if (entity.isDeleted) 1L else 0L)
        statement.bindLong(4, entity.trackingServiceActivityId)
        statement.bindLong(5, if (entity.isTurnedOn) 1L else 0L)
    }
}
