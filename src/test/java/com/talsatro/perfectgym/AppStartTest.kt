package com.talsatro.perfectgym

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
    fun `a new install opens the e-mail log-in from the splash`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val opened = nextStartedActivity()
        assertEquals(EmailActivity::class.java.name, opened.component?.className)
        assertEquals(listOf("SplashActivity", "EmailActivity"), follow(splash, opened))
    }

    /**
     * Shows each screen as the app opens it, until the app rests for three seconds: prints its name, saves its
     * picture, and moves the screen it leaves to the background (or closes it, where the app finished it).
     */
    private fun follow(first: ActivityController<out Activity>, opened: Intent): List<String> {
        val shown = mutableListOf(show(first.get()))
        var screen = first
        var intent: Intent? = opened
        while (intent != null) {
            screen.pause().stop().apply { if (get().isFinishing) destroy() }
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            shown += show(screen.get())
            intent = try { nextStartedActivity(120) } catch (rests: AssertionError) { null }
        }
        return shown
    }

    private fun show(activity: Activity): String {
        val name = activity.javaClass.simpleName
        val view = activity.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name (${view.width}x${view.height}) saved as $file")
        return name
    }
}
