/*
 * Picks one small mapping by kind for a screen's streams. The kinds that take a pair cast the
 * input to Pair and throw on anything else.
 */
package app.adapters

import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen

/** Mapping functions of the first-password screen's streams; [kind] selects the function. */
class NoPasswordLambda(val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (kind) {
        // The sign-up goes to the app model as it is.
        8 -> value
        // Back leads to the e-mail step.
        9 -> AppEvent.User.ChooseScreen(Screen.LOGIN)
        // Wraps the pair's second value, which may be null, in a ValueHolder.
        10 -> ValueHolder((value as Pair<*, *>).second)
        // True when the second value is missing: (x, null) gives true.
        11 -> (value as Pair<*, *>).second == null
        else -> (value as Pair<*, *>).first
    }
}
