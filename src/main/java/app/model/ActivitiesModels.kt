/*
 * Helpers for the activities screens' models. They turn the member's units into a length system
 * and a stored type choice into a ticked type list, build the timeline's view state, and map
 * timeline taps and details-screen events to app events. deleteCommandOf passes a confirmed delete
 * through and turns anything else into opening the timeline. reloadCommandOf keeps only the
 * refresh half of its pair.
 */
package app.model

import activities.ActivityTypeItem
import activities.ActivityTypeList
import app.activities.ActivitiesEvent
import app.activities.ActivitiesState
import app.refresh.ClubContracts
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units

// The pieces of the activities screens' models (ActivitiesModelImpl, ActivitiesFilterModelImpl,
// activityDetailsModelImpl): their states and the app events of what the member does.

/** The length unit the activities show distances in (the accounts mappers' units-to-length lambda). */
fun unitsModel(units: Any?): UnitSystem = app.accounts.EventMapper(11)(units as Units) as UnitSystem

/**
 * The filter of the chosen activity types (a holder of the type values, empty while the member never chose): every
 * type but steps and calories (which count as daily activity), ticked when chosen; without a choice all are ticked.
 */
fun filterModel(filter: Any?): ActivityTypeList {
    // The input must be a holder, or the cast throws. A null value means no choice, so every
    // listed type is ticked. A choice holding one type's value ticks only that type.
    val selectedTypes = (filter as ValueHolder<*>).value as List<*>?
    return ActivityTypeList(ActivityType.entries
        .filter { it != ActivityType.CALORIES && it != ActivityType.STEPS }
        .map { type -> ActivityTypeItem(type.ordinal.toLong(), type, selectedTypes == null || type.value in selectedTypes) })
}

/**
 * Missing items become an empty list, and busy is true only for exactly true, so a null flag shows
 * not busy. The filter's hasFilters and the units pass through unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun viewData(items: Any?, isBusy: Any?, filter: ActivityTypeList, units: UnitSystem) =
    ActivitiesState(items as List<TimelineActivityWithStats>? ?: emptyList(), isBusy == true, filter.hasFilters, units)

/** The app event of what the member did on the activities timeline. */
fun accountsRequest(event: Any): AppEvent = when (val activitiesEvent = event as ActivitiesEvent) {
    // The when covers every ActivitiesEvent case, so there is no else branch.
    ActivitiesEvent.ShowFilter -> AppEvent.User.ChooseScreen(Screen.ACTIVITIES_FILTER)
    // A pull asks for a refresh with ClubContracts as its target.
    ActivitiesEvent.Refresh -> AppEvent.User.Refresh(ClubContracts)
    is ActivitiesEvent.OpenActivity -> AppEvent.User.Activities.ChooseActivityDetails(activitiesEvent.activityId)
}

/**
 * The activity details: the activity (a holder, empty once it is gone), the time, whether the app is busy, whether
 * the member's delete is under way, the units.
 */
data class ActivityDetailsViewState(val activity: Any?, val time: Any?, val isBusy: Boolean, val isDeletePending: Boolean, val units: Any?)

/** The details screen's pull to reload the activity: the activities' refresh. */
typealias DetailsRequested = AppEvent.User.Refresh

/** The member confirmed on the details screen that the activity is to be deleted. */
typealias DeleteRequested = AppEvent.User.Activities.Delete

/**
 * Only a delete event gives true; any other event gives false.
 */
fun isDeletePending(event: AppEvent): Boolean = event is DeleteRequested

/** A confirmed delete goes to the app model; once the activity is deleted (its id comes), the timeline opens. */
fun deleteCommandOf(event: Any): AppEvent = event as? DeleteRequested ?: AppEvent.User.ChooseScreen(Screen.ACTIVITIES)

/** A reload of the shown activity (once one is shown) is the activities' refresh. */
fun reloadCommandOf(request: Pair<DetailsRequested, Any>): AppEvent = request.first
