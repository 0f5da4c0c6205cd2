package app.model

import app.mapping.AppModelOutput
import details.DetailsFunction
import details.DetailsLambda
import io.reactivex.Observable
import app.support.RxExtensions.replayLatest as shareLatest
import viewstate.ViewStateCombiner

/**
 * Exposes the model as a function reference with the same signature as the other model functions.
 */
val NotificationDetailsModelFunction = ::notificationDetailsModel

fun notificationDetailsModel(s: AppModelOutput, g: Observable<Any>): Pair<Observable<*>, Observable<*>> {

    val getCurrentTimeOneMinute = s.currentTimeOneMinute
    val currentPt = s.notifications.bookedPt

    // Pairing the booked training with the one-minute clock re-emits the details each minute even
    // when the booking is unchanged.
    val combineLatest = Observable.combineLatest(currentPt, getCurrentTimeOneMinute, ViewStateCombiner(17))
    val createCollector1 = DetailsLambda(23)
    val withTimelyUpdater = combineLatest
        .map(DetailsFunction(createCollector1, 29))

    // Shared so every subscriber receives the latest details state without rebuilding the chain.
    val publishLatest1 = shareLatest(withTimelyUpdater)
    val state2 = publishLatest1

    // This model sends no events of its own.
    return Pair(state2, Observable.empty<Any>())
}
