/*
 * Returns true only when the refresh event's type is an AccountsRefreshTarget. Non-refresh
 * arguments throw ClassCastException.
 */
package app.accounts

import app.refresh.AccountsRefreshTarget
import com.talsatro.perfectgym.appmodel.AppEvent

object RefreshStateFilterD : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        val input = arg0 as AppEvent.User.Refresh
        val r = input.type
        val r2 = r is AccountsRefreshTarget
        return r2
    }
}
