/*
 * A trigger that also carries a stream of nullable tokens wrapped in ValueHolder.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

interface TokenI: RepoTriggerI {
    val tokenS: Observable2<ValueHolder<String?>>
}
