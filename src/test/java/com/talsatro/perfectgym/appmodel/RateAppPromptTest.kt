/*
 * Drives the rate-app state with a manual clock and a subject of stored settings, recording every
 * save and reading the review commands it sends. A clock tick with no stored settings makes the
 * state derive settings from the install time. A tick past the next appearance time sends
 * CheckInAppReviewAvailability and moves that time 30 days on. BookingFinished counts down the
 * bookings left, and a five-star RateClass prompts while prompting stays enabled.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.CheckInAppReviewAvailability
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.data.QuanoVio
import events.EventSubject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import java.time.Instant

/** When the app asks for the store's review prompt: 30 days after the install or the last prompt, the tenth class booking, a top class rating. */
class RateAppPromptTest {
    private val install = Instant.parse("2026-01-01T10:00:00Z")
    private val events = EventSubject<AppEvent>()
    /**
     * The clock moves only when a test sends a time.
     */
    private val clock = PublishSubject.create<Any>()
    private val stored = BehaviorSubject.create<Any>()
    private val saved = mutableListOf<DbRateAppPromptSettings>()
    /**
     * The save callback both records the settings and feeds them back through stored, so the state
     * sees its own writes.
     */
    private val prompts = RateAppStateFactory.createRateAppState(events, clock, Observable.just(install), stored) { settings ->
        Completable.fromAction { saved += settings as DbRateAppPromptSettings; stored.onNext(settings) }
    }.commandS.test()

    /**
     * Settings as the install would give them: next appearance 30 days after the install, with the
     * given bookings left and prompting flag.
     */
    private fun settings(bookingsToRating: Int, prompting: Boolean = true) =
        DbRateAppPromptSettings(1, install, install.plus(Duration.ofDays(30)), bookingsToRating, prompting)

    @Test
    fun theFirstSettingsComeFromTheInstallTimeAndThePromptComesThirtyDaysLaterThenStartsAgain() {
        clock.onNext(install.plusSeconds(1))
        clock.onNext(install.plusSeconds(2))
        // Two ticks give one save: settings are derived only while none are stored, and the first
        // save fills stored.
        assertEquals(listOf(settings(10)), saved)
        clock.onNext(install.plus(Duration.ofDays(29)))
        // Day 29 is before the next appearance, so nothing is sent.
        prompts.assertNoValues()
        val later = install.plus(Duration.ofDays(31))
        clock.onNext(later)
        prompts.assertValues(CheckInAppReviewAvailability)
        // The prompt moves the next appearance to 30 days after the tick that caused it.
        assertEquals(later.plus(Duration.ofDays(30)), saved.last().nextDialogAppearance)
        clock.onNext(later.plusSeconds(1))
        // A tick one second later is before the new date, so there is no second prompt.
        prompts.assertValueCount(1)
    }

    @Test
    fun eachBookingCountsDownAndTheLastOnePromptsWhileOnlyAFiveStarRatingDoes() {
        stored.onNext(settings(2))
        clock.onNext(install.plusSeconds(1))
        val booked = QuanoVio(1, "Yoga", "2026-01-02T10:00:00Z", "2026-01-02T11:00:00Z", 1, 10, 0, false, true, null, null, null, 1, "Downtown", null)
        events.accept(AppEvent.User.Classes.BookingFinished(booked))
        // The stored 2 bookings left drop to 1, and the second booking reaches zero and prompts.
        assertEquals(1, saved.single().classesBookingsToRating)
        prompts.assertNoValues()
        events.accept(AppEvent.User.Classes.BookingFinished(booked))
        prompts.assertValueCount(1)
        // A four-star rating does not prompt.
        events.accept(AppEvent.User.Classes.RateClass(1, 4))
        prompts.assertValueCount(1)
        events.accept(AppEvent.User.Classes.RateClass(1, 5))
        prompts.assertValueCount(2)
        // Once prompting is off, a five-star rating sends nothing.
        stored.onNext(settings(5, prompting = false))
        events.accept(AppEvent.User.Classes.RateClass(1, 5))
        prompts.assertValueCount(2)
    }
}
