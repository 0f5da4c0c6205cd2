package app.quanovio

import app.accounts.EventMapper
import app.support.ValueHolder
import io.reactivex.Observable

/** The selected account of each remote accounts list, as an optional (empty when none is selected). */
fun Observable<*>.mapOptional(): Observable<ValueHolder<*>> = map { EventMapper(10)(it) as ValueHolder<*> }
