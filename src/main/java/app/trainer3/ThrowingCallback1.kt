/*
 * A FilterEvent that registers, on first use, four nested ChainElement links around ChainSeed(1)
 * tagged with indices 2 to 4, and whose handle always throws.
 */
package app.trainer3

import filters.FilterEvent
import kotlin.jvm.internal.ClassChains

object ThrowingCallback1 : FilterEvent {
    init {
        ClassChains.register(
            ClassChains.link(ChainElement::class.java,
                ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                    ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                        ClassChains.withIndex(ClassChains.link(ChainElement::class.java, ChainSeed(1)), 2)), 3)), 4)))
    }

    override fun handle(first: Any?, second: Any?) {
        throw ClassChains.failure(first)
    }
}
