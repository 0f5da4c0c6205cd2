/*
 * Returns true only when the refresh event's type is a ContractRefreshTarget. Non-refresh
 * arguments throw ClassCastException.
 */
package app.accounts

import app.functions2.ContractRefreshTarget
import com.talsatro.perfectgym.appmodel.AppEvent

object RefreshStateFilterC : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        val input = arg0 as AppEvent.User.Refresh
        val r = input.type
        val r2 = r is ContractRefreshTarget
        return r2
    }
}
