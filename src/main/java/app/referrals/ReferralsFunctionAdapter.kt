package app.referrals

/** Wraps a Kotlin function for use as an Rx mapper, predicate or two-argument combiner. */
class ReferralsFunctionAdapter(private val transform: Function<*>, private val api: Int) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any>, io.reactivex.functions.BiFunction<Any, Any, Any> {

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
