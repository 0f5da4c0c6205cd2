/*
 * Picks one booking step by kind, and each step reads values from the booking streams.
 */
package features

import app.model.requests.ListHolder
import app.model.requests.SimpleFailure

/** Steps of the trainers and cancel streams of the personal-training booking; [kind] picks one. */
class BookingLambdas(val kind: Int) : (Any?) -> Any? {
    /**
     * Every case except 1 casts value to a Pair and throws ClassCastException on anything else.
     * Case 2 also casts the first half, so (12L, rows) passes while a pair whose first half is a
     * String throws.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // A failed trainers read: its failure goes to the error stream.
        0 -> (value as Pair<*, *>).second as SimpleFailure
        // A cancel request only triggers the call.
        1 -> Unit
        // A loaded trainers read: the club id and the rows it brought.
        2 -> (value as Pair<*, *>).let { Pair(it.first as Long, it.second as ListHolder<*>) }
        // Kept when the trainers read failed.
        else -> (value as Pair<*, *>).second is SimpleFailure
    }
}
