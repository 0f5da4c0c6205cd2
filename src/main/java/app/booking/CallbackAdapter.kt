/*
 * Implements RxJava's Function, Predicate and BiFunction in one object, and kind picks how
 * receiver is called. Most kinds cast receiver to ActionMapper, PerfectScoreMapper or a plain
 * Kotlin function and return its result. Other kinds call receiver, drop its result and return a
 * fixed object instead.
 */
package app.booking

import login.ContactModel
import login.CredentialsWithError
import ui.perfectscore.OpenAwardsClicked
import ui.perfectscore.PerfectScoreDetails
import ui.perfectscore.PerfectScoreMapper
import ui.perfectscore.PerfectScoreStatus
import ui.perfectscore.RefreshClicked
import ui.perfectscore.SettingsClosed

/**
 * Adapts a wrapped function or deferred component handler to the stream callback interfaces;
 * [kind] selects how [receiver] is called and what is returned.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val kind: Int, val receiver: Any) : io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Predicate<Any>, io.reactivex.functions.BiFunction<Any, Any, Any> {

    /**
     * Any kind without its own branch reaches the else branch, which casts receiver to
     * PerfectScoreMapper.
     */
    override fun apply(value: Any): Any? = when (kind) {
        0 -> (receiver as (Any) -> Any?).invoke(value)
        1 -> (receiver as (Any) -> Any?).invoke(value)
        // ActionMapper is itself an (Any) -> Any?, so kinds 3 to 7 call it the same way kinds 0
        // and 1 do; the only difference is that they require that exact class.
        3 -> (receiver as ActionMapper).invoke(value)
        4 -> (receiver as ActionMapper).invoke(value)
        5 -> (receiver as ActionMapper).invoke(value)
        6 -> (receiver as ActionMapper).invoke(value)
        7 -> (receiver as ActionMapper).invoke(value)
        // The mapper runs, but the stream receives Unit whatever the mapper returns.
        9 -> {
            (receiver as ActionMapper).invoke(value)
            Unit
        }
        10 -> (receiver as (Any) -> Any?).invoke(value)
        11 -> {
            (receiver as ActionMapper).invoke(value)
            ContactModel
        }
        12 -> (receiver as ActionMapper).invoke(value)
        13 -> (receiver as ActionMapper).invoke(value)
        // Returns true even if the mapper's result says otherwise.
        14 -> {
            (receiver as ActionMapper).invoke(value)
            true
        }
        15 -> {
            (receiver as ActionMapper).invoke(value)
            false
        }
        16 -> (receiver as ActionMapper).invoke(value)
        17 -> (receiver as ActionMapper).invoke(value)
        18 -> (receiver as ActionMapper).invoke(value)
        19 -> {
            (receiver as ActionMapper).invoke(value)
            PerfectScoreStatus
        }
        20 -> {
            (receiver as PerfectScoreMapper).invoke(value)
            PerfectScoreDetails
        }
        21 -> {
            (receiver as ActionMapper).invoke(value)
            RefreshClicked
        }
        22 -> {
            (receiver as PerfectScoreMapper).invoke(value)
            OpenAwardsClicked
        }
        23 -> {
            (receiver as PerfectScoreMapper).invoke(value)
            // the mapped function never returns normally for this kind
            throw NullPointerException()
        }
        24 -> {
            (receiver as PerfectScoreMapper).invoke(value)
            SettingsClosed
        }
        25 -> (receiver as (Any) -> Any?).invoke(value)
        // The class details model's training-cancelling answers (ClassesMapper kind 4).
        29 -> (receiver as (Any?) -> Any?).invoke(value)
        else -> (receiver as PerfectScoreMapper).invoke(value)
    }

    override fun test(value: Any): Boolean = when (kind) {
        // Receiver must return a Boolean; any other result throws ClassCastException. For example,
        // ActionMapper(1) as receiver filters for booking actions.
        2 -> (receiver as ActionMapper).invoke(value) as Boolean
        else -> (receiver as (Any) -> Any?).invoke(value) as Boolean
    }

    /**
     * Ignores kind; receiver must take two arguments and return a CredentialsWithError, or the
     * cast throws.
     */
    override fun apply(first: Any, second: Any): Any =
        (receiver as (Any, Any) -> Any?).invoke(first, second) as CredentialsWithError
}
