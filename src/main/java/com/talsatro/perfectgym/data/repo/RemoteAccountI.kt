/*
 * Adds a stream of nullable remote account ids to the token trigger.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

interface RemoteAccountI: TokenI {
    val remoteAccountId: Observable2<ValueHolder<Long?>>
}
