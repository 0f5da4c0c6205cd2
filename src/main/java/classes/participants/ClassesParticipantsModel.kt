/*
 * Turns the app state and the screen's UI events into a pair of streams: the screen's state and
 * the app events it triggers. The state combines the selected class, the participants map keyed by
 * class id and the busy flag, and is replayed so that a late subscriber gets the latest value at
 * once. UI events are filtered by type and mapped to app events.
 */
package classes.participants

import app.functions2.TrainingsRefreshTarget
import app.mapping.AppModelOutput
import app.quanovio.GroupLookup
import app.support.RxExtensions
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.toClassParticipant
import io.reactivex.Observable
import io.reactivex.functions.Function3
import kotlin.math.max

/**
 * The participants screen's model: the selected class's participants, the places booked by members not listed
 * (as the anonymous count) and whether the list is being refreshed; a pull refreshes the participants and an
 * Instagram tap opens the profile.
 */
object ClassesParticipantsModel {
    /**
     * The casts are unchecked: a stream or map holding other types surfaces as a
     * ClassCastException inside the combiner, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun classesParticipantsModelImpl(state: AppModelOutput, uiEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // combineLatest emits nothing until all three sources have emitted once, then emits again
        // on any change of any of them.
        val newState = RxExtensions.replayLatest(Observable.combineLatest(
            state.classes.selectedClassS as Observable<Any>, state.classes.selectedClassesParticipantsS as Observable<Any>,
            state.classesParticipantsAppOutput.busyState,
            Function3<Any, Any, Boolean, Any> { selected, participantsByClass, isRefreshing ->
                val classDetails = selected as ValueHolder<FullQuanoVioWithBookings?>
                // Falls back to an empty list both when no class is selected and when the lookup
                // gives null for the class id.
                val participants = classDetails.value?.let {
                    GroupLookup.lookup(participantsByClass as Map<Long, List<DbClassesParticipant>>, it.details.id)
                } ?: emptyList()
                val reservedSpots = classDetails.value?.details?.attendeesCount ?: 0
                // Free spots are attendeesCount minus listed participants, clamped at zero; e.g.
                // 10 attendees with 12 participants gives 0, not -2. A missing class or details
                // counts as 0 attendees.
                val freeSpots = max(0, reservedSpots - participants.size)
                // The clamped count goes into the first field, anonymousCount, and the
                // participants are converted with toClassParticipant in their original order.
                ClassParticipants(
                    freeSpots,
                    participants.map { it.toClassParticipant() },
                    isRefreshing
                )
            }))
        // Participant refreshes and Instagram profile requests are merged into one event stream.
        val events = Observable.merge(
            uiEvents.ofType(Refresh::class.java).map { AppEvent.User.Refresh(TrainingsRefreshTarget) },
            uiEvents.ofType(ShowInstagramProfile::class.java).map { AppEvent.User.Classes.ShowInstagramProfile(it.url) })
        // The first element is the state stream and the second the events, so callers take them by
        // position.
        return Pair(newState, events)
    }
}
