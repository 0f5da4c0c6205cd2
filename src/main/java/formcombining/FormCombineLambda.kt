/*
 * Builds a form State from a busy flag and an optional error message.
 */
package formcombining

import app.auth.State
import app.support.ValueHolder
import io.reactivex.functions.BiFunction

/** Combines a form's busy flag and its error into the form's state; [kind] selects the form. */
class FormCombineLambda(val kind: Int) : BiFunction<Any, Any, Any> {
    /**
     * error must be a ValueHolder whose value is a String or null. For example, true with a holder
     * of null gives State(true, null).
     */
    override fun apply(busy: Any, error: Any): Any = State(busy as Boolean, (error as ValueHolder<*>).value as String?)
}
