package com.talsatro.perfectgym.data

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LocationTest {

    private val area = LocationArea(Location(50.0, 19.0), Location(53.0, 22.0))

    @Test
    fun mapAreaKeepsClubsInsideAndOnItsEdge() {
        assertTrue(area.contains(Location(52.23, 21.01)))
        assertTrue(area.contains(Location(50.0, 22.0)))
        assertFalse(area.contains(Location(54.35, 18.65)))
        assertFalse(area.contains(Location(52.23, 23.0)))
    }

    @Test
    fun nearerClubIsCloser() {
        val warsaw = Location(52.2297, 21.0122)
        val lodz = Location(51.7592, 19.4560)
        val krakow = Location(50.0647, 19.9450)
        val toLodz = warsaw.distanceTo(lodz)
        val toKrakow = warsaw.distanceTo(krakow)
        assertTrue(toLodz > 100_000 && toLodz < toKrakow)
    }
}
