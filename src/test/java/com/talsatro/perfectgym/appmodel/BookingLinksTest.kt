/*
 * Drives the facility and course booking state streams with a real API client against a GymServer.
 * Each test subscribes test observers to the output streams, then accepts a booking event on a
 * shared EventSubject. It waits up to five seconds for an OpenBrowser command whose URL is the
 * server's booking page. The course test then changes the token in a BehaviorRelay. An unknown
 * token must give a Notify command, and no token must still end the busy state.
 */
package com.talsatro.perfectgym.appmodel

import android.app.Application
import app.mapping.OpenBrowser
import app.mapping.PerfectGymApiBridge
import app.model.AppProviders
import app.support.ValueHolder
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.api.testApi
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import events.EventSubject
import gymserver.GymServer
import io.reactivex.Observable
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/** Facility and course booking (job 31): the event asks the server for the booking page, which the browser opens. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class BookingLinksTest {
    private val server = GymServer().start()
    private val api: PerfectGymApi = testApi(server)
    /**
     * Logs in while the instance is built; Kotlin initialises fields in order, so the server and
     * client already exist here.
     */
    private val token = api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().token!!
    private val events = EventSubject<AppEvent>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun bookingAFacilityOpensItsBookingPageAndEndsTheBusyState() {
        // The calls run on Schedulers.io(), off the test thread, which is why the checks below
        // wait instead of reading at once.
        val output = buildBookFacilityStreams(events, Observable.just(ValueHolder(token)), PerfectGymApiBridge(24, api), Schedulers.io())
        val commands = output.commandS.test()
        // Subscribed before the event, so the idle value and both changes are recorded.
        val busy = output.output.isBookingS.test()

        events.accept(AppEvent.User.BookFacility(3))

        commands.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 5000)
        assertTrue((commands.values().single() as OpenBrowser).url.startsWith(server.baseUrl + "Facilities?callbackUrl="))
        busy.awaitCount(3, TestWaitStrategy.SLEEP_10MS, 5000)
        // false before the event, true while the link is fetched, and false once it arrives: three
        // values.
        assertEquals(listOf(false, true, false), busy.values())
    }

    @Test
    fun bookingACourseOpensItsBookingPageAndAFailedCallIsShown() {
        // A BehaviorRelay, so a later accept replaces the token used by the events that follow.
        val tokenS = BehaviorRelay.createDefault(ValueHolder<String?>(token))
        // The lambda receives untyped arguments and casts them to the types the client's call
        // takes.
        val output = BookCourseStateFactory.createBookCourseState(events, tokenS,
            { userToken, params -> api.generateCoursesBookingLink(userToken as String, params as GenerateCoursesBookingLinkParams) },
            Schedulers.io())
        val commands = output.commandS.test()

        events.accept(AppEvent.User.BookCourse(5))
        commands.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 5000)
        assertTrue((commands.values().single() as OpenBrowser).url.startsWith(server.baseUrl + "Courses?callbackUrl="))

        // The server does not know this token, so the call fails, and the state turns that into a
        // Notify command rather than a browser one.
        tokenS.accept(ValueHolder("unknown"))
        events.accept(AppEvent.User.BookCourse(5))
        commands.awaitCount(2, TestWaitStrategy.SLEEP_10MS, 5000)
        // Compares the exact class, so a subclass of Notify would not pass.
        assertEquals(app.mapping.Notify::class.java, commands.values()[1]!!.javaClass)

        // Without a token the booking fails with nothing to show, and the busy state ends.
        val busy = output.output.isBusyS.test()
        // With the relay holding null, the booking has no token to send.
        tokenS.accept(ValueHolder(null))
        events.accept(AppEvent.User.BookCourse(5))
        // Waits for three busy values since this subscription; only the last one must be false.
        busy.awaitCount(3, TestWaitStrategy.SLEEP_10MS, 5000)
        assertEquals(false, busy.values().last())
    }
}
