package app.referrals

/** Wraps a Kotlin function for use as an Rx mapper, predicate or two-argument combiner. */
class ReferralsFunctionAdapter(private val transform: Function<*>, private val api: Int) : vg.l_2<Any, Any>, vg.m_2<Any>, vg.b_2<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(a: Any): Any {
        // A transform whose real arity or return type differs fails only when it is called, with a
        // ClassCastException.
        return (transform as (Any) -> Any)(a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(a: Any): Boolean {
        return (transform as (Any) -> Boolean)(a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(a: Any, b: Any): Any {
        return (transform as (Any, Any) -> Any)(a, b)
    }
}
