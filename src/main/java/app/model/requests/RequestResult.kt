package app.model.requests

/** What a request brings, as the mappers name it: a [ContractEntry] or a [CodedFailure]. */
typealias RequestResult = ClassResponse
