/*
 * Maps any value to Unit, so different reload reasons can merge into one trigger stream.
 */
package features

import io.reactivex.functions.Function

/** A reason to reload the personal trainings (refresh event, booking or cancel done) as a trigger. */
class RefreshLambdas(val kind: Int) : Function<Any, Unit> {
    override fun apply(value: Any) = Unit
}
