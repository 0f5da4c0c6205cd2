/*
 * Implements DbAppInstallationIdentifierDao with Room: insert runs through performBlocking in a
 * write transaction using a shared insert adapter, and reads are wrapped by RxRoom. Every read
 * selects with LIMIT 1, so at most one identifier row comes back. The two Single reads delegate to
 * companion helpers that look columns up by name and close the statement in finally. The Flowable
 * does the same mapping inline and re-queries whenever the DbAppInstallationIdentifier table
 * changes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.DbAppInstallationIdentifier
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow

class DbAppInstallationIdentifierDao_DB_Impl(
        private val db: RoomDatabase
) : DbAppInstallationIdentifierDao {

    /**
     * Reused for every insert; with INSERT OR REPLACE, a new identifier replaces any stored row it
     * conflicts with on a key.
     */
    private val insertAdapterOfDbAppInstallationIdentifier =
            DbAppInstallationIdentifierInsertAdapter()

    /**
     * Runs as a write transaction and blocks the calling thread until the row is written.
     */
    override fun insert(appInstallationIdentifier: DbAppInstallationIdentifier) {
        performBlocking(db, false, true) { connection ->
            insertRow(this, appInstallationIdentifier, connection)
        }
    }

    /**
     * Read-only and outside a transaction; because of LIMIT 1 the list holds zero or one element.
     */
    override fun loadAppInstallationIdentifier(): Single<List<DbAppInstallationIdentifier>> {
        return RxRoom.createSingle(db, true, false) { connection ->
            queryAllAppInstallationIdentifiers(connection)
        }
    }

    /**
     * Returns the first stored identifier, mapped by a helper that yields null when the table is
     * empty.
     */
    override fun loadAppInstallationIdentifierForMigration(): Single<DbAppInstallationIdentifier> {
        return RxRoom.createSingle(db, true, false) { connection ->
            queryAppInstallationIdentifierForMigration(connection)
        }
    }

    /**
     * Emits a fresh list, empty or with one identifier, each time the DbAppInstallationIdentifier
     * table changes.
     */
    override fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>> {


        return RxRoom.createFlowable(
                this.db,
                false,
                arrayOf("DbAppInstallationIdentifier")
        ) { connection ->
            val _sql: String = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // Columns are found by name rather than position because SELECT * leaves their
                // order to the table definition; a missing column throws instead of reading the
                // wrong field.
                val _cursorIndexOfInstallationId: Int = getColumnIndexOrThrow(_stmt, "installationId")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<DbAppInstallationIdentifier> = mutableListOf()
                while (_stmt.step()) {
                    // installationId may be NULL in the table, so it is checked before getText is
                    // called.
                    val _tmpInstallationId: String?
                    if (_stmt.isNull(_cursorIndexOfInstallationId)) {
                        _tmpInstallationId = null
                    } else {
                        _tmpInstallationId = _stmt.getText(_cursorIndexOfInstallationId)
                    }
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    _result.add(DbAppInstallationIdentifier(_tmpInstallationId, _tmpId))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertRow(impl: DbAppInstallationIdentifierDao_DB_Impl,
                              appInstallationIdentifier: DbAppInstallationIdentifier,
                              connection: SQLiteConnection) {
            impl.insertAdapterOfDbAppInstallationIdentifier.insert(connection, appInstallationIdentifier)
        }

        /**
         * Maps every row the statement returns; with the LIMIT 1 query passed in, that is at most
         * one.
         */
        private fun appInstallationIdentifierRows(sql: String, connection: SQLiteConnection): List<DbAppInstallationIdentifier> {
            val stmt = connection.prepare(sql)
            try {
                val installationIdIndex = getColumnIndexOrThrow(stmt, "installationId")
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val result = mutableListOf<DbAppInstallationIdentifier>()
                while (stmt.step()) {
                    val installationId = if (stmt.isNull(installationIdIndex)) null else stmt.getText(installationIdIndex)
                    val id = stmt.getLong(idIndex)
                    result.add(DbAppInstallationIdentifier(installationId, id))
                }
                return result
            } finally {
                stmt.close()
            }
        }

        /**
         * Reads only the first row: an identifier when step() finds one, null when the table is
         * empty.
         */
        private fun appInstallationIdentifierForMigrationRow(sql: String, connection: SQLiteConnection): DbAppInstallationIdentifier? {
            val stmt = connection.prepare(sql)
            try {
                val installationIdIndex = getColumnIndexOrThrow(stmt, "installationId")
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                if (stmt.step()) {
                    val installationId = if (stmt.isNull(installationIdIndex)) null else stmt.getText(installationIdIndex)
                    val id = stmt.getLong(idIndex)
                    return DbAppInstallationIdentifier(installationId, id)
                }
                return null
            } finally {
                stmt.close()
            }
        }

        /**
         * Both query helpers issue the same LIMIT 1 select and differ only in whether the caller
         * gets a list or a single nullable value.
         */
        private fun queryAllAppInstallationIdentifiers(connection: SQLiteConnection): List<DbAppInstallationIdentifier> {
            val sql = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
            return appInstallationIdentifierRows(sql, connection)
        }

        private fun queryAppInstallationIdentifierForMigration(connection: SQLiteConnection): DbAppInstallationIdentifier? {
            val sql = "SELECT * FROM DbAppInstallationIdentifier LIMIT 1"
            return appInstallationIdentifierForMigrationRow(sql, connection)
        }
    }
}
