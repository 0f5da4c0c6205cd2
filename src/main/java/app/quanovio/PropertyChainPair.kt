/*
 * Invoker whose invoke always throws j_2.i(receiver). Its initializer nests two j_2.p layers
 * around ChainLink(1), with one j_2.r numbered 2.
 */
package app.quanovio

import app.callbacks.Invoker
import kotlin.jvm.internal.j_2

object PropertyChainPair: Invoker {

    override fun invoke(receiver: Any?, value: Any?) {
        throw j_2.i(receiver)
    }

    init {
        j_2.x(j_2.p(ValueMap::class.java,
            j_2.r(j_2.p(ValueMap::class.java, ChainLink(1)), 2)))
    }
}
