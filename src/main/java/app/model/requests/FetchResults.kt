package app.model.requests

import app.support.ValueHolder

/*
 * The names the personal-training and trainers builders give the request results: what a repo
 * fetch brings ([FetchResult], failed: [FetchError]), a request still waiting ([Pending]) and the
 * last result of a finished booking or cancel request, kept in a holder ([Completed]).
 */
typealias FetchResult = BookingStatus
typealias FetchError = DataFailure
typealias Pending = PendingResponse
typealias Completed<T> = ValueHolder<T>
