/*
 * Builds the no-password screen's outputs from app model streams and UI events. NoPasswordInput
 * events are paired with the latest team short name, and that pairing feeds both the view state
 * and the outgoing event stream. The pair returns view state first and merged events second.
 */
package app.model

import app.login.FunctionWrapper as FunctionAdapter
import app.adapters.NoPasswordLambda
import app.busy.BusyCombiner
import app.inputs.InputLambda
import app.mapping.AppModelOutput
import app.support.ValueHolder
import app.viewstate.ViewStateCombiner
import io.reactivex.Observable
import ui.nopassword.NoPasswordInput
import ui.nopassword.NoPasswordSource

// Wires the no-password screen: app model streams and UI events in, view state and event stream out.
object NoPasswordModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {
  override fun invoke(appModel: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
    val auth = appModel.auth
    val primaryTeamShortNameS = auth.primaryTeamShortNameS
    val isBusyS = appModel.isBusyS
    val isAuthingS = auth.isAuthingS
    val facebookSelectedS = auth.facebookSelectedS
    val noPasswordEvents = events.ofType(NoPasswordInput::class.java)
    // withLatestFrom drops any NoPasswordInput that arrives before primaryTeamShortNameS has
    // emitted.
    val combineWithLatest = noPasswordEvents.withLatestFrom(primaryTeamShortNameS, FunctionAdapter(InputLambda(16), 19))
    // The ValueHolder(null) seed lets the combineLatest below emit before any input event.
    val keyboardVisible = combineWithLatest.map(FunctionAdapter(NoPasswordLambda(10), 20)).startWith(ValueHolder(null))
    // Emits only after all four sources have emitted, so the inner busy/authing combination must
    // emit too.
    val viewState = Observable.combineLatest(
        primaryTeamShortNameS,
        Observable.combineLatest(isBusyS, isAuthingS, BusyCombiner(21)),
        keyboardVisible,
        facebookSelectedS,
        ViewStateCombiner(21))
    val errorMessage = combineWithLatest.filter(FunctionAdapter(NoPasswordLambda(11), 21)).map(FunctionAdapter(NoPasswordLambda(12), 22))
    val logoUrl = errorMessage.map(FunctionAdapter(NoPasswordLambda(8), 17))
    val finishNoPassword = events.ofType(NoPasswordSource::class.java).map(FunctionAdapter(NoPasswordLambda(9), 18))

    // merge interleaves both streams in arrival order.
    return viewState to Observable.merge(logoUrl, finishNoPassword)
  }

}
