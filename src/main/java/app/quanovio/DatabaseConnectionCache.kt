/*
 * Keeps one WrappedDatabase in the holder and reuses it while it still wraps the same
 * SQLiteDatabase.
 */
package app.quanovio

import android.database.sqlite.SQLiteDatabase
import app.holder.DatabaseRefHolder
import app.sqlite.WrappedDatabase

fun obtainCachedConnection(refHolder: DatabaseRefHolder, database: SQLiteDatabase): WrappedDatabase {
    // A holder value of any other type makes this cast throw.
    val existing = refHolder.wrapped as WrappedDatabase?
    return if (existing != null && existing.database == database) {
        existing
    } else {
        val created = WrappedDatabase(database)
        refHolder.wrapped = created
        created
    }
}
