/*
 * Exposes two of RxJava's shared subscriber constants as JVM fields, so that Java and Kotlin
 * callers reach the same instances.
 */
package functions

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/** RxJava's stock subscriber parts under the names the screens use. */
object StreamFunctions {
    /** Reports an error that no subscriber handles (RxJava's OnErrorNotImplementedException). */
    @JvmField
    val MISSING_ERROR_HANDLER: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    /**
     * An Action whose run does nothing, for subscribers that ignore completion.
     */
    @JvmField
    val NO_ACTION: Action = Functions.EMPTY_ACTION
}
