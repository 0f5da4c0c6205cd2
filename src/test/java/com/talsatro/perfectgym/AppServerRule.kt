/*
 * Shared JUnit rule and helpers that drive the real app through Robolectric against a GymServer
 * started for each test. AppServerRule must run as a @Rule, so that before() installs the keystore
 * provider, swaps the Rx schedulers and sets the base URL property before the test creates the
 * Application. The helpers then idle the main looper in 25 ms rounds, take each intent the app
 * starts with nextStartedActivity, and build the activity from it. logInToHome chains those steps
 * from the splash to home, and the booking, club and timetable helpers build on that log-in.
 */
package com.talsatro.perfectgym

import android.app.Dialog
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.app.Activity
import app.mapping.ScreenModelHolder
import app.model.AppProviders
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicBoolean
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.classes.details.QuanoVioActivity
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import com.talsatro.perfectgym.registration.RegistrationActivity
import com.talsatro.perfectgym.splash.SplashActivity
import com.talsatro.perfectgym.welcome.WelcomeActivity
import androidkeystore.AndroidKeyStoreProvider
import gymserver.GymServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType

/**
 * A start of the real Application against the server stand-in: the keystore stand-in installed, the app pointed at the server.
 * The app's background work runs on this test's own io and computation schedulers, shut down after it: the models of earlier
 * tests in the same JVM stay subscribed, and their delayed work (the perfect score's level dialog 10 s after log-in, screens
 * opened) would reach later tests' screens.
 */
class AppServerRule : ExternalResource() {
    /**
     * One server per rule instance, so each test's call log (server.calls) begins empty.
     */
    val server = GymServer()
    /**
     * Daemon threads never keep the JVM alive, and because the scheduler is private to this rule,
     * shutting it down in after() stops only this test's work.
     */
    private val ioScheduler = RxJavaPlugins.createIoScheduler { Thread(it).apply { isDaemon = true } }
    private val computationScheduler = RxJavaPlugins.createComputationScheduler { Thread(it).apply { isDaemon = true } }

    override fun before() {
        AndroidKeyStoreProvider.install()
        // Each handler returns the same scheduler for every request, so it must be installed
        // before the app first subscribes to anything.
        RxJavaPlugins.setIoSchedulerHandler { ioScheduler }
        RxJavaPlugins.setComputationSchedulerHandler { computationScheduler }
        server.start()
        // The app takes its base URL from this system property, so it talks to the server just
        // started.
        System.setProperty("perfectgym.baseUrl", server.baseUrl)
    }

    override fun after() {
        // The server stops first, then both schedulers, which ends any delayed work still queued
        // from this test.
        server.stop()
        ioScheduler.shutdown()
        computationScheduler.shutdown()
    }
}

/**
 * The latest dialog shown, as ShadowDialog.getLatestDialog(), past the perfect score's level dialog: the app shows it over
 * any screen 10 s after a log-in (the stand-in gives every member a level), so a longer test may meet it between its own dialogs.
 */
fun latestDialog(): Dialog? {
    // The level descriptions, resolved from the app's resources, are the messages that the level
    // dialog can show.
    val levels = PerfectScoreLevelType.entries.map { RuntimeEnvironment.getApplication().getString(it.levelDescription) }
    // A dialog with no message view yields null, which is never in levels, so it counts;
    // lastOrNull returns null when only level dialogs were shown.
    return ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() !in levels }
}

