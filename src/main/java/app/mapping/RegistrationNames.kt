package app.mapping

/** The device registration flow's name for the adapter of its mappings. */
typealias RegistrationFunctionAdapter = mapping.FunctionAdapter
