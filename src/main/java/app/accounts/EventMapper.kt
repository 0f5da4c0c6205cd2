/*
 * Maps a single stream value to a result chosen by kind. The results are fixed effects or
 * navigation commands, constant booleans, an empty list, ValueHolder wrappers, or values read from
 * account responses and account lists. Branches that read the argument first cast it to the type
 * they expect, so each kind must be paired with a stream of matching values.
 */
package app.accounts

import app.mapping.NavigateCommand
import app.mapping.SilentEffect
import app.model.requests.ContractEntry
import app.model.requests.LoadEvent
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.UpdateAccountResponse

// Event and state mappers, selected by kind.
class EventMapper(@JvmField val kind: Int) : (Any) -> Any {
    override fun invoke(arg0: Any): Any {
        when (kind) {
            0 -> {
                return SilentEffect
            }
            1 -> {
                val screen = Screen.CONTRACT_DETAILS
                return NavigateCommand(screen)
            }
            2 -> {
                // The photo is wrapped in a ValueHolder rather than returned bare, so the holder
                // is still emitted when there is no photo value.
                val input = arg0 as AppEvent.User.Account.UpdateAccount
                val r = input.photo
                return ValueHolder(r)
            }
            3 -> {
                val input = arg0 as ContractEntry<*>
                return input.value as List<*>
            }
            4 -> {
                return true
            }
            5 -> {
                return false
            }
            6 -> {
                val input = arg0 as UpdateAccountResponse
                val id = input.accountId
                return ContractEntry(id)
            }
            7 -> {
                val input = arg0 as UpdateAccountResponse
                val id = input.accountId
                return ContractEntry(id)
            }
            8 -> {
                return emptyList<Any>()
            }
            9 -> {
                // Kinds 9 and 10 take the first entry with isSelected set. When no entry is
                // selected or the list is empty, the ValueHolder holds null instead of the stream
                // failing.
                val input = arg0 as List<RemoteAccountDetails>
                val found = input.firstOrNull { it.isSelected }
                val result = found?.companyId
                return ValueHolder(result)
            }
            10 -> {
                val input = arg0 as List<RemoteAccountDetails>
                val found = input.firstOrNull { it.isSelected }
                return ValueHolder(found)
            }
            11 -> {
                val input = arg0 as Units
                val r = input.length
                return r
            }
        }
        // Each branch returns, so this throw runs only for kinds outside 0 through 11.
        throw IllegalArgumentException("EventMapper kind $kind")
    }
}
