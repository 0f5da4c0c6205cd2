/*
 * Returns true only when the refresh event's type is a RemoteAccountContracts. Non-refresh
 * arguments throw ClassCastException.
 */
package app.accounts

import app.functions2.RemoteAccountContracts
import com.talsatro.perfectgym.appmodel.AppEvent

object RefreshStateFilterB : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        val input = arg0 as AppEvent.User.Refresh
        val r = input.type
        val r2 = r is RemoteAccountContracts
        return r2
    }
}
