/*
 * Joins the activities list, the busy flag, the mapped filter and the mapped units into one
 * view-data stream. Every input event, of any type, is mapped to an accounts request.
 */
package app.model

import app.mapping.AppModelOutput
import app.support.replayLatest
import app.support.toStateStream
import io.reactivex.Observable
import io.reactivex.functions.Function4

object ActivitiesModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val activities = appModel.activities
        val unitsS = appModel.unitsS.map(::unitsModel)
        val filterS = activities.currentFilterS.map(::filterModel)
        // combineLatest emits nothing until all four sources have emitted at least once. After
        // that, a change in any one of them rebuilds the view data from the latest value of each.
        val activitiesS = Observable.combineLatest(
                activities.currentListS,
                activities.isBusyS,
                filterS,
                unitsS,
                Function4 { items, isBusy, filterData, units -> viewData(items, isBusy, filterData, units) })
                .toStateStream()
                .replayLatest()

        return Pair(
                activitiesS,
                input.map(::accountsRequest)
        )
    }
}