/** The next activity that the app starts, while the main looper runs; [waits] steps of 25 ms at most. */
fun nextStartedActivity(waits: Int = 600): Intent {
    // Each round idles the main looper so that posted navigation runs, then pops the newest
    // started intent; the default 600 rounds sleep about 15 s in all.
    val application = shadowOf(RuntimeEnvironment.getApplication())
    repeat(waits) {
        shadowOf(Looper.getMainLooper()).idle()
        application.nextStartedActivity?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no screen was opened")
}

/**
 * The stand-in's member ([memberEmail]; MEMBER_PASSWORD) logs in from the splash, through the welcome, e-mail and password
 * screens, until home opens ([startScreens] takes the screens that the start opens).
 */
fun logInToHome(memberEmail: String = GymServer.MEMBER_EMAIL, startScreens: () -> Unit = ::takeStartScreens) {
    // The splash only starts the app's navigation; the welcome screen is built from the intent
    // that the splash starts.
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    Robolectric.buildActivity(WelcomeActivity::class.java, nextStartedActivity()).setup().get()
        .requireViewById<Button>(R.id.welcomeGetStartedButton).performClick()
    val email = Robolectric.buildActivity(EmailActivity::class.java, nextStartedActivity()).setup().get()
    email.requireViewById<TextView>(R.id.emailEditText).text = memberEmail
    email.requireViewById<Button>(R.id.continueButton).performClick()
    val password = Robolectric.buildActivity(PasswordActivity::class.java, nextStartedActivity()).setup().get()
    password.requireViewById<TextView>(R.id.passwordEditText).text = GymServer.MEMBER_PASSWORD
    password.requireViewById<Button>(R.id.loginButton).performClick()
    // Runs after the log-in tap, so a caller can replace the wait for the start screens.
    startScreens()
}

/**
 * After a log-in, the screens that the start decision opens: one at the log-in's first data refresh (the registration
 * step while no membership is selected yet) and home at the membership's selection, in either order. Both are taken, in
 * order (Robolectric hands the newest first), home last, so that neither is left for the test's next nextStartedActivity.
 */
fun takeStartScreens() {
    // These are the two screens that a log-in's start decision can open.
    val starts = listOf(RegistrationActivity::class.java.name, HomeActivity::class.java.name)
    val opened = mutableListOf<String?>()
    // opened accumulates across polls, so screens started in different rounds all count toward the
    // two.
    waitFor {
        // Each poll drains every queued intent and reverses it, oldest first. For example, with
        // registration and home queued, the shadow yields home then registration; reversed, that
        // is [Registration, Home]: two starts, home last, and the wait ends.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().asReversed().mapTo(opened) { it.component?.className }
        opened.count { it in starts } >= 2 && opened.last() == HomeActivity::class.java.name
    }
}

/**
 * [logInToHome], then until the app has selected the member's home club: its start selects it once the member's
 * memberships arrive, and a club chosen elsewhere before that gives way to it.
 */
fun logInToHomeClub() {
    // An AtomicBoolean, because the subscription may fire on another thread than the polling loop
    // below.
    val selected = AtomicBoolean()
    // Heard before they arrive (the started app's model), the memberships reach the app's own club selection first.
    RuntimeEnvironment.getApplication()
    // Each emission overwrites the flag, so it turns false again if a later list has no selected
    // account.
    val memberships = ((AppProviders.provideAppModel() as ScreenModelHolder).screenModel.account.activeRemoteAccountsS as Observable<List<*>>)
        .subscribe { accounts -> selected.set(accounts.any { (it as RemoteAccountDetails).isSelected }) }
    logInToHome()
    // All 400 rounds always run and idle the looper; the 25 ms sleep happens only while nothing is
    // selected.
    repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (!selected.get()) Thread.sleep(25) }
    // Ends the subscription, so it does not outlive the test.
    memberships.dispose()
}

/** Idles the main looper until [condition] holds (10 s at most), else fails. */
fun waitFor(condition: () -> Boolean) {
    // 400 rounds of 25 ms sleep give the 10 s limit, plus the time spent idling.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    // On failure, each dialog's title and message are joined into the error, with closed dialogs
    // marked, to show which screen state was reached.
    val dialogs = ShadowDialog.getShownDialogs().map { dialog ->
        listOf(R.id.titleView, android.R.id.title, android.R.id.message).mapNotNull { dialog.findViewById<TextView>(it)?.text }.joinToString(": ") + if (dialog.isShowing) "" else " (closed)"
    }
    throw AssertionError("the screen never showed what was expected; dialogs shown: $dialogs")
}

/** Hands [booking] to the app model and opens home until its [listId] list shows the one booking, as once it went through. */
fun bookAndSeeOnHome(booking: Any, listId: Int = R.id.upcomingClassesRecycler) {
    (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS.accept(booking)
    // HomeActivity is built directly, without an intent from the app.
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().requireViewById<RecyclerView>(listId)
    // Robolectric runs no layout pass by itself, so the list is measured with unspecified specs
    // and laid out at fixed bounds; childCount then counts only the rows actually laid out.
    waitFor { home.measure(0, 0); home.layout(0, 0, 1000, 2000); home.childCount == 1 }
}

/** The timetable's row of [name] among tomorrow's classes, once tomorrow is picked in the day strip and lists [tomorrows]. */
fun tomorrowsRow(activity: Activity, name: String, tomorrows: List<String>): View {
    val list = activity.requireViewById<RecyclerView>(R.id.classesRecyclerView)
    fun rows(): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    val days = activity.requireViewById<RecyclerView>(R.id.calendarRecycler)
    // Waits for at least two day cells; child 1, the cell after the first, is the one treated as
    // tomorrow.
    waitFor { days.measure(0, 0); days.layout(0, 0, 2000, 200); days.childCount >= 2 }
    days.getChildAt(1).performClick()
    var row: View? = null
    waitFor {
        // Keeps the rows after the "Tomorrow" header; drop(1) removes the header itself.
        val rows = rows().dropWhile { it.findViewById<TextView>(R.id.weekDayView)?.text != "Tomorrow" }.drop(1)
        // Reassigned on every poll, so the row returned comes from the final, matching layout.
        row = rows.firstOrNull { it.findViewById<TextView>(R.id.classesNameView)?.text == name }
        // The names must equal tomorrows exactly, in order, so the wait also rejects a list that
        // holds extra classes.
        rows.map { it.findViewById<TextView>(R.id.classesNameView)?.text.toString() } == tomorrows
    }
    // If name is not among the rows shown, row stays null and this throws.
    return row!!
}

/** Opens the timetable and, from tomorrow's Spinning, Pilates and Boxing, the details of [name]. */
fun tomorrowsDetails(name: String): QuanoVioActivity {
    (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
    // The ChooseScreen event makes the app start the timetable; its intent is taken here.
    val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
    tomorrowsRow(timetable, name, listOf("Spinning", "Pilates", "Boxing")).performClick()
    return Robolectric.buildActivity(QuanoVioActivity::class.java, nextStartedActivity()).setup().get()
}
