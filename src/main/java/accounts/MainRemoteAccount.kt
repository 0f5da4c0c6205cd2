package accounts

import app.support.ValueHolder
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable

/**
 * The selected remote account of each list, empty while none is selected.
 */
fun mainRemoteAccountS(remoteAccountsS: Observable<List<RemoteAccountDetails>>): Observable<ValueHolder<RemoteAccountDetails?>> =
    remoteAccountsS.map { accounts -> ValueHolder(accounts.firstOrNull { it.isSelected }) }
