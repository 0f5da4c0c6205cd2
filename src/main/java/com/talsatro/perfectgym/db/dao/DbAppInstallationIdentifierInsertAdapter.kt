/*
 * Binds a DbAppInstallationIdentifier to an INSERT OR REPLACE statement, writing installationId at
 * index 1 and id at index 2 in the order given by createQuery.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAppInstallationIdentifier

class DbAppInstallationIdentifierInsertAdapter : EntityInsertAdapter<DbAppInstallationIdentifier>() {
    override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DbAppInstallationIdentifier` (`installationId`,`id`) VALUES (?,?)"

    override fun bind(
            statement: SQLiteStatement,
            entity: DbAppInstallationIdentifier,
    ) {
        val installationId = entity.installationId
        // A null installationId is bound with bindNull, because bindText takes a non-null String.
        if (installationId == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, installationId)
        }
        statement.bindLong(2, entity.id)
    }
}
