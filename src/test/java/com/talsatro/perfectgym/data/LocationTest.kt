/*
 * Checks that LocationArea.contains includes the area's corners and edges, and that distanceTo
 * gives exactly zero between identical points.
 */
package com.talsatro.perfectgym.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LocationTest {

    /**
     * Corners at 50.0, 19.0 and 53.0, 22.0; the test points fall inside, on a corner, above the
     * area in latitude, or beyond it in longitude.
     */
    private val area = LocationArea(Location(50.0, 19.0), Location(53.0, 22.0))

    @Test
    fun mapAreaKeepsClubsInsideAndOnItsEdge() {
        assertTrue(area.contains(Location(52.23, 21.01)))
        assertTrue(area.contains(Location(50.0, 22.0)))
        assertFalse(area.contains(Location(54.35, 18.65)))
        assertFalse(area.contains(Location(52.23, 23.0)))
    }

    @Test
    fun aMemberStandingAtAClubIsNoDistanceAway() {
        assertEquals(0.0, Location(50.06, 19.94).distanceTo(Location(50.06, 19.94)), 0.0)
    }
}
