/*
 * Tests the app's API client against a GymServer started for each test instance. setUp points the
 * base-URL system property at that server, fills the AppProviders members, then builds the client;
 * tearDown stops the server. The tests check that log-in refuses a wrong password, and that a
 * class booking shows in the bookings and raises the attendee count. They also check that an
 * unknown class id fails with the API's error.
 */
package com.talsatro.perfectgym.api

import android.app.Application
import app.model.AppProviders
import app.time.TimeProvider
import config.Config
import gymserver.GymServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import java.time.OffsetDateTime
import java.util.Locale

/** The API client the app builds (RetrofitPerfectGymApi.createApi), against the gym server stand-in. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class RetrofitPerfectGymApiTest {
    /**
     * Started while the field initialises, so each test instance has its own running server before
     * setUp reads its base URL.
     */
    private val server = GymServer().start()
    private lateinit var api: PerfectGymApi

    @Before
    fun setUp() {
        // Set before createApi below so the client it builds targets this server.
        System.setProperty("perfectgym.baseUrl", server.baseUrl)
        AppProviders.provideConfig = { Config() }
        AppProviders.provideUserAgentHeader = { "PerfectGym test" }
        AppProviders.provideLocale = { Locale.US }
        AppProviders.provideTimeProvider = { TimeProvider() }
        AppProviders.provideRequestsTimestampsCache = { MapRequestTimestampsCache }
        api = RetrofitPerfectGymApi.createApi()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Blocks until the call ends and takes its single error as the client's exception type. A call
     * that succeeds, or fails with more than one error or another type, makes single() or the cast
     * throw.
     */
    private fun failure(call: io.reactivex.Single<*>) =
        call.test().await().errors().single() as RetrofitPerfectGymApi.PGApiException

    @Test
    fun logInChecksThePassword() {
        assertEquals("InvalidLoginOrPassword", failure(api.loginWithEmail(GymServer.MEMBER_EMAIL, "wrong")).code)
        assertEquals("LogIn", api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().action)
    }

    @Test
    fun aBookedClassShowsInTheBookingsAndAnUnknownOneGivesTheApiError() {
        val token = api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().token!!
        val clubs = api.getClubs(token, 0).blockingGet()
        assertEquals(3, clubs.size)
        val now = OffsetDateTime.now()
        // Takes a class with an attendee limit of 10 that starts after now, so it is still to come
        // when booked.
        val free = api.getClasses(token, clubs[0].companyId, 0).blockingGet()
            .first { it.attendeesLimit == 10 && OffsetDateTime.parse(it.startDate).isAfter(now) }

        api.bookClasses(token, free.id, null).blockingGet()

        // The member's bookings must hold only this class, which relies on a server with nothing
        // booked before.
        assertEquals(listOf(free.id), api.getClassesBookings(token, null, 0).blockingGet().map { it.classesId })
        // Fetches the class again: its attendee count must be one more than before the booking.
        assertEquals(free.attendeesCount + 1, api.getClasses(token, free.companyId, 0).blockingGet().first { it.id == free.id }.attendeesCount)
        // 99999 is an id with no class on the server, and the call comes back as the ClassNotFound
        // error.
        assertEquals(ApiError("ClassNotFound", "ClassNotFound"), failure(api.bookClasses(token, 99999, null)).error)
    }
}
