// Kinds of the R8-merged FunctionDispatcher whose marker results (HandledEvent, DispatchedEvent, ProcessedEvent) exist nowhere,
// moved here unchanged; the profile screen's kinds stay in FunctionDispatcher.
            // The function's result is replaced by the HandledEvent marker.
            13 -> {
                (apiInstance as DispatchFunction).invoke(input)
                // The cast throws ClassCastException unless apiInstance is a DispatchFunction, and
                // the function's return value is dropped.
                HandledEvent
            }
            // The function's result is replaced by the DispatchedEvent marker.
            21 -> {
                (apiInstance as DispatchFunction).invoke(input)
                // Whatever the function returns, every input yields this one marker, so callers
                // learn only which kind ran.
                DispatchedEvent
            }
            // The function's result is replaced by the ProcessedEvent marker.
            23 -> {
                (apiInstance as DispatchFunction).invoke(input)
                // Same shape as the two kinds above, with its own marker.
                ProcessedEvent
            }
