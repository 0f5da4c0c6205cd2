package app.database

import adapter.SupportConnection
import driver.DriverConnection
import lang.UnimplementedError
import storage.SqlDatabase

/**
 * Describes a step from startVersion to endVersion; migrate must take a database at startVersion
 * to the schema of endVersion.
 */
abstract class DatabaseMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {

    /**
     * Runs the migration steps on the given database.
     *
     * @param database The database instance
     */
    abstract fun migrate(database: SqlDatabase)

    /**
     * Runs the migration steps on a driver connection.
     *
     * Only connections that wrap a database are handled here; any other connection
     * requires this function to be overridden.
     *
     * @param connection The connection instance
     */
    open fun migrate(connection: DriverConnection) {
        // Only connections wrapping a SqlDatabase can reuse the database overload; any other
        // driver connection throws unless a subclass overrides this.
        if (connection is SupportConnection) {
            migrate(connection.database)
        } else {
            throw UnimplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
                0
            )
        }
    }

}
