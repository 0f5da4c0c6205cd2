/*
 * Builds the email screen state from four inputs: the busy and auth-in-progress flags, the latest
 * email error (reset by each new email input), and the name from loaded contracts. Each change of
 * the online-join popup flag re-emits the latest form as a ConnectionState copy with that flag
 * set. Output merges events for emails that pass the validity filter and ChooseJoinOnline choices.
 */
package app.model

import app.checkin.EntranceMapper
import app.checkin.EntranceWrapper
import app.login.ConnectionState
import app.filters.ListFilter
import app.login.ChooseJoinOnline
import app.login.EmailProvided
import app.login.EventMapper
import app.login.FunctionWrapper
import app.mapping.AppModelOutput
import app.onlinejoin.ContractsLoaded as ContractEntry
import io.reactivex.functions.BiFunction
import app.shared.SharedFunctions
import app.support.ValueHolder
import app.support.publishLatest as shareEvents
import io.reactivex.Observable

/** Builds the email screen state and output streams from the app model and the user actions. */
object EmailModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(
        modelOutput: AppModelOutput,
        actions: Observable<Any>
    ): Pair<Any, Any> {
        val isBusyS = modelOutput.isBusyS
        val authOutput = modelOutput.auth
        val authInput = authOutput.authInProgressS
        val contractNameInput = modelOutput.onlineJoin.second
        val showOnlineJoinPopupS = modelOutput.showOnlineJoinPopupS
        val errorBy = authOutput.emailErrorS

        // One mapped email stream feeds both the error reset at 223 and the valid-email output at
        // 240.
        val emailValue = actions.ofType(EmailProvided::class.java)
            .map(FunctionWrapper(EntranceMapper(26), 4))
            .shareEvents()
        val initialActions = emailValue.map(FunctionWrapper(EventMapper(2), 5))
        // Seeded with an empty ValueHolder so state can emit before any email or error arrives,
        // since combineLatest waits for every source.
        val errorAction = Observable.merge(
            initialActions,
            errorBy.map(EntranceWrapper(28, EntranceMapper(27)))
        ).startWith(ValueHolder(null))
        // Seeded with "" for the same reason: there is no contract name until a ContractsLoaded
        // value arrives.
        val authInputAction = contractNameInput.ofType(ContractEntry::class.java)
            .map(EntranceWrapper(29, EntranceMapper(28)))
            .startWith("")

        val state = Observable.combineLatest(
            Observable.combineLatest(isBusyS, authInput, ListFilter(20)),
            errorAction,
            authInputAction,
            SharedFunctions(20)
        )
        // Popup flags that arrive before the first form are dropped. The form must be a
        // ConnectionState, or the cast throws.
        val showPopupState = showOnlineJoinPopupS.withLatestFrom(state, BiFunction { show: Boolean, form: Any -> (form as ConnectionState).copy(showOnlineJoinPopup = show) })

        val validEmailOutput = emailValue.filter(FunctionWrapper(EntranceMapper(29), 1))
            .map(FunctionWrapper(EventMapper(0), 2))
        val output = Observable.merge(
            validEmailOutput,
            actions.ofType(ChooseJoinOnline::class.java)
                .map(FunctionWrapper(EventMapper(1), 3))
                .shareEvents()
        )

        // State subscribers receive both plain form updates and the popup-flag copies in one
        // stream.
        return Observable.merge(state, showPopupState) to output
    }
}
