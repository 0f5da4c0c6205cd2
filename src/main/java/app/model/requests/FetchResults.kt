/*
 * These are aliases only: each name is the same type as its target, so values pass freely between
 * both names.
 */
package app.model.requests

/*
 * The names the personal-training and trainers builders give the request results: what a repo
 * fetch brings ([FetchResult], failed: [FetchError]) and a request still waiting ([Pending]).
 */
typealias FetchResult = BookingStatus
typealias FetchError = DataFailure
typealias Pending = PendingResponse
