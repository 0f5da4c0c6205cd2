package functions

import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

/** The key selector and comparer that distinct-until-changed steps use: each value is its own key, compared by equals. */
object FunctionSupport {
    @JvmField
    val identity: Function<Any, Any> = Functions.identity()

    @JvmField
    val equality: BiPredicate<Any, Any> = ObjectHelper.equalsPredicate()
}
