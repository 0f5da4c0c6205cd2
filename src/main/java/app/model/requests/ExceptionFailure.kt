package app.model.requests

/** A failed load as the mappers name it (MappingFunction2): its [SimpleFailure]. */
typealias ExceptionFailure = SimpleFailure
