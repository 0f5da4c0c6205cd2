/*
 * Drives the class reminder flow end to end under Robolectric: a reminder saved through the
 * manager is stored and gets an exact alarm, and the alarm's broadcast shows a notification and
 * removes the row. It also checks that the boot and exact-alarm-permission receivers rebuild
 * alarms from stored rows. setUp points AppProviders at an in-memory database and runs Rx io and
 * single work in place, so saves and loads complete on the calling thread. Where a receiver still
 * finishes later, waitFor idles the main looper until the expected effect appears.
 */
package com.talsatro.perfectgym.classes.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.model.AppProviders
import app.model.EventHub
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import inject.LazyProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import reminders.AppRepository
import java.time.ZonedDateTime
import java.util.concurrent.CountDownLatch

/** The reminder manager as the app wires it (AppProviders.provideReminderManager over the database), with the alarm's receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassReminderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Both executors run each task on the calling thread, so Room reads and writes complete before
     * the call returns; with allowMainThreadQueries this lets the tests call blockingGet directly.
     */
    private val newDb = Room.inMemoryDatabaseBuilder(app, NewDB::class.java).allowMainThreadQueries()
        .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val db = NewPerfectGymDb(newDb)
    /**
     * Receives what the app sends through EventHub.getEventS, so tests can check that a
     * StartApplication event was sent.
     */
    private val appEvents = PublishRelay.create<Any>()

    @Before
    fun setUp() {
        // Trampoline runs scheduled work in place on the subscribing thread instead of on a pool,
        // keeping each flow synchronous.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Saving and clearing reminders run on the single scheduler.
        RxJavaPlugins.setSingleSchedulerHandler { Schedulers.trampoline() }
        // With exact alarms allowed the manager sets its alarm; the permission test turns this off
        // to see that none is set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The Application makes the reminders' channel at start.
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(NotificationChannel("ClassReminders", "Class reminders", NotificationManager.IMPORTANCE_HIGH))
        // Code that looks up the database or the reminder manager through AppProviders gets this
        // test's in-memory database.
        AppProviders.providePerfectGymDb = { LazyProvider { db } }
        AppProviders.provideReminderManager = LazyProvider { AppRepository(app) { db } }
        // Only getEventS is backed by appEvents; getEvents returns a fresh relay on each call that
        // nothing observes.
        AppProviders.rootLazy = lazy {
            object : EventHub {
                override fun getEvents() = PublishRelay.create<Any>()
                override fun getEventS() = appEvents
                override fun close() {}
            }
        }
    }

    @After
    fun tearDown() {
        // Resets the scheduler handlers so the trampolines do not leak into other tests.
        RxJavaPlugins.reset()
        newDb.close()
    }

    @Test
    fun savedReminderSetsItsAlarmWhichShowsTheNotification() {
        // Whole seconds keep the stored text and the millisecond trigger time exact, and the day
        // ahead keeps the alarm in the future.
        val start = ZonedDateTime.now().plusDays(1).withNano(0)
        val reminder = DbClassReminder(7, start.toString(), "Downtown", "Yoga", "Studio 2", DbClassReminderPeriod.ONE_HOUR, false)
        val started = appEvents.test()

        AppProviders.provideReminderManager().schedule(reminder)

        assertEquals(listOf(reminder), db.loadDbClassReminders().blockingGet())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        // ONE_HOUR puts the alarm one hour before the start: a class at 18:00 tomorrow rings at
        // 17:00.
        assertEquals(start.minusHours(1).toInstant().toEpochMilli(), alarm.triggerAtTime)

        // Sends the alarm's PendingIntent as the alarm manager would at its time, delivering the
        // reminder broadcast.
        alarm.operation!!.send()

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is posted after the broadcast's own work, so this idles the looper
        // until it appears.
        waitFor { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications
        assertEquals(1, shown.size)
        assertTrue(shown[0].extras.getCharSequence("android.text").toString().contains("Yoga"))
        // A shown reminder is removed, and the app's start is announced exactly once, since
        // assertValue rejects a second value.
        assertTrue(db.loadDbClassReminders().blockingGet().isEmpty())
        started.assertValue(AppEvent.System.StartApplication(true))
    }

    @Test
    fun theAlarmsBroadcastStaysOpenUntilItsReminderIsShown() {
        // A database that answers on its own thread, once the gate opens.
        val gate = CountDownLatch(1)
        // Each query waits on a new thread for the gate, so loading the reminder cannot finish
        // until the test opens it.
        val slowDb = NewPerfectGymDb(Room.inMemoryDatabaseBuilder(app, NewDB::class.java).allowMainThreadQueries()
            .setQueryExecutor { Thread { gate.await(); it.run() }.start() }.build())
        AppProviders.providePerfectGymDb = { LazyProvider { slowDb } }
        AppProviders.provideReminderManager = LazyProvider { AppRepository(app) { slowDb } }
        val start = ZonedDateTime.now().plusDays(1).withNano(0)
        slowDb.saveDbClassReminder(DbClassReminder(7, start.toString(), "Downtown", "Yoga", null, DbClassReminderPeriod.ONE_HOUR, false)).blockingAwait()
        // The extra carries the reminder's id as a Long, matching the id 7 saved above.
        val intent = Intent(app, ClassReminderReceiver::class.java).putExtra(ClassReminderReceiver.REMINDER_EXTRAS, 7L)

        app.sendBroadcast(intent)
        // Idling the main looper delivers the broadcast and runs onReceive.
        shadowOf(Looper.getMainLooper()).idle()

        val receiver = shadowOf(app).registeredReceivers.single { it.broadcastReceiver is ClassReminderReceiver }.broadcastReceiver
        // originalPendingResult keeps the broadcast's result even after the receiver has taken it
        // with goAsync, which leaves receiver.pendingResult null.
        val broadcast = shadowOf(receiver).originalPendingResult ?: receiver.pendingResult
        // While the load is held, the broadcast must still be open after onReceive has returned.
        assertFalse(shadowOf(broadcast).future.isDone)
        gate.countDown()
        // Opening the gate lets the load run; the broadcast then completes, and by then one
        // notification is posted.
        waitFor { shadowOf(broadcast).future.isDone }
        assertEquals(1, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }

    @Test
    fun afterBootOnlyTheRemindersStillAheadGetTheirAlarmsBack() {
        val now = ZonedDateTime.now().withNano(0)
        // ONE_DAY on a class two days ahead gives an alarm one day from now, the only trigger time
        // expected below.
        val ahead = DbClassReminder(1, now.plusDays(2).toString(), "Downtown", "Yoga", null, DbClassReminderPeriod.ONE_DAY, false)
        // This class began an hour ago, so no alarm may be set for it.
        val passed = DbClassReminder(2, now.minusHours(1).toString(), "Downtown", "Spinning", null, DbClassReminderPeriod.QUARTER, false)
        db.saveDbClassReminder(ahead).blockingAwait()
        db.saveDbClassReminder(passed).blockingAwait()
        val started = appEvents.test()

        // Called directly as the system would after a restart; the last assertion shows it also
        // announces the app's start.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitFor { alarmManager.scheduledAlarms.isNotEmpty() }
        val alarms = alarmManager.scheduledAlarms
        assertEquals(listOf(now.plusDays(1).toInstant().toEpochMilli()), alarms.map { it.triggerAtTime })
        started.assertValue(AppEvent.System.StartApplication(true))
    }

    @Test
    fun exactAlarmsAllowedAgainRescheduleTheRemindersAndTheirRefusalSetsNone() {
        val start = ZonedDateTime.now().plusDays(2).withNano(0)
        db.saveDbClassReminder(DbClassReminder(1, start.toString(), "Downtown", "Yoga", null, DbClassReminderPeriod.ONE_DAY, false)).blockingAwait()
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val changed = Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AlarmPermissionChangedReceiver().onReceive(app, changed)
        // No alarm appears here, so this wait runs its full ten seconds, giving the receiver time
        // to set one before the empty check.
        waitFor { alarmManager.scheduledAlarms.isNotEmpty() }
        assertTrue(alarmManager.scheduledAlarms.isEmpty())

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        AlarmPermissionChangedReceiver().onReceive(app, changed)
        waitFor { alarmManager.scheduledAlarms.isNotEmpty() }
        // Two days ahead with ONE_DAY: the restored alarm rings one day before the class.
        assertEquals(listOf(start.minusDays(1).toInstant().toEpochMilli()), alarmManager.scheduledAlarms.map { it.triggerAtTime })
    }

    /** The database answers on its own thread: waits (at most ten seconds) for what it leads to. */
    private fun waitFor(done: () -> Boolean) {
        // Returns quietly on timeout; the caller's next assertion reports what did not happen.
        val until = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < until) {
            // Idling delivers what the database thread posted to the main looper, and the short
            // sleep lets that thread run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
