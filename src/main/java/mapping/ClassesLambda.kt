/*
 * Two mapping steps: kind 21 drops its input, and every other kind takes the selected membership's
 * remote id out of a ValueHolder.
 */
package mapping

import app.support.ValueHolder
import com.talsatro.perfectgym.data.RemoteAccountDetails

/**
 * The class-details fetch's steps, picked by [kind].
 */
class ClassesLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Example: ValueHolder(null) as the input gives ValueHolder(null) as the result; an input that
     * is not a ValueHolder throws.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // A class-details refresh only triggers the fetch.
        21 -> Unit
        // The selected membership's remote id, or an empty holder when none is selected.
        else -> ValueHolder(((input as ValueHolder<*>).value as RemoteAccountDetails?)?.remoteId)
    }
}
