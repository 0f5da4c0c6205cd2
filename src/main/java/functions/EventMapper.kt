/*
 * Adapts an EventFactory to RxJava's Function: apply forwards each value to the factory, and kind
 * plays no part.
 */
package functions

import io.reactivex.functions.Function

/**
 * R8-merged group of the bought products list's event mappers (kinds 13 to 15): each hands its
 * input to its factory.
 */
class EventMapper(private val kind: Int, private val factory: EventFactory) : Function<Any, Any> {
    override fun apply(value: Any): Any = factory.create(value)
}
