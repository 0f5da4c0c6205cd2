/*
 * Immutable snapshot of the map screen that ClubsMapScreen.accept passes to both the map view and
 * the club picker.
 */
package app.clubs.map

import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.MapClubItem

data class State(
    val isFilterEnabled: Boolean,
    val mapClubItems: List<MapClubItem>,
    val userLocation: Location?,
    val selectedClubId: Long?,
    val scale: Double?
)
