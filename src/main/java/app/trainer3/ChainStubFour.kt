/*
 * Singleton FilterEvent whose one-time initialisation hands a five-level j_2.q nesting to j_2.x,
 * seeded with ChainStart(1) and numbered 2 to 5.
 */
package app.trainer3

import events.FilterEvent
import kotlin.jvm.internal.j_2

object ChainStubFour : FilterEvent {
    // Evaluates the nested element chain once, when the object is initialised.
    init {
        j_2.x(
            j_2.q(ChainElement::class.java, j_2.s(
                j_2.q(ChainElement::class.java, j_2.s(
                    j_2.q(ChainElement::class.java, j_2.s(
                        j_2.q(ChainElement::class.java, j_2.s(
                            j_2.q(ChainElement::class.java, ChainStart(1)), 2)), 3)), 4)), 5))
        )
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Because of the throw, invoke never completes normally.
        throw j_2.i(p1)
    }
}
