/*
 * Builds an RxJava graph that turns contract pay, redirect, refresh, retry and dismiss events,
 * plus charges, accounts, token and network streams, into a payment dialog state, a stream of user
 * actions and a stream of messages. Three BehaviorRelays hold the shared state: charges keyed by
 * contract id, and two maps of pending payment-link entries, one for the successful branch and one
 * for the failed branch. Pay and retry events run through createStatusPoller, and the link entries
 * it returns are written back into the charges relay. Refresh events query the status API and
 * update the two link relays, and withStatusTimeout re-checks the result after a delay. The static
 * helpers at the bottom rewrite a charges map per contract id by copying charges with a new
 * PaymentStatus.
 */
package app.contract

import app.quanovio.OptionalMapper
import adapters.IndexedFunction
import app.mapping.ContractPaymentsAppOutput
import app.mapping.FunctionAdapter7
import app.mapping.PaymentLinkFlow
import app.mapping.PerfectGymApiBridge
import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
import app.model.requests.ApiFailure
import app.model.requests.ContractEntry
import app.support.RxExtensions
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.ContractPaymentStatus
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import java.util.concurrent.TimeUnit
import app.accounts.FailureMessageMapper as PaymentErrorMapper
import app.contract.FunctionAdapter as FunctionAdapter2
import app.contract.FunctionAdapter2 as FunctionAdapter3
import app.contract.MapCombiner as StateCombiner
import com.jakewharton.rxrelay2.BehaviorRelay
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.observable.ObservableFlattenIterable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.rxkotlin.Observables

object ContractPaymentStreams {

