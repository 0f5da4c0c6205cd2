package app.mapping

/** Turns any reason to reload the booked personal trainings into the fetch trigger. */
class EventMappers(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
