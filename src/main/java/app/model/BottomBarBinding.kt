/*
 * Builds the bottom bar state from the chosen club, the login state and two settings flags, and
 * turns each ChooseModule event into an outgoing OK. The inner combineLatest bundles the three
 * flags into a Triple, which the outer lambda destructures.
 */
package app.model

import app.mapping.AppModelOutput
import app.mapping.AppStateMapper
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

fun bottomBarModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val chosenClubO = appModelOutput.chosenClub
    // The login state: whether a log-in token is held.
    val isAuthenticatedO = appModelOutput.auth.userTokenS.map { AppStateMapper(0)(it) as Boolean }
    val selectedSettingsO = appModelOutput.settings.settingsS
    // Any selected module other than WORKOUT is shown as BEAUTY, because only the workout flag
    // reaches BottomBarState.
    val stateE =
        Observables.combineLatest(
            chosenClubO,
            Observables.combineLatest(
                isAuthenticatedO,
                selectedSettingsO
                    .map { it.selectedModule == ModuleSelect.WORKOUT },
                selectedSettingsO
                    .map { it.shouldShowBeautyDrawerCta }) { shouldS, workoutMode, shouldShowBeautyDrawerCta ->
                Triple(shouldS, workoutMode, shouldShowBeautyDrawerCta)
            }) { chosenClub, (shouldS, workoutMode, shouldShowBeautyDrawerCta) ->
            BottomBarState(
                chosenClub = chosenClub,
                selectedModule = if (workoutMode) ModuleSelect.WORKOUT else ModuleSelect.BEAUTY,
                isAuthenticated = shouldS,
                shouldShowBeautyDrawerCta = shouldShowBeautyDrawerCta)
        }

    // The event's content is ignored, so every ChooseModule becomes the same
    // BottomBarBookingEvent.OK.
    val bookingE =
        events.ofType(ChooseModule::class.java)
        .map {
            BottomBarBookingEvent.OK
        }

    return stateE to bookingE
}
