package app.model

import app.quasarel.ClubEvent
import app.quasarel.ClubListState
import app.quasarel.EventMapper
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location

// The steps of the products club filter's model (FilterClubModelImpl).

/** The clubs of the member's memberships, as the clubs output carries them. */
@Suppress("UNCHECKED_CAST")
fun listModel(clubs: Any): List<DbClub> = clubs as List<DbClub>

/** The clubs as rows (favourites first, then by distance when the location is known), with the location. */
fun toFilterClubState(clubs: List<DbClub>, location: Any, units: Any, favouriteClub: Any): ClubListState =
    ClubListState(CheckInClubSelectionModel.createViewState(clubs, location, units, favouriteClub), (location as ValueHolder<*>).value as Location?)

/** The chosen club becomes the products' club. */
fun filterClubRequest(event: ClubEvent): AppEvent = EventMapper(0)(event) as AppEvent
