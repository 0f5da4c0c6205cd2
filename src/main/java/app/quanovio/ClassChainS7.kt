/*
 * On first access, nests ChainLink(1) in two p calls on ProbeTarget with r taking 2 between them,
 * and passes the result to x; failOnInvoke always throws.
 */
package app.quanovio

import de.Invoker
import kotlin.jvm.internal.j_2

public object ClassChainS7 : Invoker {
    init {
        j_2.x(j_2.p(ProbeTarget::class.java,
                j_2.r(j_2.p(ProbeTarget::class.java, ChainLink(1)), 2)))
    }

    override fun failOnInvoke(receiver: Any?, value: Any?) {
        throw j_2.i(receiver)
    }
}
