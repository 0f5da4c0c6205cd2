/*
 * Turns each incoming value into an OpenBrowser command for it. The value must be a String, or the
 * cast throws ClassCastException.
 */
package mapping

import app.mapping.OpenBrowser
import io.reactivex.functions.Function

/**
 * Maps an auth request to the command that follows it; kind 5: the online-join address of a
 * JoinOnline request opens in the browser.
 */
class NavigationMapper(val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = OpenBrowser(t as String)
}
