/*
 * Returns true only when the refresh event's type is a FullRemoteAccountContracts. Non-refresh
 * arguments throw ClassCastException.
 */
package app.accounts

import app.functions2.FullRemoteAccountContracts
import com.talsatro.perfectgym.appmodel.AppEvent

object RefreshStateFilterA : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        val input = arg0 as AppEvent.User.Refresh
        val r = input.type
        val r2 = r is FullRemoteAccountContracts
        return r2
    }
}
