package app.home

import vg.e_2
import vg.l_2
import vg.m_2

/** Exposes a function as a mapping function, a predicate and a consumer. */
class EventFunctionAdapter(val function: Function1<*, *>, val kind: Int) :
    l_2<Any, Any?>, m_2<Any>, e_2<Any> {

    override fun accept(o: Any) {
        call(o)
    }

    override fun apply_2(o: Any): Any? = call(o)

    /**
     * Throws ClassCastException when the function does not return a Boolean, and
     * NullPointerException when it returns null.
     */
    override fun test(o: Any): Boolean = call(o) as Boolean

    @Suppress("UNCHECKED_CAST")
    private fun call(o: Any): Any? = (function as (Any) -> Any?).invoke(o)
}
