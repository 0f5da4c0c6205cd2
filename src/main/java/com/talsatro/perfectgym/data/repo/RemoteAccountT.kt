/*
 * Data class that bundles token, remote account id and trigger streams into one RemoteAccountI.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

data class RemoteAccountT(
    override val tokenS: Observable2<ValueHolder<String?>>,
    override val remoteAccountId: Observable2<ValueHolder<Long?>>,
    override val triggerS: Observable2<Unit>
): RemoteAccountI
