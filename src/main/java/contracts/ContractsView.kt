package contracts

/** The contracts screen under the name its activity gives it. */
typealias ContractsView = e7.ContractsScreen
