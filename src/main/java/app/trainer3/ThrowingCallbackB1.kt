/*
 * A FilterEvent that registers three ChainElement links around ChainSeed(1) on first use, tagged 2
 * and 3, and whose handle throws a failure built from the first argument.
 */
package app.trainer3

import filters.FilterEvent
import kotlin.jvm.internal.ClassChains

object ThrowingCallbackB1 : FilterEvent {
    init {
        ClassChains.register(
            ClassChains.link(ChainElement::class.java,
                ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                    ClassChains.withIndex(ClassChains.link(ChainElement::class.java, ChainSeed(1)), 2)), 3)))
    }

    override fun handle(first: Any?, second: Any?) {
        throw ClassChains.failure(first)
    }
}
