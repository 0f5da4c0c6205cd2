/*
 * Builds the activity details screen from app model streams and UI events and returns the view
 * state stream first and the command stream second. The view state is rebuilt from the latest
 * selected activity, time, busy flag, delete-pending flag and units. Commands come from two
 * sources: delete requests, from either the app model's pending delete id or a DeleteRequested
 * event, and reload requests triggered by DetailsRequested events together with the selected
 * activity.
 */
package app.model

import com.talsatro.perfectgym.appmodel.AppEvent
import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.functions.Function5
import app.support.materializeOnSignal as filterNotNull
import app.support.publishLatest as publishShare
import app.support.ignoreUntil as withLatestFrom

fun activityDetailsModelImpl(appModel: AppModelOutput, events: Observable<AppEvent>): Pair<Observable<ActivityDetailsViewState>, Observable<Any>> {

    val selectedActivity = appModel.activities.selectedActivityS
    val currentTimeTenMinutes = appModel.currentTimeTenMinutesS
    val units = appModel.unitsS
    val deleteActivityId = appModel.activities.deleteActivityIdS
    val isBusy = appModel.isBusyS

    // Every event, whatever its type, is passed to isDeletePending, so the flag is recomputed on
    // each event; startWith(false) gives the view state a value before any event arrives.
    val isDeletePending =
            events
                    .map { isDeletePending(it) }
                    .startWith(false)

    val detailsRequests = events.ofType(DetailsRequested::class.java)

    // combineLatest emits nothing until all five sources have emitted at least once, then emits a
    // fresh state whenever any one of them changes.
    val viewState = Observable
            .combineLatest(
                    selectedActivity,
                    currentTimeTenMinutes,
                    isBusy,
                    isDeletePending,
                    units,
                    Function5 { activity, timeTenMin, busy, deletePending, unitSystem ->
                        ActivityDetailsViewState(activity, timeTenMin, busy, deletePending, unitSystem)
                    })

    // Merged as Any so one mapper handles both inputs: deleteCommandOf receives either an id from
    // the app model or a DeleteRequested event.
    val deleteCommands =
            Observable.merge<Any>(
                    deleteActivityId,
                    events.ofType(DeleteRequested::class.java))
                    .map { deleteCommandOf(it) }

    // details requests only pass once an activity is selected
    val reloadCommands =
            detailsRequests
                    .withLatestFrom(selectedActivity)
                    .filterNotNull()
                    .map { reloadCommandOf(it) }

    val commands =
            Observable.merge<Any>(
                    deleteCommands,
                    reloadCommands)
                    .publishShare()

    return Pair(viewState, commands)
}
