/*
 * Wraps one stored function so RxJava operators can call it as a one-argument mapper, as a
 * predicate or as a two-argument combiner. The integer kind decides how the result is shaped. Each
 * callback casts the source to the matching Kotlin function type just before invoking it, so the
 * source must have that arity or the call fails with ClassCastException. Most kinds return the
 * function's own result. A few run the function only for its side effect and emit a fixed value
 * instead.
 */
package app.accounts

import io.reactivex.functions.BiFunction as BiApplyFunction
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Predicate
import app.mapping.AppEffectDone
import app.mapping.AppEffectNone
import app.mapping.SilentEffect

// Adapts a function to the stream callbacks; kind selects the variant.
class ActionMapper(@JvmField val source: Function<*>, @JvmField val kind: Int) :
    Mapper<Any, Any>, Predicate<Any>, BiApplyFunction<Any, Any, Any> {
    override fun apply(p0: Any): Any {
        // Every branch invokes the source exactly once with p0, so the function's side effects
        // happen whichever kind is chosen.
        when (kind) {
            0 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            // Kinds 1 and 2 discard the function's result and return a fixed string constant, so
            // downstream receives the same value for every input.
            1 -> {
                val f = source as (Any) -> Any
                f.invoke(p0)
                return "https://www.fitnessportal.example/termsandconditions"
            }
            2 -> {
                val f = source as (Any) -> Any
                f.invoke(p0)
                return "https://www.fitnessportal.example/faq#n9"
            }
            3 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            // Kinds 4 and 5 also discard the result and emit AppEffectNone or AppEffectDone
            // respectively, which lets a side-effecting call still produce an item for the stream.
            4 -> {
                val f = source as (Any) -> Any
                f.invoke(p0)
                return AppEffectNone
            }
            5 -> {
                val f = source as (Any) -> Any
                f.invoke(p0)
                return AppEffectDone
            }
            7 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            8 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            10 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            // Kind 11 follows the same pattern and returns SilentEffect after the call.
            11 -> {
                val f = source as (Any) -> Any
                f.invoke(p0)
                return SilentEffect
            }
            12 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            13 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            15 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            18 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            19 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            20 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            21 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            22 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            23 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            24 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            25 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            26 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            28 -> {
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
            else -> {
                // Any kind not matched above, such as 6 or 14, lands here and returns the
                // function's result unchanged, the same as the explicit pass-through kinds.
                val f = source as (Any) -> Any
                val result = f.invoke(p0)
                return result
            }
        }
    }

    /**
     * The function's result is cast to Boolean, so a non-Boolean or null result throws
     * ClassCastException instead of returning false. Kind 6 and every other kind take the same
     * path.
     */
    override fun test(p0: Any): Boolean {
        val f = source as (Any) -> Any
        when (kind) {
            6 -> {
                return f.invoke(p0) as Boolean
            }
            else -> {
                return f.invoke(p0) as Boolean
            }
        }
    }

    /**
     * The two-argument form requires the source to be a two-parameter function. Kind 16 also
     * requires p0 to be a Pair, throwing ClassCastException otherwise, and then passes it through
     * unchanged.
     */
    override fun apply(p0: Any, p1: Any): Any {
        val f = source as (Any, Any) -> Any
        when (kind) {
            14 -> {
                val result = f.invoke(p0, p1)
                return result
            }
            16 -> {
                val p = p0 as Pair<*, *>
                val result = f.invoke(p, p1)
                return result
            }
            else -> {
                val result = f.invoke(p0, p1)
                return result
            }
        }
    }
}
