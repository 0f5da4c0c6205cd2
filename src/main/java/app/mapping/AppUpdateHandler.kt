/*
 * Maps an input to a fixed replacement result chosen by the integer kind, for use as an RxJava
 * Function. Error kinds cast the input to Throwable and wrap it in a RequestFailure, a
 * RequestError with code 0, or a SharedOutlines failure. The other kinds ignore the input and
 * return Unit, true or false.
 */
package app.mapping

import io.reactivex.functions.Function as Mapper
import app.model.requests.RequestError
import app.model.requests.RequestFailure
import app.shared.SharedOutlines

class AppUpdateHandler(val kind: Int) : Mapper<Any, Any> {

    constructor(callback: (Any) -> Any, kind: Int) : this(kind)

    /**
     * Kinds 12 to 14, and any kind above 21, reach the else branch and throw. A Throwable kind
     * given any other value throws ClassCastException.
     */
    override fun apply(o: Any): Any =
        when (kind) {
            0 -> RequestFailure(o as Throwable)
            1 -> Unit
            2 -> RequestError(0, o as Throwable)
            3 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            4 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            5 -> RequestError(0, o as Throwable)
            6 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            7 -> RequestFailure(o as Throwable)
            8 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            9 -> Unit
            10 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            11 -> true
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> true
            19 -> false
            20 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            21 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            else -> throw IllegalArgumentException("AppUpdateHandler kind $kind")
        }
}
