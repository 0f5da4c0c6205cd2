package app.model

// The clubs model of another version (map, nearby clubs, clubs mode and notification settings over AppModelOutput
// fields this version lacks), moved here unchanged from ClubsModelRef.invoke, which now hands on to
// app.clubs.ClubsModel. Not built: see excluded-sources.txt.

import app.mapping.AppModelOutput
import app.clubs.ClubsModel
import app.clubs.MapLocationEvent
import app.clubs.MapLongClick
import app.clubs.PlacePickResult
import app.clubs.RefreshMapView

class ClubsModelRefRest : (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {
    override fun invoke(
        state: AppModelOutput,
        uiEvents: qg.g_2<Any>
    ): Pair<Any, Any> {
        val clubsAppOutput = state.clubsAppOutput
        val allClubs = clubsAppOutput.allClubs
        val nearbyClubs = clubsAppOutput.nearbyClubs
        val selectedFilters = clubsAppOutput.selectedFilters
        val isBusyS = state.isBusyS
        val clubsMode = state.appOutput.clubsMode
        val notificationSettings = state.notificationSettings
        val clubsNotificationsSettings = state.clubsNotificationsSettings

        val newState = qg.g_2.i(
            clubsMode.M(u5.m_2(24, v5.i(allClubs, nearbyClubs, 0))),
            notificationSettings, isBusyS, clubsMode, clubsNotificationsSettings, selectedFilters,
            s7.e_2(3)
        )

        val refreshEvents = eh.f0_2(uiEvents.F(RefreshMapView::class.java), u5.m_2(25, u6.h(7)), 3)
        val locationEvents = eh.f0_2(uiEvents.F(MapLocationEvent::class.java), u5.m_2(26, u6.h(8)), 3)
        val placePickEvents = eh.f0_2(uiEvents.F(PlacePickResult::class.java), u5.m_2(27, u6.h(9)), 3)
        // Long clicks are filtered before mapping, so only some become events.
        val longClicks = uiEvents.F(MapLongClick::class.java).r(u5.m_2(28, u6.h(10)))
        // Refresh, location, place-pick and long-click events are merged into one stream.
        val events = qg.g_2.D(
            refreshEvents, locationEvents, placePickEvents,
            eh.f0_2(longClicks, u5.m_2(23, u6.h(6)), 3)
        )

        return Pair(newState, events)
    }
}
