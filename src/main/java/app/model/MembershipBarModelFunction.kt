/*
 * Turns the app model's output and a stream of UI events into a pair. The first item is a state
 * stream built from the selected remote account and the email-confirmed flag. The second is the
 * MembershipBarEvent items, each mapped to a new value. Each mapping step pairs a
 * MembershipBarMapper with a FunctionAdapter built with the same integer.
 */
package app.model

import adapters.IndexedFunction as FunctionAdapter
import barmapping.MembershipBarMapper
import io.reactivex.internal.operators.observable.ObservableMap
import app.mapping.AppModelOutput
import membershipbar.MembershipBarEvent
import app.quanovio.OptionalMapper
import io.reactivex.Observable
import barmapping.MembershipBarMapper as ValueProvider

object MembershipBarModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Any, Any>> {
    override fun invoke(
        appModel: AppModelOutput,
        events: Observable<Any>
    ): Pair<Any, Any> {
        val activeAccount = appModel.account
        val activeMember = activeAccount.selectedRemoteAccountS
        val accountEmail = appModel.auth.isEmailConfirmedS
        val accountEmailOptional = OptionalMapper.map(activeMember)
        val accountEmailExtra = MembershipBarMapper(9)
        val provider = ObservableMap(accountEmailOptional, FunctionAdapter(9, accountEmailExtra))
        val extraData = MembershipBarMapper(10)
        val accountEmailOptionalExtra = ObservableMap(accountEmail, FunctionAdapter(10, extraData))
        val stickyHeadersEnabled = ValueProvider(22)
        // combineLatest emits nothing until both mapped streams have emitted once. After that,
        // MembershipBarMapper(22) runs as the combiner on every emission of either stream.
        val combinedState = Observable.combineLatest(provider, accountEmailOptionalExtra, stickyHeadersEnabled)
        // ofType drops any event that is not a MembershipBarEvent before the mapping.
        val onEvent = events.ofType(MembershipBarEvent::class.java)
        val onEventOnCallback = MembershipBarMapper(11)
        return Pair(combinedState, ObservableMap(onEvent, FunctionAdapter(11, onEventOnCallback)))
    }
}
