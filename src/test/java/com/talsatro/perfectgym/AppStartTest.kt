/*
 * Starts the real app from SplashActivity on a fresh install and follows its navigation: welcome,
 * e-mail, a start from a push, a first-password sign-up, registration with a taken and then a new
 * e-mail, and finally the profile. follow walks each intent the app starts, building the activity,
 * drawing it with show and stopping the previous one, until nothing new starts for about three
 * seconds. shownLast keeps the last controller, so the test can act on the screen where the app
 * rests. Server errors are observed as notifications through the shadow NotificationManager, and
 * sign-ups through the rule's server call log.
 */
package com.talsatro.perfectgym

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.NotificationManager
import android.widget.Button
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.noPassword.NoPasswordActivity
import com.talsatro.perfectgym.profile.ProfileActivity
import com.talsatro.perfectgym.registration.RegistrationActivity
import com.talsatro.perfectgym.splash.SplashActivity
import com.talsatro.perfectgym.welcome.WelcomeActivity
import gymserver.GymServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/**
 * The app as a user starts it: the real Application (encrypted database, providers, the app model) against the
 * server stand-in; the splash hands over to the first screen the model picks. It is the README's start command: each
 * screen that the app's own navigation opens is printed and drawn (real pixels) into target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a new install opens the welcome, whose get started leads to the log-in, as a start from a push does, and a new member signs up`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The first screen that the splash starts.
        val opened = nextStartedActivity()
        assertEquals(WelcomeActivity::class.java.name, opened.component?.className)
        // follow consumes intents until the app rests, so the list shows that a new install opens
        // only the splash and the welcome.
        assertEquals(listOf("SplashActivity", "WelcomeActivity"), follow(splash, opened))
        // shownLast was set by the follow call above.
        shownLast.get().requireViewById<Button>(R.id.welcomeGetStartedButton).performClick()
        assertEquals(EmailActivity::class.java.name, nextStartedActivity().component?.className)

        // The app opened again from a push's notification (its extras name a screen): the log-in, not the welcome.
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("businessObjectScreenIdentifier", "ClassDetails").putExtra("businessObjectId", "12")
        Robolectric.buildActivity(SplashActivity::class.java, push).setup()
        val emailIntent = nextStartedActivity()
        assertEquals(EmailActivity::class.java.name, emailIntent.component?.className)

        // A new e-mail: the first password signs up; with no membership selected yet the app asks to sign up
        // (REGISTRATION), where a taken e-mail gets the server's error and a new one registers that member.
        val email = Robolectric.buildActivity(EmailActivity::class.java, emailIntent).setup().get()
        email.requireViewById<TextView>(R.id.emailEditText).text = "new@example.com"
        email.requireViewById<Button>(R.id.continueButton).performClick()
        // For an e-mail that is new, the app's next screen is NoPasswordActivity, where the first
        // password is set.
        val firstPassword = Robolectric.buildActivity(NoPasswordActivity::class.java, nextStartedActivity()).setup().get()
        firstPassword.requireViewById<TextView>(R.id.passwordInput).text = "NewPass123!"
        firstPassword.requireViewById<Button>(R.id.registerButton).performClick()
        // The sign-up step opens, and home once the new member's membership arrives, which may come before the test
        // looks (Robolectric hands the newest first): both are taken as they come.
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Intent>()
        // Each poll drains every queued intent, oldest first, into started; the wait ends as soon
        // as any screen has started.
        waitFor { started += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed(); started.isNotEmpty() }
        // The oldest start is expected to be the registration step.
        val registrationIntent = started.first()
        assertEquals(RegistrationActivity::class.java.name, registrationIntent.component?.className)
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, registrationIntent).setup().get()
        val registrationEmail = registration.requireViewById<TextView>(R.id.emailEditText)
        registrationEmail.text = GymServer.MEMBER_EMAIL
        registration.requireViewById<TextView>(R.id.passwordEditText).text = "OtherPass123!"
        registration.requireViewById<Button>(R.id.registerButton).performClick()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val taken = app.getString(R.string.api_error_email_already_exists)
        // The server's error is shown as a notification whose "android.text" extra
        // (Notification.EXTRA_TEXT) holds the message.
        waitFor { notifications.allNotifications.any { it.extras.getCharSequence("android.text")?.toString() == taken } }
        // A failed registration leaves the entered e-mail in its field.
        assertEquals(GymServer.MEMBER_EMAIL, registrationEmail.text.toString())

        // The first member's membership arrives meanwhile: home.
        waitFor { started.any { it.component?.className == HomeActivity::class.java.name } || shadowOf(app).nextStartedActivity?.component?.className == HomeActivity::class.java.name }

        registrationEmail.text = "other@example.com"
        Thread.sleep(350) // the button takes a second tap only after the 300 ms tap throttle
        registration.requireViewById<Button>(R.id.registerButton).performClick()
        // Three sign-ups in all: the first password, the taken e-mail and the new one.
        waitFor { appServer.server.calls.count { it == "/Authorize/SignUpWithEmail" } == 3 }
        val next = mutableListOf(nextStartedActivity().component?.className)
        // Takes started screens until home, at most four, so none are left for later
        // nextStartedActivity calls.
        while (next.last() != HomeActivity::class.java.name && next.size < 4) next += nextStartedActivity().component?.className
        // The profile shows the member just signed up, not the one logged in before.
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().requireViewById<BottomNavigationBar>(R.id.bottomNavigation)
            .navItems.first { it.tag == Module.PROFILE.name }.performClick()
        // The profile tab's tap makes the app start ProfileActivity.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, nextStartedActivity()).setup().get()
        waitFor { profile.requireViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString() == "other@example.com" }
        // Exactly one notification over the whole test: the taken e-mail's error; the other
        // sign-ups raise none.
        assertEquals(listOf(taken), notifications.allNotifications.map { it.extras.getCharSequence("android.text")?.toString() })
    }

    /**
     * Shows each screen as the app opens it, until the app rests for three seconds: prints its name, saves its
     * picture, and moves the screen it leaves to the background (or closes it, where the app finished it).
     */
    private fun follow(first: ActivityController<out Activity>, opened: Intent): List<String> {
        // The first screen is drawn before the loop, which handles only the screens started after
        // it.
        val shown = mutableListOf(show(first.get()))
        var screen: ActivityController<out Activity> = first
        var intent: Intent? = opened
        while (intent != null) {
            // The screen left behind is paused and stopped as if sent to the background, and
            // destroyed only where the app called finish on it.
            screen.pause().stop().apply { if (get().isFinishing) destroy() }
            // The class comes from the intent's component, so follow builds whatever screen the
            // app picked.
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            shown += show(screen.get())
            // 120 rounds give about three seconds; the AssertionError when nothing starts means
            // the app rests and ends the loop.
            intent = try { nextStartedActivity(120) } catch (rests: AssertionError) { null }
        }
        shownLast = screen
        return shown
    }

    /** The screen that [follow] showed last, where the app rests. */
    private lateinit var shownLast: ActivityController<out Activity>

    private fun show(activity: Activity): String {
        val name = activity.javaClass.simpleName
        val view = activity.window.decorView
        // With the NATIVE graphics mode, drawing the decor view into an ARGB_8888 bitmap produces
        // real pixels, at the window's size after setup.
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        // The path is relative to the working directory; a screen with the same class name
        // overwrites its earlier picture.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality argument does not change the output.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name (${view.width}x${view.height}) saved as $file")
        return name
    }
}
