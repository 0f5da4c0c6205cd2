/*
 * Wraps one model step so that Rx can take it either as a map function or as a filter.
 */
package trainerlambdas

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** A step of the trainer screen's model as an Rx mapper or predicate (kind: the merged-class number). */
class TrainerFunction(private val step: (Any?) -> Any?, private val kind: Int) : Function<Any, Any>, Predicate<Any> {
    /**
     * The !! turns a null step result into a NullPointerException, since an Rx map may not emit
     * null.
     */
    override fun apply(value: Any): Any = step(value)!!

    /**
     * A step result that is not a Boolean throws ClassCastException.
     */
    override fun test(value: Any): Boolean = step(value) as Boolean
}
