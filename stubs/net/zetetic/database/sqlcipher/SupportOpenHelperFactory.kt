// Stand-in for SQLCipher's net.zetetic.database.sqlcipher.SupportOpenHelperFactory: SQLCipher's
// native library can't load on a desktop JVM, so this factory hands every database on to the
// framework SQLite (Robolectric's). The passphrase is taken as SQLCipher takes it; the file is
// not encrypted.
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportOpenHelperFactory(private val password: ByteArray) : SupportSQLiteOpenHelper.Factory {
    /**
     * SQLCipher would key the database with password; here it goes unused.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
