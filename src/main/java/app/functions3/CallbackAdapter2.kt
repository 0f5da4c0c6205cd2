/*
 * Adapts a wrapped target to RxJava's Function and Consumer interfaces, with kind choosing how the
 * target is cast and how its result is typed. Both methods use only the kind and target fixed at
 * construction, and apply throws IllegalArgumentException for any kind without a branch.
 */
package app.functions3

import app.support.ValueHolder

/**
 * Shared adapter for several callback shapes; [kind] selects which wrapped
 * [target] is invoked and how its result is typed.
 */
class CallbackAdapter2(
    private val kind: Int,
    private val target: Any
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Every kind calls target as a ValueMapper and discards the result, so kind 2 takes the same
     * path as the fallback.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val f = target as ValueMapper
                f.invoke(value)
                return
            }
        }
        val f = target as ValueMapper
        f.invoke(value)
    }

    override fun apply(value: Any): Any? {
        when (kind) {
            // Kinds 3 and 7 both call an EventMapper and differ only in how the result is cast, so
            // a mismatched target or result throws ClassCastException.
            3 -> {
                val f = target as EventMapper
                return f.invoke(value) as FavouritesEnabled
            }
            7 -> {
                val f = target as EventMapper
                return f.invoke(value) as FavouritesDisabled
            }
            5 -> {
                val f = target as ActionMapper
                return f.invoke(value) as Boolean
            }
            0 -> {
                val f = target as ActionMapper
                return f.invoke(value) as FilterAction
            }
            1 -> {
                val f = target as ActionMapper
                return f.invoke(value) as Boolean
            }
            4 -> {
                val f = target as ValueMapper
                return f.invoke(value) as ValueHolder<*>
            }
            8 -> {
                val f = target as ValueMapper
                return f.invoke(value) as ValueHolder<*>
            }
        }
        // The other kinds (reset password, products, catalog, contracts) wait in CallbackAdapter2Rest with their
        // screens.
        throw IllegalArgumentException("CallbackAdapter2 kind $kind is not in the build")
    }
}
