/*
 * Adapts one stored function to RxJava's Predicate and Function interfaces, so it can serve in
 * filter or map operators. Several imports alias the same class: FilterEvent, OverlappingEvent,
 * StateHandler and HomeState all name AuthFunction, MappedState and LogoutState both name
 * AppCommand, and ListItem is ClassResponse. As a result, many branches differ only in how a cast
 * is spelled. kind picks the cast and whether the delegate's result is returned or replaced by a
 * constant.
 */
package app.mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.reactivex.Observable
import io.reactivex.ObservableSource

import app.model.requests.ClassResponse
import app.model.requests.ClassResponse as ListItem
import app.support.ValueHolder
import com.talsatro.perfectgym.data.AuthorizeResponse
import app.mapping.AppCommand as MappedState
import app.mapping.AppCommand as LogoutState
import app.mapping.NavigateCommand as NavigationTarget
import app.mapping.CleanUpDatabase as EmptyState
import app.mapping.AuthFunction as FilterEvent
import app.mapping.AuthFunction as OverlappingEvent
import app.mapping.AuthFunction as StateHandler
import app.mapping.AuthFunction as HomeState

/** Forwards to the wrapped function; [kind] selects how its result is cast or replaced. */
class PredicateAdapter(
    val delegate: Function1<*, *>,
    val kind: Int,
) : Predicate<Any>, Function<Any, Any> {
    /**
     * Kind 0 and every other kind cast to AuthFunction under different aliases, so test behaves
     * the same whatever kind is.
     */
    override fun test(t: Any): Boolean = when (kind) {
        0 -> (delegate as FilterEvent)(t) as Boolean
        else -> (delegate as OverlappingEvent)(t) as Boolean
    }

    /**
     * Kinds 0 and 1 have no branch here and fall to else, which casts through StateMapper2 to
     * ClassResponse.
     */
    override fun apply(t: Any): Any = when (kind) {
        2 -> (delegate as OverlappingEvent)(t) as ObservableSource<*>
        // Branches that use let still call the delegate but discard its result, returning Unit, a
        // fixed Boolean or EmptyState instead.
        3 -> (delegate as StateHandler)(t).let { Unit }
        4 -> (delegate as StateHandler)(t).let { true }
        5 -> (delegate as StateHandler)(t).let { false }
        6 -> (delegate as StateHandler)(t).let { true }
        7 -> (delegate as StateMapper2)(t).let { false }
        8 -> (delegate as HomeState)(t) as String
        9 -> (delegate as StateMapper2)(t).let { false }
        10 -> (delegate as StateMapper2)(t).let { true }
        11 -> (delegate as StateMapper2)(t).let { false }
        12 -> (delegate as StateHandler)(t) as ValueHolder<*>
        13 -> (delegate as StateMapper2)(t) as MappedState
        14 -> (delegate as StateMapper2)(t) as LogoutState
        15 -> (delegate as StateMapper2)(t) as NavigationTarget
        16 -> (delegate as StateMapper2)(t).let { EmptyState }
        17 -> (delegate as StateMapper2)(t) as ClassResponse
        18 -> (delegate as StateMapper2)(t).let { true }
        19 -> (delegate as StateMapper2)(t).let { false }
        // Because ListItem is ClassResponse, kinds 20 and 21 do the same as 17, 25, 26, 27 and
        // else.
        20 -> (delegate as StateMapper2)(t) as ListItem
        21 -> (delegate as StateMapper2)(t) as ListItem
        22 -> (delegate as FilterEvent)(t) as ObservableSource<*>
        23 -> (delegate as FilterEvent)(t) as ObservableSource<*>
        24 -> (delegate as StateMapper2)(t).let { Unit }
        25 -> (delegate as StateMapper2)(t) as ClassResponse
        26 -> (delegate as StateMapper2)(t) as ClassResponse
        27 -> (delegate as StateMapper2)(t) as ClassResponse
        28 -> (delegate as FilterEvent)(t) as AuthorizeResponse
        else -> (delegate as StateMapper2)(t) as ClassResponse
    }
}
