/*
 * Checks the app's databases under Robolectric: one schema migration step keeps reminder rows, and
 * DbMigrator.migrateData copies every table group from the unencrypted Room database into the
 * encrypted one. It also checks that both implementations refuse a second reminder with the same
 * id. The last tests check that starting PerfectGymApplication moves the old file into the
 * encrypted database, with its key kept in shared preferences. oldDb builds a file-backed database
 * carrying the whole migration chain, so each call reopens and upgrades the same file. The start
 * tests run a real Application through attach and onCreate, then idle the main looper until the
 * old file is gone.
 */
package com.talsatro.perfectgym.db

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import androidx.room.Room
import app.model.AppProviders
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.data.*
import com.talsatro.perfectgym.db.encrypted.KeystoreDbKeyProvider
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import com.talsatro.perfectgym.db.unencrypted.*
import gymserver.GymServer
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import settings.TimeSettings
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbMigrationTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call opens a new Room instance on the same named file; the chain from 39 to 55 lets
     * Room upgrade a file at any of those versions.
     */
    private fun oldDb(): DB = Room.databaseBuilder(app, DB::class.java, "perfect-gym-db").addMigrations(
        MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43, MIGRATION_43_44, MIGRATION_44_45,
        MIGRATION_45_46, MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50, MIGRATION_50_51,
        MIGRATION_51_52, MIGRATION_52_53, MIGRATION_53_54, MIGRATION_54_55,
    ).build()

    @Test
    fun `53 to 54 rebuilds DbClassesReminder and keeps its rows`() {
        // Opening a writable database creates the file at the current schema, so the raw steps
        // below only have to take it back.
        oldDb().apply { openHelper.writableDatabase; close() }
        // Turn the file back into version 53: DbClassesReminder without isStandby, and no table of 55.
        SQLiteDatabase.openDatabase(app.getDatabasePath("perfect-gym-db").path, null, 0).use { db ->
            db.execSQL("DROP TABLE DbAppInstallationIdentifier")
            db.execSQL("DROP TABLE DbClassesReminder")
            // The older shape: a names column and no isStandby.
            db.execSQL("CREATE TABLE `DbClassesReminder` (`id` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `clubName` TEXT NOT NULL, `className` TEXT NOT NULL, `clubZone` TEXT, `reminderPeriod` INTEGER NOT NULL, `names` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO DbClassesReminder VALUES (7, '2026-12-12T18:00:00Z', 'Main club', 'Yoga', 'Hall', 4, 'Ann')")
            // Setting SQLite's user_version makes Room see the file as version 53 and run 53 to
            // 54, then 54 to 55, on the next open.
            db.version = 53
        }

        // The row survives the rebuild: stored period 4 reads back as QUARTER, isStandby comes
        // back false, and names is no longer part of the row.
        val reminders = oldDb().classReminderDao().loadAll().blockingGet()

        assertEquals(
            listOf(DbClassReminder(7, "2026-12-12T18:00:00Z", "Main club", "Yoga", "Hall", DbClassReminderPeriod.QUARTER, false)),
            reminders,
        )
    }

    @Test
    fun `migrateData copies each table group from the old database to the new one`() {
        // Sets UTC time settings before rows holding Instants are saved and read.
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        val old = RoomPerfectGymDb(oldDb())
        val new = NewPerfectGymDb(Room.inMemoryDatabaseBuilder(app, NewDB::class.java).build())
        val time = Instant.parse("2026-12-12T18:00:00Z")
        val account = DbAccount(1, 5, false, "ann@example.com", "Ann", "Lee", null, null, null, null, true, null, null)
        val club = DbClub(2, 5, 3, "Main club", 52.2, 21.0, null, false, false, null, false)
        val company = DbCompany(3, 5, false, true, "Gym", null, true)
        val remoteAccount = DbRemoteAccount(4, 5, false, 3, 2, true, 40, null)
        val reminder = DbClassReminder(6, "2026-12-13T08:00:00Z", "Main club", "Yoga", null, DbClassReminderPeriod.ONE_HOUR, false)
        val feature = DbFeatureSetting(8, 5, true, DynamicFeature.CLASSES, 3)
        val order = DbPendingOrder("pay-1", 9, PaymentStatus.Unknown, time, 3, null)
        val identifier = DbAppInstallationIdentifier("install-1")
        val reminderSettings = DbClassReminderDialogSettings(false)
        val favourites = DbFavouritesSettings(1, true, false, true)
        val perfectScore = DbPerfectScoreSettings(1, true)
        val rateApp = DbRateAppPromptSettings(1, time, time, 3, true)
        // One row or settings object per table group, each saved on the io scheduler and awaited
        // in turn, so all are stored before the copy.
        listOf(
            old.saveDbAccounts(listOf(account)), old.saveDbClubs(listOf(club)), old.saveDbCompanies(listOf(company)),
            old.saveDbRemoteAccounts(listOf(remoteAccount)), old.saveDbClassReminders(listOf(reminder)),
            old.saveDbFeatureSettings(listOf(feature)), old.saveDbPendingOrders(listOf(order)),
            old.saveDbAppInstallationIdentifier(identifier), old.saveDbClassReminderSettings(reminderSettings),
            old.saveDbFavouritesSettings(favourites), old.saveDbPerfectScoreSettings(perfectScore),
            old.saveRateAppPromptSettings(rateApp),
        ).forEach { it.subscribeOn(Schedulers.io()).blockingAwait() }

        // Every load below reads from the new database only, so each equality shows that its group
        // was copied unchanged.
        DbMigrator.migrateData(old, new).blockingAwait()

        assertEquals(listOf(account), new.loadDbUserAccount().blockingGet())
        assertEquals(listOf(club), new.loadDbClubs().blockingGet())
        assertEquals(listOf(company), new.loadDbCompanies().blockingGet())
        assertEquals(listOf(remoteAccount), new.loadDbRemoteAccounts().blockingGet())
        assertEquals(listOf(reminder), new.loadDbClassReminders().blockingGet())
        assertEquals(listOf(feature), new.loadDbFeatureSettings().blockingGet())
        assertEquals(listOf(order), new.loadDbPendingOrders().blockingGet())
        // The identifier is read back through the loader made for migration.
        assertEquals(identifier, new.loadDbAppInstallationIdentifierToMigrate().blockingGet())
        assertEquals(reminderSettings, new.loadClassReminderSettings().blockingGet())
        assertEquals(favourites, new.loadDbFavouritesSettings().blockingGet())
        assertEquals(perfectScore, new.loadDbPerfectScoreSettings().blockingGet())
        assertEquals(rateApp, new.loadRateAppPromptSettings().blockingGet())
    }

    @Test
    fun `saving a reminder whose id is stored fails and keeps the stored one, a copy's list replaces it, in both databases`() {
        val reminder = DbClassReminder(6, "2026-12-13T08:00:00Z", "Main club", "Yoga", null, DbClassReminderPeriod.ONE_HOUR, false)
        // The same checks run against both the unencrypted and the encrypted implementation.
        listOf(
            RoomPerfectGymDb(Room.inMemoryDatabaseBuilder(app, DB::class.java).build()),
            NewPerfectGymDb(Room.inMemoryDatabaseBuilder(app, NewDB::class.java).build()),
        ).forEach { db ->
            db.saveDbClassReminder(reminder).blockingAwait()
            // test().await() waits for the save to end; a second row with id 6 breaks the primary
            // key and fails with SQLiteConstraintException.
            db.saveDbClassReminder(reminder.copy(reminderPeriod = DbClassReminderPeriod.ONE_DAY)).test().await()
                .assertError(SQLiteConstraintException::class.java)
            // The failed save left the first row as it was.
            assertEquals(listOf(reminder), db.loadDbClassReminders().blockingGet())
            // A copy run again after one that ended part way saves reminders it saved before.
            db.saveDbClassReminders(listOf(reminder.copy(reminderPeriod = DbClassReminderPeriod.ONE_DAY))).blockingAwait()
            // The list save replaces the stored row with the ONE_DAY copy instead of failing.
            assertEquals(listOf(reminder.copy(reminderPeriod = DbClassReminderPeriod.ONE_DAY)), db.loadDbClassReminders().blockingGet())
        }
    }

    @Test
    fun `the first start makes the key and moves the old database into the encrypted one, a later start opens it with that key`() {
        val (server, club) = serverAndOldDbWithClub()
        // The database key is kept in these shared preferences under encryptedKey.
        val keyStore = app.getSharedPreferences("perfect-gym-db-key", Context.MODE_PRIVATE)

        // After the first start the unencrypted file is deleted, the encrypted one exists, and a
        // key is stored.
        startAndAwaitCopy()
        assertFalse(app.getDatabasePath("perfect-gym-db").exists())
        assertTrue(app.getDatabasePath("encrypted-perfect-gym-db").exists())
        val key = keyStore.getString("encryptedKey", null)!!
        assertEquals(listOf(club), AppProviders.providePerfectGymDb().instance.loadDbClubs().blockingGet())

        // A second start must reuse the stored key to read the club that the first start copied.
        start()
        assertEquals(key, keyStore.getString("encryptedKey", null))
        assertEquals(listOf(club), AppProviders.providePerfectGymDb().instance.loadDbClubs().blockingGet())
        server.stop()
    }

    @Test
    fun `a start after a first start that ended before its copy completed still moves the old database`() {
        val (server, club) = serverAndOldDbWithClub()
        // The first start made the key, then its process ended before the copy completed.
        KeystoreDbKeyProvider(app).getOrCreateKey()

        // With a key already present, the start must still copy and delete the old file rather
        // than take the move as done.
        startAndAwaitCopy()
        assertFalse(app.getDatabasePath("perfect-gym-db").exists())
        assertEquals(listOf(club), AppProviders.providePerfectGymDb().instance.loadDbClubs().blockingGet())
        server.stop()
    }

    /** The gym server stand-in and the key store up, and a club in the unencrypted database. */
    private fun serverAndOldDbWithClub(): Pair<GymServer, DbClub> {
        val server = GymServer().start()
        // Publishes the server's base URL in the perfectgym.baseUrl system property for the app
        // started later.
        System.setProperty("perfectgym.baseUrl", server.baseUrl)
        // Installs the AndroidKeyStore provider that the key code needs in the test's JVM.
        AndroidKeyStoreProvider.install()
        val club = DbClub(2, 5, 3, "Main club", 52.2, 21.0, null, false, false, null, false)
        // The save runs on the io scheduler, and the instance is closed before the app opens the
        // same file.
        oldDb().apply { RoomPerfectGymDb(this).saveDbClubs(listOf(club)).subscribeOn(Schedulers.io()).blockingAwait(); close() }
        return server to club
    }

    /** A start, then the main looper run until the copy deletes the unencrypted database (10 s at most). */
    private fun startAndAwaitCopy() {
        start()
        val until = System.currentTimeMillis() + 10_000
        // Stops when the file is gone or after ten seconds; the callers' assertions then report a
        // copy that never ended.
        while (app.getDatabasePath("perfect-gym-db").exists() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    /** A start of the app's process: its Application on this test's files, created as Android creates it. */
    private fun start() = PerfectGymApplication().apply {
        // Application.attach is not public API, so reflection calls it with the test's base
        // context; without it the new Application would have no base context for getDatabasePath
        // or getSharedPreferences.
        ReflectionHelpers.callInstanceMethod<Unit>(Application::class.java, this, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        onCreate()
    }
}
