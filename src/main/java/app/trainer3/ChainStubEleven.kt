/*
 * Singleton FilterEvent whose initialisation passes a twelve-level nesting of j_2.q calls on
 * ChainElement into j_2.x. The nesting is seeded with ChainStart(1) and numbered 2 through 12 by
 * j_2.s. Its invoke never returns normally.
 */
package app.trainer3

import events.FilterEvent
import kotlin.jvm.internal.j_2

object ChainStubEleven : FilterEvent {
    // Evaluates the nested element chain once, when the object is initialised.
    init {
        // Reading inside out, ChainStart(1) goes into j_2.q, then that result and 2 go into j_2.s,
        // and so on; the outermost j_2.s receives 12, so each level adds one.
        j_2.x(
            j_2.q(ChainElement::class.java, j_2.s(
                j_2.q(ChainElement::class.java, j_2.s(
                    j_2.q(ChainElement::class.java, j_2.s(
                        j_2.q(ChainElement::class.java, j_2.s(
                            j_2.q(ChainElement::class.java, j_2.s(
                                j_2.q(ChainElement::class.java, j_2.s(
                                    j_2.q(ChainElement::class.java, j_2.s(
                                        j_2.q(ChainElement::class.java, j_2.s(
                                            j_2.q(ChainElement::class.java, j_2.s(
                                                j_2.q(ChainElement::class.java, j_2.s(
                                                    j_2.q(ChainElement::class.java, j_2.s(
                                                        j_2.q(ChainElement::class.java, ChainStart(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)),
                9)), 10)), 11)), 12))
        )
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Every call ends abruptly with whatever j_2.i produces from p1.
        throw j_2.i(p1)
    }
}
