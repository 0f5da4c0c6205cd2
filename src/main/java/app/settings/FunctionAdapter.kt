/*
 * Routes calls from four callback interfaces to one wrapped delegate, casting the delegate and
 * often its result to the types that the fixed case index expects. Only apply and test branch on
 * caseIndex, while accept and convert ignore it. A delegate or result of the wrong type throws
 * ClassCastException when the method is called, not at construction.
 */
package app.settings

import app.adapters.ItemMapper
import app.calendar.ChargesDetailsEvent
import app.calendar.ChargesRetryEvent
import app.calendar.ProductsAction
import app.calendar.RefreshEvent
import app.calendar.ReloadEvent
import app.calendar.ScreenEvent
import app.calendar.SelectDay
import app.calendar.SignUpInfoHidden
import app.calendar.SignUpInfoShown
import app.callbacks.ActionRunner
import app.callbacks.Mapper
import app.callbacks.Predicate
import app.clubs.details.ChooseClubClasses
import app.clubs.details.ShowClubUrlAction
import app.completion.CompletionListener
import app.coroutines.Completer
import app.coroutines.DeferredValue
import app.futures.Future2
import app.futures.Future2Converter
import app.handlers.ClubAboutPredicate
import app.handlers.ItemPredicate
import app.handlers.ValueSource
import app.support.ValueHolder
import app.trainer3.TileClickEvent
import app.ui.mapping.ClickMapper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.db.dao.ActionDispatcher

// Adapts a wrapped function to the callback interfaces; the case index tells how the delegate is used.
class FunctionAdapter(private val caseIndex: Int, private val delegate: Any) : Mapper, Predicate,
    ActionRunner, Future2Converter {

    /**
     * Casts the delegate to DeferredValue and registers on it a CompletionListener built with
     * index 8, the given Future2 and the same job.
     */
    override fun convert(p1: Future2): Any? {
        val job: Completer = delegate as DeferredValue
        job.addCompletionListener(CompletionListener(8, p1, job))
        return "Deferred.asListenableFuture"
    }

    /**
     * For indices 14 to 20, 22 and 23 the delegate runs only for its effect and a fixed calendar
     * event is returned; other listed indices cast the delegate's result. Unlisted indices such as
     * 12, 24 or 27 fall to the last branch and need an ItemMapper returning ChooseClubClasses.
     */
    override fun apply(p1: Any?): Any? = when (caseIndex) {
        // Example: wrapping a ClickMapper built for index 7, a ChooseSettings input yields
        // ChooseScreen(SETTINGS_NOTIFICATIONS), which passes this cast.
        0 -> (delegate as ClickMapper)(p1) as AppEvent.User.ChooseScreen
        2 -> (delegate as ClickMapper)(p1) as AppEvent.User.ChooseScreen
        4 -> (delegate as ClickMapper)(p1) as AppEvent.User.ChooseScreen
        6 -> (delegate as ClickMapper)(p1) as ChooseSettings
        7 -> (delegate as ClickMapper)(p1) as ChooseSettings
        // Index 8 accepts any SettingsEvent, where its neighbours require ChooseSettings.
        8 -> (delegate as ClickMapper)(p1) as SettingsEvent
        9 -> (delegate as ClickMapper)(p1) as ChooseSettings
        10 -> (delegate as ClickMapper)(p1) as ChooseSettings
        11 -> (delegate as ClickMapper)(p1) as ChooseSettings
        13 -> (delegate as ItemMapper)(p1) as SelectDay
        14 -> { (delegate as ClickMapper)(p1); ChargesDetailsEvent }
        15 -> { (delegate as ClickMapper)(p1); ReloadEvent }
        16 -> { (delegate as ClickMapper)(p1); ChargesRetryEvent }
        17 -> { (delegate as ClickMapper)(p1); RefreshEvent }
        18 -> { (delegate as ClickMapper)(p1); ProductsAction }
        19 -> { (delegate as ClickMapper)(p1); ScreenEvent }
        20 -> { (delegate as ClickMapper)(p1); ProductsAction }
        21 -> (delegate as ItemMapper)(p1) as TileClickEvent
        22 -> { (delegate as ClickMapper)(p1); SignUpInfoShown }
        23 -> { (delegate as ClickMapper)(p1); SignUpInfoHidden }
        26 -> (delegate as ItemMapper)(p1) as ShowClubUrlAction
        28 -> (delegate as ValueSource)(p1) as ValueHolder<*>
        else -> (delegate as ItemMapper)(p1) as ChooseClubClasses
    }

    /**
     * Indices 1, 3 and 5 need a ClickMapper that yields Boolean, such as one built for index 6, 8,
     * 10 or 12; a non-Boolean result throws.
     */
    override fun test(p1: Any?): Boolean = when (caseIndex) {
        1 -> (delegate as ClickMapper)(p1) as Boolean
        3 -> (delegate as ClickMapper)(p1) as Boolean
        5 -> (delegate as ClickMapper)(p1) as Boolean
        25 -> (delegate as ClubAboutPredicate)(p1) as Boolean
        else -> (delegate as ItemPredicate)(p1) as Boolean
    }

    /**
     * Always dispatches through an ActionDispatcher, whatever the case index.
     */
    override fun accept(p1: Any?) {
        (delegate as ActionDispatcher)(p1)
    }
}
