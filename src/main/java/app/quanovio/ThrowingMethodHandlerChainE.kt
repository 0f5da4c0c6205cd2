/*
 * Invoker whose invoke never returns normally: it throws what j_2.i gives for the value.
 */
package app.quanovio

import app.encoders.Invoker
import kotlin.jvm.internal.j_2

object ThrowingMethodHandlerChainE : Invoker {

    /**
     * Runs once on first access, passing one nested j_2 call on ProbeValue(1) to j_2.x.
     */
    init {
        val first = ProbeTarget::class.java
        j_2.x(j_2.p(ProbeTarget::class.java,
                j_2.r(j_2.p(first, ProbeValue(1)), 2)))
    }
    override fun invoke(value: Any?, extra: Any?) {
        throw j_2.i(value)
    }
}
