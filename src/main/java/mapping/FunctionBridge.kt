package mapping

/** R8 merged one adapter class under two names: this one is app.mapping.FunctionAdapter. */
typealias FunctionBridge = app.mapping.FunctionAdapter
