/*
 * A FilterEvent that registers a nine-link ChainElement chain once, when the object is first used,
 * and throws from every handle call.
 */
package app.trainer3

import filters.FilterEvent
import kotlin.jvm.internal.ClassChains

object ThrowingCallback3 : FilterEvent {
    init {
        // The chain is built inside out: the innermost link wraps ChainSeed(1), each withIndex
        // tags the link inside it with the next index from 2 to 9, and the outermost link has no
        // index.
        ClassChains.register(
            ClassChains.link(ChainElement::class.java,
                ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                    ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                        ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                            ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                                ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                                    ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                                        ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                                            ClassChains.withIndex(ClassChains.link(ChainElement::class.java,
                                                ChainSeed(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)))
    }

    override fun handle(first: Any?, second: Any?) {
        throw ClassChains.failure(first)
    }
}
