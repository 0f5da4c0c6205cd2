/*
 * Builds the contracts list screen's replayed view state and shared app events from the account's
 * contracts and the buy and management busy flags, and maps the screen's ContractEvents to app
 * events. Every state input has a start value (an empty list, false and false), so the state emits
 * at once.
 */
package app.model

import app.functions2.ContractRefreshTarget
import app.functions2.FullRemoteAccountContracts
import app.mapping.AppModelOutput
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.RemoteAccountContract
import e7.ContractEvent
import e7.ContractsState
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * The contracts list: the member's contracts, busy while a contract is bought or managed, and the
 * buy button while a contract can be bought; opening or pulling the screen refetches the contracts,
 * their charges and whether a contract can be bought, a tapped contract opens its details.
 */
@Suppress("UNCHECKED_CAST")
fun contractsModelImpl(states: AppModelOutput, events: Observable<Any>): Pair<Observable<ContractsState>, Observable<AppEvent>> {
    val contracts = (states.account.contractsS as Observable<List<RemoteAccountContract>>).startWithArray(emptyList())
    val isInProgress = Observable.combineLatest(
        states.buyContract.isBusyS.startWithArray(false),
        states.contractManagement.isBusyS.startWithArray(false)
    ) { buying, managing -> buying || managing }
    val isBuyContractAvailable = states.buyContract.isBuyContractAvailable.startWithArray(false)

    // Function3 hands contracts, in-progress and availability to ContractsState's constructor in
    // that order, so its parameter order must match.
    val viewState = Observable.combineLatest(contracts, isInProgress, isBuyContractAvailable,
        Function3(::ContractsState)).shareState()

    val refreshes = events.filter { it == ContractEvent.Opened || it == ContractEvent.Refresh }
        .flatMap {
            // One Opened or Refresh event yields three app events in this order: the purchase
            // availability check, the full contracts refresh, then the ContractRefreshTarget
            // refresh.
            Observable.just<AppEvent>(
                AppEvent.User.Account.Contract.CheckContractPurchaseAvailable,
                AppEvent.User.Refresh(FullRemoteAccountContracts.instance),
                AppEvent.User.Refresh(ContractRefreshTarget)
            )
        }
    // BuyContract and ChooseContract map one to one; any other event is dropped.
    val appEvents = Observable.merge(
        refreshes,
        events.filter { it == ContractEvent.BuyContract }.map { AppEvent.User.Account.Contract.BuyContract },
        events.ofType(ContractEvent.ChooseContract::class.java).map { AppEvent.User.Account.Contract.ChooseContract(it.contractId) }
    ).shareEvents()

    return Pair(viewState, appEvents)
}
