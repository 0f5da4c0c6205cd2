/*
 * Gives the integrations builder's names to the app.mapping API call types; each is a plain alias.
 */
package mapping

/** The integration API calls, under the names the integrations builder gives their types. */
typealias PerfectGymApi = app.mapping.PerfectGymApiBridge
typealias CallAdapter = app.mapping.PerfectGymApiCall
typealias DbApi = app.mapping.ApiCallAdapter
