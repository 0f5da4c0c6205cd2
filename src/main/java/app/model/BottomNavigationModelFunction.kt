/*
 * Turns feature settings and the current module into the bottom bar's ModuleState, and turns
 * ChooseModule events into the app's module choice. Feature settings become a set of hidden
 * modules, which is combined with the current module. The state stream is returned first and the
 * app events second.
 */
package app.model

import app.mapping.AppModelOutput
import app.modulepicker.ChooseModule
import app.modulepicker.ModuleState
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import io.reactivex.Observable

/** The bottom navigation bar's model, under the shape the screens' model functions have. */
val BottomNavigationModelFunction = ::bottomNavigationModel

/**
 * The bar shows the app's module and hides the classes and personal trainings modules that the
 * member's company has switched off; a tap on a module becomes the app's module choice.
 */
fun bottomNavigationModel(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // Starts with an empty set, so the bar can show before settings load and hides nothing until
    // then. A settings value that is not a list counts as no features at all, which hides both
    // modules.
    val hiddenS = s.settings.featureSettingsS.map { settings ->
        val features = (unwrapValue(settings) as? List<*>).orEmpty().mapNotNull {
            // A DbFeatureSetting counts only when isAvailable is true, a bare DynamicFeature
            // always counts, and anything else is dropped.
            if (it is DbFeatureSetting) it.featureName.takeIf { _ -> it.isAvailable } else it as? DynamicFeature
        }
        setOfNotNull(
            Module.CLASSES.takeIf { DynamicFeature.CLASSES !in features },
            Module.PERSONAL_TRAININGS.takeIf { DynamicFeature.PERSONAL_TRAININGS !in features }
        )
    }.startWithArray(emptySet<Module>())
    // A missing or non-Module value falls back to HOME.
    val stateS = Observable.combineLatest(s.moduleS.map { unwrapValue(it) as? Module ?: Module.HOME }, hiddenS) { module, hidden ->
        ModuleState(module, hidden)
    }
    val appEventS = events.ofType(ChooseModule::class.java).map { AppEvent.User.ChooseModule(it.module) }
    return Pair(stateS, appEventS)
}

private fun unwrapValue(value: Any?): Any? = if (value is ValueHolder<*>) value.value else value
