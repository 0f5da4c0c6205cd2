/*
 * Maps each current filter from the app model's activities through filterModel to form the state
 * stream, and passes on the state carried by every ActivitiesFilterRequest found in the input as
 * the request stream.
 */
package app.model

import app.activitiesfilter.ActivitiesFilterRequest
import app.mapping.AppModelOutput
import io.reactivex.Observable

object ActivitiesFilterModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val stateS = appModel.activities.currentFilterS.map(::filterModel)
        val requestS =
                input.ofType(ActivitiesFilterRequest::class.java)
                        .map { it.state }
        return Pair(stateS, requestS)
    }
}
