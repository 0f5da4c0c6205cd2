/*
 * Lets a class supply a four-input combination by implementing buildReminders; apply forwards the
 * four arguments in order and returns its result.
 */
package app.functions

import io.reactivex.functions.Function4

/** A four-stream combination as the merged lambda classes write it: RxJava's apply calls [buildReminders]. */
interface Combiner2 : Function4<Any, Any, Any, Any, Any> {
    fun buildReminders(t: Any, u: Any, v: Any, w: Any): Any

    override fun apply(t: Any, u: Any, v: Any, w: Any): Any = buildReminders(t, u, v, w)
}
