package requests

/** A request that completed with its answer (the connect call's), under the integrations builder's name. */
typealias Completed<T> = app.model.requests.ContractEntry<T>
