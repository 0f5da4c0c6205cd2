/*
 * Click event carrying a location, which AppEventMapper kind 2 turns into OpenMap.
 */
package app.home

import com.talsatro.perfectgym.data.Location
import common.ClassesDetailsEvent

data class MapClicked(val location: Location) : ClassesDetailsEvent()
