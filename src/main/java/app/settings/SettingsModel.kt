/*
 * Builds the settings model from the app model and the screen's events. It returns a state stream
 * and an output stream. The state combines three inputs: privacy visibility taken from the feature
 * settings, whether the units dialog is open, and the current units. The outputs are the screens
 * chosen and the units picked, both read out of events through ClickMapper.
 */
package app.settings

import app.mapping.AppModelOutput
import app.support.FamilyBookingFilter
import app.ui.mapping.ClickMapper
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.settings.AppSettings
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * The settings screen: its sections (privacy only where class bookings or Perfect Score can be
 * shown to others), or the units dialog once units were chosen, until units are picked or the
 * dialog is closed. A chosen section opens its screen; picked units are saved.
 */
fun settingsScreenModel(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // Privacy is visible when CLASSES or PERFECT_SCORE is enabled among the feature settings.
    val privacyS = appModel.settings.featureSettingsS.map { features ->
        features as List<*>
        OverlappingEvent(FamilyBookingFilter.hasFeature(features, DynamicFeature.CLASSES) || FamilyBookingFilter.hasFeature(features, DynamicFeature.PERFECT_SCORE))
    }
    // A CHANGE_UNITS choice opens the dialog, and ChangeUnits or NoSettingsEvent closes it.
    // startWith(false) gives combineLatest a first value, so the sections can show before any
    // event.
    val choosingUnitsS = Observable.merge(
        events.ofType(ChooseSettings::class.java).filter { it.settings == AppSettings.Settings.CHANGE_UNITS }.map { true },
        events.filter { it is ChangeUnits || it === NoSettingsEvent }.map { false }
    ).startWith(false)
    // combineLatest emits nothing until features and units have each emitted once. While the
    // dialog is open, the units state replaces the sections state.
    val stateS = Observable.combineLatest(privacyS, choosingUnitsS, appModel.unitsS,
        Function3 { privacy: OverlappingEvent, choosingUnits: Boolean, units: Any ->
            if (choosingUnits) ChangingUnitsScreenState(units as Units) else privacy
        })
    val choices = events.ofType(ChooseSettings::class.java)
    // Each number n gives a test, ClickMapper(n), and a result, ClickMapper(n + 1): 6 pairs with 7
    // and 12 pairs with 13. A choice that passes two tests is emitted twice.
    val screensS = Observable.merge(listOf(6, 8, 10, 12).map { filter ->
        choices.filter { ClickMapper(filter)(it) as Boolean }.map { ClickMapper(filter + 1)(it)!! }
    })
    // A null from ClickMapper(5) throws at !!, which ends the output stream with an error.
    val unitsS = events.ofType(ChangeUnits::class.java).map { ClickMapper(5)(it)!! }
    // Screens and units share one output stream, so subscribers tell them apart by type.
    return Pair(stateS, Observable.merge(screensS, unitsS))
}
