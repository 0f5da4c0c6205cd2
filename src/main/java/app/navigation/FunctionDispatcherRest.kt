// Kinds of the R8-merged FunctionDispatcher whose marker results (HandledEvent, DispatchedEvent, ProcessedEvent) exist nowhere,
// moved here unchanged; the profile screen's kinds stay in FunctionDispatcher.
package app.navigation

import app.navigation.EventMapper as DispatchFunction

class FunctionDispatcherRest(
    val apiInstance: (Any) -> Any?,
    val apiTypeIndex: Int
) : io.reactivex.functions.Function<Any?, Any?> {

    override fun apply(input: Any): Any? {
        return when (apiTypeIndex) {
            // The function's result is replaced by the HandledEvent marker.
            13 -> {
                (apiInstance as DispatchFunction).invoke(input)
                HandledEvent
            }
            // The function's result is replaced by the DispatchedEvent marker.
            21 -> {
                (apiInstance as DispatchFunction).invoke(input)
                DispatchedEvent
            }
            // The function's result is replaced by the ProcessedEvent marker.
            23 -> {
                (apiInstance as DispatchFunction).invoke(input)
                ProcessedEvent
            }
            // The other indexes, and the default, are in FunctionDispatcher.
            else -> throw IllegalArgumentException("FunctionDispatcher index $apiTypeIndex is not one of these")
        }
    }
}
