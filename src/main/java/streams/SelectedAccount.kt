package streams

import app.support.ValueHolder
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable

/**
 * The selected account of each list of remote accounts, as a holder that is empty while none is
 * selected.
 */
fun Observable<*>.toOptional(): Observable<ValueHolder<RemoteAccountDetails?>> =
    map { accounts -> ValueHolder((accounts as List<*>).filterIsInstance<RemoteAccountDetails>().firstOrNull { it.isSelected }) }
