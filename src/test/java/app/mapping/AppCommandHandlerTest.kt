/*
 * Builds an AppCommandHandler whose collaborators record what they receive in one calls list, then
 * feeds it commands and compares that list. The authorize, browse, dial, navigation, notify, map,
 * email and share lambdas each add a tagged entry. Stored settings go through a proxy of
 * AppPreferences wrapped in ten ModelOutputDispatchers. JUnit makes a fresh instance per test, so
 * setUp runs against an empty list each time.
 */
package app.mapping

import android.app.Application
import app.model.AppProviders
import app.model.ModelOutputDispatcher
import app.prefs.AppPreferences
import app.support.AlertCommandHandler
import app.support.AppServices
import app.support.ApplicationHolder
import app.support.PushNotificationSender
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.api.ApiError
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import com.talsatro.perfectgym.appmodel.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reminders.AppRepository
import java.lang.reflect.Proxy

/** The app model's commands carried out by AppCommandHandler, built with the argument order the app builds it with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCommandHandlerTest {
    private val calls = mutableListOf<Any?>()
    private lateinit var handler: AppCommandHandler

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        // The stored settings are written through ModelOutputDispatcher; the store records each setter call.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppPreferences::class.java)) { _, method, args ->
            calls += method.name to args?.firstOrNull(); null
        } as AppPreferences
        // Each dispatcher gets the same proxy and a different number, and they are passed in list
        // order: 7 first and 6 last.
        val store = listOf(7, 8, 9, 0, 1, 2, 3, 4, 5, 6).map { ModelOutputDispatcher(preferences, it) }
        handler = AppCommandHandler(
            ApplicationHolder(app), { calls += "authorize" to it }, { calls += "browse" to it }, { calls += "dial" to it },
            AppServices.INSTANCE, { screen, stack, clear -> calls += Triple(screen, stack, clear) }, { calls += "notify" to it },
            {}, {}, {}, { lat, lng -> calls += "map" to (lat to lng) }, {}, AppRepository(app) { error("no database here") },
            {}, {}, PushNotificationSender(app),
            store[0], store[1], store[2], store[3], store[4], store[5], store[6], store[7], store[8], store[9],
            { calls += "email" to it }, { calls += "share" to it }, AlertCommandHandler(), {}, { calls += "instagram" to it }
        )
    }

    @Test
    fun navigateOpensTheScreenAndTheTokenIsStored() {
        handler(NavigateCommand(Screen.HOME, stack = false, clear = true))
        handler(SwitchPtAction("session-token"))
        handler(SaveFirebaseToken("firebase-token"))
        handler(SwitchPtAction(null)) // a log-out clears the token
        assertEquals(listOf(Triple(Screen.HOME, false, true), "setToken" to "session-token", "setFirebaseToken" to "firebase-token", "setToken" to null), calls)
    }

    @Test
    fun anUnauthorizedErrorIsShownAsSuchAndOtherErrorsWithTheirMessage() {
        // The "401" code turns the notice into the app's unauthorized string in place of "Request
        // failed"; with no error, the message passes as is.
        handler(Notify("Request failed", RetrofitPerfectGymApi.PGApiException(ApiError("Unauthorized", "401"))))
        handler(Notify("No such class", null))
        val unauthorized = RuntimeEnvironment.getApplication().getString(R.string.android_error_unauthorized)
        assertEquals(listOf("notify" to unauthorized, "notify" to "No such class"), calls)
    }
}
