/*
 * Builds the club details screen's state stream and its stream of navigation events from the app
 * model's club, location, busy, settings and map streams and from the UI events. The selected
 * club, the club details and three separate readings of clubSettings are joined into one state.
 * Each action class given to uiEvents.F is mapped into its own event stream. Those event streams
 * are merged into one and passed through RxExtensions.publishLatest.
 */
package app.model

// The club details model of another version (selected clubs location, current location, club settings and club map:
// AppModelOutput fields this version lacks), moved here unchanged from ClubDetailsModelRef.invoke, which now hands
// on to app.clubs.details.ClubDetailsModel. Not built: see excluded-sources.txt.

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.RxExtensions
import app.clubs.details.ChooseClubClasses
import norsalia.ChooseClubs
import app.clubs.details.ChooseOutOfHourInformationDial
import app.clubs.details.ChoosePhoto
import app.clubs.details.ClubDetailsModel
import app.clubs.details.Dial
import app.clubs.details.SendEmailAction
import app.clubs.details.ShowClubPositionOnMap
import app.clubs.details.ShowClubUrlAction
import app.clubs.details.ZoomOnClubGrid
import app.clubs.details.ZoomOnClubList

/**
 * Both halves of the returned pair are typed Any, so a caller casts them to the stream types it
 * expects.
 */
class ClubDetailsModelRefRest : (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {
    override fun invoke(
        state: AppModelOutput,
        uiEvents: qg.g_2<Any>
    ): Pair<Any, Any> {
        val clubsAppOut = state.clubsAppOutput
        // selectedClubsLoading feeds four chains: the selected club, the details, the photo
        // requests and the out-of-hour dial requests.
        val selectedClubsLoading = clubsAppOut.loadingSelectedClubsLocation
        val clubDetails = clubsAppOut.clubDetails
        val currentLocation = state.currentLocation
        val isBusyS = state.isBusyS
        val clubSettings = state.settingsAppOutput.clubSettings
        val clubMap = state.dbMapAppOutput.clubMap

        // clubSettings is read three times, each through its own mapping: the state's settings
        // part here, its flags next, and a part that is joined into details.
        val settingsState = eh.f0_2(clubSettings, v5.k_2(v8.e_2(3), 24), 3)
        val settingsFlags = eh.f0_2(clubSettings, w5.a_2(v8.e_2(10), 5), 3)
        val settingsDetails = eh.f0_2(clubSettings, w5.a_2(v8.e_2(15), 6), 3)
        val selectedClub = eh.f0_2(selectedClubsLoading, w5.a_2(v8.e_2(16), 7), 3)
        // details joins the loaded club details with a second mapping of selectedClubsLoading and
        // with the settings details, through s6.p_2(21).
        val details = qg.g_2.k(
            clubDetails,
            eh.f0_2(selectedClubsLoading, w5.a_2(v8.e_2(17), 8), 3),
            settingsDetails,
            s6.p_2(21)
        )

        // ChoosePhoto events are paired with selectedClubsLoading by withState, and mapValue is
        // applied before they are mapped into photo events.
        val photoRequests =
            RxExtensions.mapValue(RxExtensions.withState(uiEvents.F(ChoosePhoto::class.java), selectedClubsLoading))
        val photoEvents = eh.f0_2(eh.a0_2(photoRequests, w5.a_2(v8.e_2(8), 3), 0), w5.a_2(v8.e_2(18), 9), 3)

        // The state takes seven inputs. The seventh is itself built from selectedClub and clubMap,
        // so the club map reaches the state only through that pairing.
        val newState = qg.g_2.g(
            selectedClub, currentLocation, isBusyS, settingsState, settingsFlags, details,
            qg.g_2.l(selectedClub, clubMap, s7.d_2(21)),
            s7.e_2(21)
        )

        val dialEvents = eh.f0_2(uiEvents.F(Dial::class.java), w5.a_2(v8.e_2(19), 10), 3)
        val classesEvents = eh.f0_2(uiEvents.F(ChooseClubClasses::class.java), w5.a_2(v8.e_2(20), 11), 3)
        val clubsEvents = eh.f0_2(uiEvents.F(ChooseClubs::class.java), v5.k_2(v8.e_2(21), 23), 3)
        // ZoomOnClubList is the only action here that passes through r(...) before its mapping.
        val zoomListActions = uiEvents.F(ZoomOnClubList::class.java).r(v5.k_2(v8.e_2(4), 25))
        val zoomListEvents = eh.f0_2(zoomListActions, v5.k_2(v8.e_2(5), 26), 3)
        val urlEvents = eh.f0_2(uiEvents.F(ShowClubUrlAction::class.java), v5.k_2(v8.e_2(6), 27), 3)
        val positionEvents = eh.f0_2(uiEvents.F(ShowClubPositionOnMap::class.java), v5.k_2(v8.e_2(7), 28), 3)
        val zoomGridEvents = eh.f0_2(uiEvents.F(ZoomOnClubGrid::class.java), v5.k_2(v8.e_2(9), 29), 3)
        val emailEvents = eh.f0_2(uiEvents.F(SendEmailAction::class.java), w5.a_2(v8.e_2(11), 0), 3)

        // The out-of-hour chain runs withState, a mapping, mapValue, a second mapping, and then a
        // third mapping wrapped in publishLatest inside the merge.
        val outOfHourRequests =
            RxExtensions.withState(uiEvents.F(ChooseOutOfHourInformationDial::class.java), selectedClubsLoading)
        val outOfHourValues = RxExtensions.mapValue(eh.f0_2(outOfHourRequests, w5.a_2(v8.e_2(12), 1), 3))
        val outOfHourMapped = eh.f0_2(outOfHourValues, w5.a_2(v8.e_2(13), 2), 3)

        // Ten event streams are merged. The out-of-hour stream gets its own publishLatest before
        // the whole merge is published again.
        val navigationEvents = RxExtensions.publishLatest(
            qg.g_2.D(
                photoEvents, classesEvents, clubsEvents, dialEvents, urlEvents, emailEvents,
                RxExtensions.publishLatest(eh.f0_2(outOfHourMapped, w5.a_2(v8.e_2(14), 4), 3)),
                positionEvents, zoomListEvents, zoomGridEvents
            )
        )

        // The state comes first in the pair and the navigation events second.
        return Pair(newState, navigationEvents)
    }
}
