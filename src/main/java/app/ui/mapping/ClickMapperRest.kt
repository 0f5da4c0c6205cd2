/*
 * Maps an input to a fixed event chosen by the index given at construction, so one instance always
 * applies the same mapping. Unit inputs become calendar, membership, filter or sign-up events, and
 * any other index reads an Outcome and keeps only a Failure.
 */
package app.ui.mapping

import app.calendar.ChargesDetailsEvent
import app.calendar.ChargesRetryEvent
import app.calendar.ProductsAction
import app.calendar.RefreshEvent
import app.calendar.ReloadEvent
import app.calendar.ScreenEvent
import app.calendar.SignUpInfoHidden
import app.calendar.SignUpInfoShown
import app.core.UnitValue
import app.coroutines.Failure
import app.functions.Mapper
import app.mapping2.ActivitiesOutput
import app.mapping2.FilterEvent
import app.mapping2.MembershipNotFoundDismiss
import app.mapping2.MembershipNotFoundRetry
import app.results.Outcome
import app.settings.ChangeUnits
import app.settings.ChooseSettings
import app.settings.NoSettingsEvent
import app.settings.SettingsFlag
import app.units.ClearSelection
import app.units.ListItem
import app.units.UnitsSelected
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.profile.settings.AppSettings

// The mappings of ClickMapper that no caller picks, kept out of the build.
class ClickMapperRest(private val caseIndex: Int) : Mapper {

    /**
     * Each case casts its input first, so a caller that passes the wrong type fails here with a
     * ClassCastException instead of getting a mapped value.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // For unit inputs the cast only checks the type; the value itself is dropped and a fixed
        // event is returned.
        0 -> { p1 as UnitValue; MembershipNotFoundRetry }
        // The result is the same object on every call, so callers may compare it by identity.
        1 -> { p1 as UnitValue; MembershipNotFoundDismiss }
        2 -> { p1 as UnitValue; FilterEvent }
        3 -> { p1 as UnitValue; ActivitiesOutput }
        // Indexes 4 to 19 have no case of their own, so they also take the else branch and must
        // receive an Outcome.
        20 -> { p1 as UnitValue; ChargesDetailsEvent }
        21 -> { p1 as UnitValue; ReloadEvent }
        22 -> { p1 as UnitValue; ChargesRetryEvent }
        23 -> { p1 as UnitValue; RefreshEvent }
        24 -> { p1 as UnitValue; ProductsAction }
        25 -> { p1 as UnitValue; ScreenEvent }
        // Cases 24 and 26 both produce ProductsAction, so two separate sources lead to the same
        // event.
        26 -> { p1 as UnitValue; ProductsAction }
        // Indexes 27 and 28 give SignUpInfoShown and SignUpInfoHidden for the same unit input, so
        // the index alone decides which one is returned.
        27 -> { p1 as UnitValue; SignUpInfoShown }
        // Any index outside 0..28 lands in the else branch, which expects an Outcome and returns
        // null for anything that is not a Failure.
        28 -> { p1 as UnitValue; SignUpInfoHidden }
        else -> (p1 as Outcome<*>) as? Failure<*>
    }
}
