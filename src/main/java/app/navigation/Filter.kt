/*
 * Adapts an EventMapper kind to RxJava's Function; a null mapper result fails with
 * NullPointerException through !!.
 */
package app.navigation

/** The profile screen's EventMapper kinds as an Rx mapper: each tap or dialog answer of ProfileView becomes its event. */
class Filter(kind: Int) : io.reactivex.functions.Function<Any, Any> {
    private val mapper = EventMapper(kind)

    override fun apply(input: Any): Any = mapper(input)!!
}
