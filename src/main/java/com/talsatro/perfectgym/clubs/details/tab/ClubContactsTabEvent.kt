/*
 * Two singleton events with no payload, one for each tab action, compared by identity.
 */
package com.talsatro.perfectgym.clubs.details.tab

/** What the contacts tab hands on besides its contacts' links: the opening hours and the route to the club. */
sealed class ClubContactsTabEvent {
    object ScheduleSection : ClubContactsTabEvent()
    object Route : ClubContactsTabEvent()
}
