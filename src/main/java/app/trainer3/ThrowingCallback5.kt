/*
 * Registers two ChainElement links around ChainSeed(1) on first use, the inner one tagged 2;
 * handle throws a failure made from its first argument.
 */
package app.trainer3

import filters.FilterEvent
import kotlin.jvm.internal.ClassChains

object ThrowingCallback5 : FilterEvent {
    init {
        ClassChains.register(
            ClassChains.link(ChainElement::class.java,
                ClassChains.withIndex(ClassChains.link(ChainElement::class.java, ChainSeed(1)), 2)))
    }

    override fun handle(first: Any?, second: Any?) {
        throw ClassChains.failure(first)
    }
}
