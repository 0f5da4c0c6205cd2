/*
 * Checks that ContactActions turns the dial, e-mail and map events into DialPhone, SendEmail and
 * OpenMap commands on appCommandS, in the order they were sent, while ShowTerms adds nothing to
 * that stream.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.DialPhone
import app.mapping.OpenMap
import app.mapping.SendEmail
import com.talsatro.perfectgym.data.Location
import events.EventSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactActionsTest {

    @Test
    fun theClubsPhoneMailAndPlaceBecomeTheCommandsThatDialWriteAndShowTheMap() {
        val events = EventSubject<Any>()
        val commands = ContactActions.createContactActions(events).appCommandS.test()

        events.accept(AppEvent.User.DialPhone("+48 123 456 789"))
        events.accept(AppEvent.User.SendEmail("club@example.com"))
        events.accept(AppEvent.User.OpenMap(Location(52.23, 21.01), true))
        events.accept(AppEvent.User.ShowTerms)

        val values = commands.values()
        // Four events give three commands, because ShowTerms produces none here.
        assertEquals(3, values.size)
        assertEquals(DialPhone("+48 123 456 789"), values[0])
        assertEquals("club@example.com", (values[1] as SendEmail).email)
        assertEquals(OpenMap(Location(52.23, 21.01), true), values[2])
    }
}
