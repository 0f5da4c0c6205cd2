/*
 * Tracks three sets of classes: those to rate, those the user dismissed and those already rated.
 * It builds one state from them. RateClassRequest, RateClassMapper and RateClassSource input
 * events become requests, merged into one stream.
 */
package app.model

import app.classes.rating.RateClassCombiner
import app.classes.rating.RateClassMapper
import app.classes.rating.RateClassRequest
import app.classes.rating.RateClassCombiner as RateClassSource
import app.mapping.AppModelOutput
import app.support.publishLatest
import app.support.replayLatest
import io.reactivex.Observable
import io.reactivex.functions.Function4
import java.util.LinkedHashSet

object RateClassModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val rateClassAppOutput = appModel.rateClass

        // An identical request sent twice in a row yields a single request. This stream goes out
        // as a request and also feeds ratedClassesS.
        val rateClassRequestsOutput = input.ofType(RateClassRequest::class.java)
                .distinctUntilChanged()
                .map(::rateClassRequest)
                .publishLatest()
        // Each RateClassMapper event becomes both a skip request here and a dismissed class in
        // dismissedClassesS.
        val skipRequestS = input.ofType(RateClassMapper::class.java)
                .distinctUntilChanged()
                .map(::skipRateClassRequest)
        val sourceRequestS = input.ofType(RateClassSource::class.java)
                .map(::rateClassSourceRequest)
        val requestS = Observable.mergeArray(skipRequestS, rateClassRequestsOutput, sourceRequestS)

        // Classes dismissed by the user, collected over time
        val dismissedClassesS = input.ofType(RateClassMapper::class.java)
                .distinctUntilChanged()
                .scan(LinkedHashSet(), ::addDismissedClass)
                .map(::dismissedClassIds)
                .map(::dismissedClassesState)

        // Classes already rated, collected over time
        val ratedClassesS = rateClassRequestsOutput
                .map(::ratedClassId)
                .scan(LinkedHashSet(), ::addRatedClass)
                .map(::ratedClassIds)
                .startWithArray(emptySet())

        // Waits once each for the classes to rate and the busy flag. The dismissed set is present
        // from the start because scan emits its empty seed first, and ratedClassesS is seeded as
        // well.
        val rateClassStateOutput = Observable.combineLatest(
                rateClassAppOutput.classesToRate.map(::classesToRate),
                dismissedClassesS,
                ratedClassesS,
                rateClassAppOutput.isBusy,
                Function4 { classes, dismissed, rated, inProgress -> RateClassState(classes, dismissed, rated, inProgress) })
                .replayLatest()

        return Pair(rateClassStateOutput, requestS)
    }
}
