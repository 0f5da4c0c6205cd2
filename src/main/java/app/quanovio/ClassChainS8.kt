/*
 * On first access, passes ChainLink(1) through one p call on ProbeTarget to x; failOnInvoke always
 * throws.
 */
package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

public object ClassChainS8 : Invoker {
    init {
        j_2.x(j_2.p(ProbeTarget::class.java, ChainLink(1)))
    }

    override fun failOnInvoke(receiver: Any?, value: Any?) {
        throw j_2.i(receiver)
    }
}