    /**
     * Builds the graph in one pass and returns only its outputs. The three relays are local, so
     * each call gets its own independent state. The RxExtensions.subscribeWith calls connect
     * branches into the relays, and many branches read those same relays back through
     * withLatestFrom or combineLatest.
     */
    @JvmStatic
    fun createPaymentState(
        appEvents: EventSubject<AppEvent>,
        tokenS: Observable<*>,
        remoteAccountsS: Observable<*>,
        contractIdS: Observable<*>,
        contractChargesS: Observable<*>,
        networkIsOnline: Observable<*>,
        tc: PerfectGymApiBridge,
        statusApi: PerfectGymApiBridge,
        scheduler: Scheduler,
    ): ActivitiesOutput {
        // The default empty map matters: withLatestFrom drops upstream items until its other
        // source has emitted. With a seed value, an event that arrives before any charges load is
        // still combined with an empty state and is not lost.
        val stateContainer = BehaviorRelay.createDefault<Any>(emptyMap<Long, List<ContractCharge>>())
        // Seeded for the same reason as the charges relay. It holds the payment-link entries of
        // the successful branch, keyed by contract id, and is typed Any so the mapping functions
        // can push their results unchanged.
        val statusPoller = BehaviorRelay.createDefault<Any>(emptyMap<Long, ContractEntry<ContractPaymentLink>>())
        // Mirror of the relay above, for the failed branch. It is fed and read by the parallel
        // "Failed" streams.
        val failedStatusPoller = BehaviorRelay.createDefault<Any>(emptyMap<Long, ContractEntry<ContractPaymentLink>>())

        // Each user event type is split out with ofType. Some of these streams are used in several
        // branches below; for example, payForUpcoming both starts a poll and feeds payStuff.
        val onRedirectFromPayment =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.RedirectFromPayment::class.java))
        val onRefreshPaymentStatus =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.RefreshPaymentStatus::class.java))
        val payForUpcoming =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.PayUpcoming::class.java))
        val payForOutstandingAndUpcoming =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming::class.java))
        val payForOutstanding =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.PayOffOutstanding::class.java))
        val lastPayContractFailure =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.RetryPayment::class.java))
        val closePayContractResultDialog =
            RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.Account.Contract.DismissPayment::class.java))

        // distinct contract id
        val cancelPaymentResultTimer = RxExtensions.replayLatest(
            ObservableDistinctUntilChanged(contractIdS as Observable<Any>, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>()),
        )

        // Dismissing the result dialog rewrites the charges map from its current value.
        // withLatestFrom samples the relay at the moment of the dismiss event, so this
        // read-modify-write does not loop back on itself.
        RxExtensions.subscribeWith(
            RxExtensions.takeUntilSignal(closePayContractResultDialog, cancelPaymentResultTimer)
                .withLatestFrom(stateContainer, DbMappingFunction(StateTransforms(16), 27)),
            stateContainer,
        )

        // Network online state is mapped and deduplicated with equals. Repeated identical values
        // are suppressed, so the gating below only sees real changes.
        val paymentResultDialogTimer = RxExtensions.replayLatest(
            ObservableDistinctUntilChanged(
                ObservableMap(networkIsOnline, FunctionAdapter2(ContractChargeLambda(22), 13)),
                Functions.identity<Any>(),
                ObjectHelper.equalsPredicate<Any>(),
            ),
        )

        // Remote accounts are wrapped as optionals and materialized. The next step deduplicates by
        // the key that stateMapper extracts, not by the whole value, so only a change in that key
        // gets through.
        val contractPaymentsStates = RxExtensions.materializeOnSignal(OptionalMapper.toOptional(remoteAccountsS))
        val stateMapper = FunctionAdapter2(ContractMapper(0), 24)
        val paymentStates = RxExtensions.replayLatest(ObservableDistinctUntilChanged(contractPaymentsStates, stateMapper, ObjectHelper.equalsPredicate<Any>()))

        // This write replaces the charges relay outright with a value mapped from the account
        // state. It does not merge with the current map, unlike the withLatestFrom writes
        // elsewhere.
        RxExtensions.subscribeWith(ObservableMap(paymentStates, FunctionAdapter3(ContractMapper(9), 3)), stateContainer)
        val statesFilter = FunctionAdapter3(ContractMapper(11), 4)
        val paymentStatesWithMessage = RxExtensions.replayLatest(ObservableMap(paymentStates, statesFilter))

        // Incoming charges pass through four mapping stages in order. The result is then
        // deduplicated with identity and equals, so an equal consecutive charges value triggers
        // nothing downstream.
        val chargesStep1 = ObservableMap(contractChargesS, FunctionAdapter2(ContractChargeLambda(20), 10))
        val chargesStep2 = ObservableMap(chargesStep1, FunctionAdapter2(ContractChargeLambda(28), 21))
        val chargesStep3 = ObservableMap(chargesStep2, FunctionAdapter3(ContractMapper(5), 2))
        val chargesStep4 = ObservableMap(chargesStep3, FunctionAdapter3(ContractMapper(15), 13))
        val contractCharges = RxExtensions.replayLatest(ObservableDistinctUntilChanged(chargesStep4, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>()))
        // Payment statuses are derived from the deduplicated charges only. They recompute whenever
        // contractCharges emits a new value.
        val contractPaymentStatuses = RxExtensions.replayLatest(
            ObservableMap(contractCharges, DbMappingFunction(ContractMapper(22), 21)),
        )

        // Both the successful and the failed branch are gated on paymentResultDialogTimer. The
        // failed branch builds its own ignoreUntil chain from contractPaymentStatuses instead of
        // reusing this value, then maps it in two steps.
        val contractPaymentStatusesWithFailure =
            RxExtensions.ignoreUntil(contractPaymentStatuses, paymentResultDialogTimer)
        val contractPaymentStatusesSuccessful = RxExtensions.replayLatest(
            ObservableMap(contractPaymentStatusesWithFailure, FunctionAdapter2(ContractChargeLambda(16), 2)),
        )
        val failedStep = ObservableMap(
            RxExtensions.ignoreUntil(contractPaymentStatuses, paymentResultDialogTimer),
            FunctionAdapter2(ContractChargeLambda(17), 3),
        )
        val contractPaymentStatusesFailed = RxExtensions.replayLatest(
            ObservableMap(failedStep, FunctionAdapter2(ContractChargeLambda(18), 4)),
        )

        // Each of these maps starts with an empty map. That lets combineLatest, which waits until
        // every source has emitted once, produce output before any real status exists. For
        // example, payAllStatuses can emit as soon as either side has data, with the other side
        // still empty.
        val settledChargeIds = RxExtensions.publishLatest(
            ObservableMap(contractCharges, FunctionAdapter2(ContractChargeLambda(19), 5)).startWith(emptyMap<Any, Any>()),
        )
        val payOutstandingStatuses = RxExtensions.replayLatest(
            ObservableMap(contractPaymentStatusesSuccessful, FunctionAdapter2(ContractChargeLambda(21), 6)).startWith(emptyMap<Any, Any>()),
        )
        val payUpcomingStatuses = RxExtensions.replayLatest(
            ObservableMap(contractPaymentStatusesFailed, FunctionAdapter2(ContractChargeLambda(23), 7)).startWith(emptyMap<Any, Any>()),
        )
        // Paying off both outstanding and upcoming charges uses the combination of the outstanding
        // map and the upcoming map.
        val payAllStatuses = RxExtensions.replayLatest(
            Observable.combineLatest(payOutstandingStatuses, payUpcomingStatuses, StateCombiner(1)),
        )

        // Each of the three pay events is combined by takeUntilSignal with the status map for its
        // own choice: upcoming, combined, or outstanding. The three results are merged into one
        // trigger, so a single poller serves all three kinds of payment.
        val paymentStatusTrigger = RxExtensions.publishLatest(
            Observable.mergeArray(
                RxExtensions.takeUntilSignal(payForUpcoming, payUpcomingStatuses),
                RxExtensions.takeUntilSignal(payForOutstandingAndUpcoming, payAllStatuses),
                RxExtensions.takeUntilSignal(payForOutstanding, payOutstandingStatuses),
            ),
        )

        // The current contract id is attached here. Triggers that arrive before the contract id
        // stream has emitted are dropped by withLatestFrom.
        val payContractInstalment = paymentStatusTrigger.withLatestFrom(
            cancelPaymentResultTimer,
            FunctionAdapter2(StateTransforms(19), 8),
        )

        // Only requests that pass this filter start a poll. The same filtered stream is also
        // reported as an action in paymentActions.
        val payFilter = RxExtensions.publishLatest(
            ObservableFilter(payContractInstalment, FunctionAdapter2(ContractChargeLambda(24), 9)),
        )

        // Results of this poller are split by type further down: ContractEntry values update the
        // charges relay, and ApiFailure values go into paymentFailures.
        val paymentApiState = RxExtensions.publishLatest(
            createStatusPoller(payFilter, paymentStatesWithMessage, tokenS, cancelPaymentResultTimer, tc, scheduler),
        )

        val payContractFailureInstalment = RxExtensions.publishLatest(paymentApiState.ofType(ContractEntry::class.java))

        val payContractFailureStatus = RxExtensions.takeUntilSignal(lastPayContractFailure, cancelPaymentResultTimer)

        // A retry event is paired with the current charges map, materialized and mapped into a new
        // request. That request goes to a second poller with the same inputs as the first, so a
        // retry does not cancel or share the first poller's in-flight call.
        val refreshedTransactions = RxExtensions.publishLatest(
            ObservableMap(
                RxExtensions.materializeOnSignal(
                    payContractFailureStatus.withLatestFrom(stateContainer, FunctionAdapter2(StateTransforms(20), 11)) as Observable<ValueHolder<Any?>>,
                ),
                FunctionAdapter2(ContractChargeLambda(25), 12),
            ),
        )

        val retryPaymentStatus = RxExtensions.publishLatest(
            createStatusPoller(refreshedTransactions, paymentStatesWithMessage, tokenS, cancelPaymentResultTimer, tc, scheduler),
        )

        // Successful link entries from the pay poller and the retry poller are folded into the
        // current charges map. The new map is pushed back into the same relay.
        RxExtensions.subscribeWith(
            Observable.merge(payContractFailureInstalment, RxExtensions.publishLatest(retryPaymentStatus.ofType(ContractEntry::class.java)))
                .withLatestFrom(stateContainer, FunctionAdapter2(StateTransforms(21), 14)),
            stateContainer,
        )

        // The three pay events are mapped and merged into one stream. It is cast to Boolean and
        // used only as the filter signal for onReturnFromPaused.
        val payStuff = Observable.merge(
            ObservableMap(payForOutstandingAndUpcoming, FunctionAdapter2(ContractChargeLambda(26), 15)),
            ObservableMap(payForUpcoming, FunctionAdapter2(ContractChargeLambda(27), 16)),
            ObservableMap(payForOutstanding, FunctionAdapter2(ContractChargeLambda(29), 17)),
        )

        // A redirect back from payment is combined with the charges relay. The latest successful
        // statuses are then attached, so a redirect that arrives before any successful status is
        // dropped.
        val brandChange = RxExtensions.takeUntilSignal(onRedirectFromPayment, stateContainer)
        val brandQue = RxExtensions.replayLatest(
            brandChange.withLatestFrom(contractPaymentStatusesSuccessful, FunctionAdapter2(StateTransforms(22), 18)),
        )

        // A separate stream built from the same redirect event feeds the failed branch. Its output
        // passes only as payStuff allows.
        val redirectWithState = RxExtensions.takeUntilSignal(onRedirectFromPayment, stateContainer)
        val onReturnFromPaused = RxExtensions.replayLatest(
            RxExtensions.filterWith(
                redirectWithState.withLatestFrom(contractPaymentStatusesFailed, FunctionAdapter2(StateTransforms(23), 19)),
                payStuff as Observable<Boolean>,
            ),
        )

        // A refresh runs on an explicit refresh event and also whenever the distinct contract id
        // changes. Both sources are mapped to Unit, so the next steps cannot tell which one fired.
        val onRefreshPaymentStatusState = Observable.merge(onRefreshPaymentStatus, cancelPaymentResultTimer)
        val refreshWithState = RxExtensions.takeUntilSignal(
            ObservableMap(onRefreshPaymentStatusState, IndexedFunction(6) { Unit }),
            stateContainer,
        )
        // Two mapping steps produce a collection. ObservableFlattenIterable then emits each
        // element as its own item, so one refresh can become several status requests.
        val refreshStep1 = ObservableMap(refreshWithState, DbMappingFunction(ContractChargeLambda(7), 18))
        val refreshStep2 = ObservableMap(refreshStep1, DbMappingFunction(ContractChargeLambda(8), 19))
        val refreshWithToken = RxExtensions.ignoreUntil(
            ObservableFlattenIterable(refreshStep2, DbMappingFunction(ContractChargeLambda(9), 20) as Function<Any, Iterable<Any>>),
            tokenS,
        )
        val refreshRequests = ObservableFilter(refreshWithToken, DbMappingFunction(ContractChargeLambda(10), 22))
        // flatMapSingle runs the status requests concurrently, so results arrive in completion
        // order, not request order. Because delayErrors is false, an error terminates this stream
        // at once.
        val onRefreshPaymentResult = RxExtensions.publishLatest(
            ObservableFlatMapSingle(refreshRequests, DbMappingFunction(BookingInfoMapper(8, statusApi), 23) as Function<Any, SingleSource<Any>>, false),
        )

        // Only successful ContractEntry results continue here. ApiFailure results from the same
        // call are collected into paymentFailures.
        val deviceErrorContinuation = onRefreshPaymentResult.ofType(ContractEntry::class.java)

        val switchDeviceErrorToSuccess = RxExtensions.replayLatest(
            ObservableFilter(deviceErrorContinuation, FunctionAdapter3(ContractMapper(17), 12)),
        )

        // Each refreshed status is joined with the current successful link map and the charges
        // map, then filtered and mapped. withLatestFrom reads the relays without subscribing to
        // their changes, so a write to statusPoller does not re-trigger this branch.
        val refreshedPaymentStatus = RxExtensions.replayLatest(
            ObservableMap(
                ObservableFilter(
                    switchDeviceErrorToSuccess.withLatestFrom(statusPoller, stateContainer, FunctionAdapter3(TripleMapFunction(4), 14)),
                    FunctionAdapter3(ContractMapper(20), 15),
                ),
                FunctionAdapter3(ContractMapper(21), 16),
            ),
        )

        // Mirror of the branch above, using failedStatusPoller and its own filter and mapper.
        val refreshedFailedPaymentStatus = RxExtensions.replayLatest(
            ObservableMap(
                ObservableFilter(
                    switchDeviceErrorToSuccess.withLatestFrom(failedStatusPoller, stateContainer, FunctionAdapter3(TripleMapFunction(5), 17)),
                    FunctionAdapter3(ContractMapper(18), 10),
                ),
                FunctionAdapter3(ContractMapper(19), 11),
            ),
        )

        // Dismissing the dialog, combined with the latest refreshed status and the current
        // contract id, produces an update for the link relay. The failed-branch line below does
        // the same for the failed relay.
        val dismissedPaymentStatus = RxExtensions.takeUntilSignal(closePayContractResultDialog, refreshedPaymentStatus)
            .withLatestFrom(cancelPaymentResultTimer, DbMappingFunction(StateTransforms(17), 24))
        val dismissedFailedPaymentStatus = RxExtensions.takeUntilSignal(closePayContractResultDialog, refreshedFailedPaymentStatus)
            .withLatestFrom(cancelPaymentResultTimer, DbMappingFunction(StateTransforms(18), 25))

        val paymentStatusUpdates = Observable.merge(refreshedPaymentStatus, brandQue)
        val failedPaymentStatusUpdates = Observable.merge(refreshedFailedPaymentStatus, onReturnFromPaused)
        // Charges and contract id are combined once and shared by both status-state branches. This
        // stream emits again whenever either the relay or the contract id changes.
        val contractState = Observable.combineLatest(stateContainer, cancelPaymentResultTimer, StateCombiner(4))

        // Settled charge ids and successful updates are combined, joined with contractState, and
        // then mapped. Settled ids start empty, so the first update is not held back waiting for
        // charges.
        val paymentStatusState = ObservableMap(
            RxExtensions.combineWith(
                Observables.combineLatest(settledChargeIds, paymentStatusUpdates),
                contractState,
                ContractChargeLambda(11),
            ),
            DbMappingFunction(ContractChargeLambda(12), 26),
        )
        val failedPaymentStatusState = ObservableMap(
            RxExtensions.combineWith(
                Observables.combineLatest(settledChargeIds, failedPaymentStatusUpdates),
                contractState,
                ContractChargeLambda(13),
            ),
            DbMappingFunction(ContractChargeLambda(14), 28),
        )
        // These are the delayed re-checks of each status state, described in withStatusTimeout.
        val paymentStatusTimeout = RxExtensions.replayLatest(
            withStatusTimeout(paymentStatusState, cancelPaymentResultTimer, scheduler),
        )
        val failedPaymentStatusTimeout = RxExtensions.replayLatest(
            withStatusTimeout(failedPaymentStatusState, cancelPaymentResultTimer, scheduler),
        )

        // Every successful-side update is written into statusPoller. This relay feeds
        // pollerStates, which writes stateContainer, and stateContainer feeds paymentStatusState
        // through contractState. The two relays therefore form a cycle, and the filters and
        // mappers along it decide when that cycle stops emitting.
        RxExtensions.subscribeWith(
            Observable.mergeArray(
                contractPaymentStatusesSuccessful,
                brandQue,
                refreshedPaymentStatus,
                dismissedPaymentStatus,
                paymentStatusState,
                paymentStatusTimeout,
            ),
            statusPoller,
        )
        RxExtensions.subscribeWith(
            Observable.mergeArray(
                contractPaymentStatusesFailed,
                onReturnFromPaused,
                refreshedFailedPaymentStatus,
                dismissedFailedPaymentStatus,
                failedPaymentStatusState,
                failedPaymentStatusTimeout,
            ),
            failedStatusPoller,
        )

        // Each link map is first combined with the contract id, then the two results are combined.
        // The outcome emits once all three have a value, and again on any later change.
        val pollerStates = Observable.combineLatest(
            RxExtensions.replayLatest(Observable.combineLatest(statusPoller, cancelPaymentResultTimer, StateCombiner(0))),
            RxExtensions.replayLatest(Observable.combineLatest(failedStatusPoller, cancelPaymentResultTimer, StateCombiner(0))),
            StateCombiner(3),
        )
        // Combined link state that passes the filter, together with the contract id signal, is
        // folded into the current charges map.
        RxExtensions.subscribeWith(
            RxExtensions.takeUntilSignal(
                ObservableFilter(pollerStates, FunctionAdapter2(ContractMapper(1), 20)),
                cancelPaymentResultTimer,
            ).withLatestFrom(stateContainer, FunctionAdapter2(StateTransforms(24), 22)),
            stateContainer,
        )

        // The charges map is paired with the latest contract id on every change, materialized, and
        // mapped. It feeds both paymentActions and paymentMessages.
        val contractPaymentState = RxExtensions.publishLatest(
            ObservableMap(
                RxExtensions.materializeOnSignal(
                    stateContainer.withLatestFrom(cancelPaymentResultTimer, FunctionAdapter2(StateTransforms(25), 23)) as Observable<ValueHolder<Any?>>,
                ),
                FunctionAdapter2(ContractMapper(2), 25),
            ),
        )

        // Six sources are merged into one action stream and replayed. It is exposed as
        // Observable<Boolean> by an unchecked cast.
        val paymentActions = RxExtensions.replayLatest(
            Observable.mergeArray(
                ObservableMap(payFilter, FunctionAdapter2(ContractMapper(3), 26)),
                ObservableMap(refreshedTransactions, FunctionAdapter2(ContractMapper(4), 27)),
                ObservableMap(onRefreshPaymentResult, FunctionAdapter2(ContractMapper(6), 28)),
                ObservableMap(contractPaymentState, FunctionAdapter2(ContractMapper(7), 29)),
                ObservableMap(paymentApiState, FunctionAdapter3(ContractMapper(8), 0)),
                ObservableMap(onRedirectFromPayment, FunctionAdapter3(ContractMapper(10), 1)),
            ),
        )

        // All three API call sites report failures here. Each ApiFailure is turned into a message
        // by PaymentErrorMapper.
        val paymentFailures = Observable.mergeArray(
            paymentApiState.ofType(ApiFailure::class.java),
            onRefreshPaymentResult.ofType(ApiFailure::class.java),
            retryPaymentStatus.ofType(ApiFailure::class.java),
        )
        val paymentMessages = RxExtensions.publishLatest(
            Observable.merge(
                contractPaymentState,
                RxExtensions.publishLatest(
                    RxExtensions.materializeOnSignal(ObservableMap(paymentFailures, FunctionAdapter7(PaymentErrorMapper, 0)) as Observable<ValueHolder<Any?>>),
                ),
            ),
        )

        // The dialog state combines both link maps with the contract id. Both relays are seeded,
        // so only the first contract id value gates the first emission.
        val paymentDialogState = RxExtensions.replayLatest(
            Observable.combineLatest(statusPoller, failedStatusPoller, cancelPaymentResultTimer, StateCombiner(2)),
        )

        // The dialog state and actions are bundled together, and messages travel alongside them.
        return ActivitiesOutput(
            ContractPaymentsAppOutput(paymentDialogState, paymentActions as Observable<Boolean>),
            paymentMessages,
        )
    }

    // Sets every charge of the given contract back to ToPay.
    @JvmStatic
    fun markChargesToPay(
        states: Map<Long, *>,
        contractId: Long,
    ): Map<Long, *> {
        // The map is rebuilt entry by entry, keeping every key. Example: {1:[a,b], 2:[c]} with
        // contractId 1 gives {1:[a',b'], 2:[c]}, where a' and b' are copies with ToPay. If the id
        // is absent, the result equals the input. Values are cast to List<ContractCharge> only for
        // the matching contract.
        return states.map { (id, charges) ->
            if (id == contractId) {
                val status = PaymentStatus.ToPay
                id to (charges as List<ContractCharge>).map { charge -> charge.copy(paymentStatus = status) }
            } else {
                id to charges
            }
        }.toMap()
    }

    // Applies the reported payment status to the charges covered by the payment link.
    @JvmStatic
    fun applyContractPaymentStatus(
        map1: Map<Long, List<ContractCharge>>,
        actionEntry: ContractEntry<ContractPaymentLink>,
        loadedEntry: ContractEntry<ContractPaymentStatus>,
    ): Map<Long, List<ContractCharge>> {
        // Only the contract named in the link is touched, and within it only charges listed in
        // chargesIds. Example: link {contractId 1, chargesIds [10]} with status S, applied to
        // {1:[10,11]}, gives 10 copied with S while 11 is kept as is. An unknown contract id
        // leaves the map unchanged.
        return map1.map { (contractId, charges) ->
            if (contractId == actionEntry.value.contractId) {
                contractId to charges.map { charge ->
                    if (actionEntry.value.chargesIds.contains(charge.id)) {
                        charge.copy(paymentStatus = loadedEntry.value.paymentStatus)
                    } else {
                        charge
                    }
                }
            } else {
                contractId to charges
            }
        }.toMap()
    }

    /**
     * Each request is paired with the latest statusPoller value, then with the latest isOnline and
     * paymentContracts values. A request that arrives before all three have emitted is dropped.
     * switchMapSingle then runs PaymentLinkFlow on the given scheduler; a newer request disposes
     * the previous in-flight Single, and because delayErrors is false, an error ends the stream
     * immediately.
     */
    @JvmStatic
    fun createStatusPoller(
        loginContract: Observable<*>,
        statusPoller: Observable<*>,
        isOnline: Observable<*>,
        paymentContracts: Observable<*>,
        tc: PerfectGymApiBridge,
        preferencesImplementation: Scheduler,
    ) = ObservableSwitchMapSingle(
        loginContract.withLatestFrom(statusPoller, FunctionAdapter3(StateTransforms(27), 18))
            .withLatestFrom(isOnline, paymentContracts, DbMappingFunction(TripleMapFunction(6), 16)),
        DbMappingFunction(PaymentLinkFlow(preferencesImplementation, tc, 2), 17) as Function<Any, SingleSource<Any>>,
        false,
    )

    // Re-evaluates the payment statuses 5 seconds later on the given scheduler.
    @JvmStatic
    fun withStatusTimeout(
        paymentStatuses: Observable<*>,
        loginContract: Observable<*>,
        preferencesImplementation: Scheduler,
    ): Observable<*> {
        // Each status is shifted by 5000 ms on the given scheduler. loginContract is sampled only
        // after the delay, so if it changes within those 5 seconds, the later value is used. The
        // result then goes through filter, map, filter, map in that order, and each filter can
        // drop the re-check.
        val timed = paymentStatuses.delay(5000L, TimeUnit.MILLISECONDS, preferencesImplementation)
            .withLatestFrom(loginContract, FunctionAdapter3(StateTransforms(26), 5))
        val filtered = ObservableFilter(timed, FunctionAdapter3(ContractMapper(12), 6))
        val mapped = ObservableMap(filtered, FunctionAdapter3(ContractMapper(13), 7))
        val refiltered = ObservableFilter(mapped, FunctionAdapter3(ContractMapper(14), 8))
        return ObservableMap(refiltered, FunctionAdapter3(ContractMapper(16), 9))
    }

    // Marks the charges of contracts with a pending payment link as in progress.
    @JvmStatic
    fun markChargesInProgress(
        charges: Map<Long, List<ContractCharge>>,
        pendingPayments: Map<Long, ContractEntry<*>>,
    ): Map<Long, List<ContractCharge>> {
        // A contract is touched only when pendingPayments has a non-null entry for it. Its value
        // is cast to ContractPaymentLink, and a null link or missing chargesIds falls back to an
        // empty list. Example: charges {1:[10,11]} with a pending link for contract 1 covering
        // [11] gives 11 as InProgress and 10 unchanged.
        return charges.map { (contractId, contractCharges) ->
            contractId to if (pendingPayments[contractId] != null) {
                contractCharges.map { charge ->
                    val chargesIds = (pendingPayments[contractId]?.value as ContractPaymentLink?)?.chargesIds ?: emptyList()
                    if (chargesIds.contains(charge.id)) {
                        charge.copy(paymentStatus = PaymentStatus.InProgress)
                    } else {
                        charge
                    }
                }
            } else {
                contractCharges
            }
        }.toMap()
    }

    // Marks the charges whose ids are known as paid as confirmed.
    @JvmStatic
    fun markChargesSucceedConfirmed(
        paidChargeIds: Map<Long, Set<Long>>,
        charges: Map<Long, List<ContractCharge>>,
    ): Map<Long, List<ContractCharge>> {
        // A contract missing from paidChargeIds uses an empty set, so its charges stay unchanged
        // but are copied into a new list. Example: {1:{10}} against {1:[10,11], 2:[20]} marks only
        // 10 as SucceedConfirmed.
        return charges.map { (contractId, contractCharges) ->
            val ids = paidChargeIds[contractId] ?: emptySet()
            contractId to contractCharges.map { charge ->
                if (ids.contains(charge.id)) {
                    charge.copy(paymentStatus = PaymentStatus.SucceedConfirmed)
                } else {
                    charge
                }
            }
        }.toMap()
    }
}
