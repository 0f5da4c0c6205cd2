package app.contract

import app.quanovio.OptionalMapper
import app.functions.IndexedFunction
import app.mapping.ContractPaymentsAppOutput
import app.mapping.FunctionAdapter7
import app.mapping.PaymentLinkFlow
import app.mapping.PerfectGymApiBridge
import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
import app.model.requests.ApiFailure
import app.model.requests.ContractEntry
import app.support.RxExtensions
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.ContractPaymentStatus
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import java.util.concurrent.TimeUnit

/**
 * Builds the contract payment streams. Three state holders are fed back into themselves through
 * bindTo, so the result of one event becomes the input of the next.
 */
object ContractPaymentStreams {

    @JvmStatic
    fun createPaymentState(
        appEvents: eg.e_2<AppEvent>,
        tokenS: qg.g_2<*>,
        remoteAccountsS: qg.g_2<*>,
        contractIdS: qg.g_2<*>,
        contractChargesS: qg.g_2<*>,
        networkIsOnline: dg.c_2<*>,
        tc: PerfectGymApiBridge,
        statusApi: PerfectGymApiBridge,
        scheduler: qg.o_2,
    ): ActivitiesOutput {
        // Holds the charges per contract id. It starts empty, so anything read from it before the
        // remote accounts arrive sees no contracts.
        val stateContainer = eg.c_2.R(emptyMap<Long, List<ContractCharge>>())
        // Holds the pending payment links per contract id. The successful, refreshed, dismissed
        // and timed-out status streams below all write into it.
        val statusPoller = eg.c_2.R(emptyMap<Long, ContractEntry<ContractPaymentLink>>())
        // Holds the failed path's pending payment links. It is kept apart from statusPoller so a
        // failed payment and a successful one on the same contract do not overwrite each other.
        val failedStatusPoller = eg.c_2.R(emptyMap<Long, ContractEntry<ContractPaymentLink>>())

        val onRedirectFromPayment =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.RedirectFromPayment::class.java))
        val onRefreshPaymentStatus =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.RefreshPaymentStatus::class.java))
        val payForUpcoming =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.PayUpcoming::class.java))
        val payForOutstandingAndUpcoming =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming::class.java))
        val payForOutstanding =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.PayOffOutstanding::class.java))
        val lastPayContractFailure =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.RetryPayment::class.java))
        val closePayContractResultDialog =
            RxExtensions.publishLatest(appEvents.F(AppEvent.User.Account.Contract.DismissPayment::class.java))

        // distinct contract id
        val cancelPaymentResultTimer = RxExtensions.replayLatest(
            eh.p_2(RxExtensions.materializeOnSignal(contractIdS), xg.c_2.a, xg.c_2.g, 0),
        )

        // Dismissing the result dialog rewrites stateContainer from its own latest value. The
        // dismissal is paired with the current contract id so only that contract is touched.
        RxExtensions.subscribeWith(
            RxExtensions.ignoreUntil(closePayContractResultDialog, cancelPaymentResultTimer)
                .P(stateContainer, DbMappingFunction(StateTransforms(16), 27)),
            stateContainer,
        )

        val paymentResultDialogTimer = RxExtensions.replayLatest(
            eh.p_2(
                eh.f0_2(networkIsOnline, FunctionAdapter2(ContractChargeLambda(22), 13), 3),
                xg.c_2.a,
                xg.c_2.g,
                0,
            ),
        )

        val contractPaymentsStates = RxExtensions.materializeOnSignal(OptionalMapper.toOptional(remoteAccountsS))
        val stateMapper = FunctionAdapter2(ContractMapper(0), 24)
        val paymentStates = RxExtensions.replayLatest(eh.p_2(contractPaymentsStates, stateMapper, xg.c_2.g, 0))

        // The first mapped remote state also writes into stateContainer. Later charge updates
        // therefore start from the server's view, not from an empty map.
        RxExtensions.subscribeWith(eh.f0_2(paymentStates, FunctionAdapter3(ContractMapper(9), 3), 3), stateContainer)
        val statesFilter = FunctionAdapter3(ContractMapper(11), 4)
        val paymentStatesWithMessage = RxExtensions.replayLatest(eh.f0_2(paymentStates, statesFilter, 3))

        val chargesStep1 = eh.f0_2(contractChargesS, FunctionAdapter2(ContractChargeLambda(20), 10), 3)
        val chargesStep2 = eh.f0_2(chargesStep1, FunctionAdapter2(ContractChargeLambda(28), 21), 3)
        val chargesStep3 = eh.f0_2(chargesStep2, FunctionAdapter3(ContractMapper(5), 2), 3)
        val chargesStep4 = eh.f0_2(chargesStep3, FunctionAdapter3(ContractMapper(15), 13), 3)
        // Shared with replay so the three pay-status streams below and contractPaymentStatuses all
        // see the latest charges without resubscribing the charge chain.
        val contractCharges = RxExtensions.replayLatest(eh.p_2(chargesStep4, xg.c_2.a, xg.c_2.g, 0))
        val contractPaymentStatuses = RxExtensions.replayLatest(
            eh.f0_2(contractCharges, DbMappingFunction(ContractMapper(22), 21), 3),
        )

        // Statuses are paired with the latest online flag. The same pairing is built twice, once
        // for the successful branch and once for the failed branch, each with its own mapping.
        val contractPaymentStatusesWithFailure =
            RxExtensions.ignoreUntil(contractPaymentStatuses, paymentResultDialogTimer)
        val contractPaymentStatusesSuccessful = RxExtensions.replayLatest(
            eh.f0_2(contractPaymentStatusesWithFailure, FunctionAdapter2(ContractChargeLambda(16), 2), 3),
        )
        val failedStep = eh.f0_2(
            RxExtensions.ignoreUntil(contractPaymentStatuses, paymentResultDialogTimer),
            FunctionAdapter2(ContractChargeLambda(17), 3),
            3,
        )
        val contractPaymentStatusesFailed = RxExtensions.replayLatest(
            eh.f0_2(failedStep, FunctionAdapter2(ContractChargeLambda(18), 4), 3),
        )

        // The pay-status maps start with emptyMap(), so a pay event arriving before any charges
        // are loaded still combines with a value instead of being held back.
        val payUpcomingStatuses = RxExtensions.publishLatest(
            eh.f0_2(contractCharges, FunctionAdapter2(ContractChargeLambda(19), 5), 3).I(emptyMap()),
        )
        val payOutstandingStatuses = RxExtensions.replayLatest(
            eh.f0_2(contractPaymentStatusesSuccessful, FunctionAdapter2(ContractChargeLambda(21), 6), 3).I(emptyMap()),
        )
        val payBothStatuses = RxExtensions.replayLatest(
            eh.f0_2(contractPaymentStatusesFailed, FunctionAdapter2(ContractChargeLambda(23), 7), 3).I(emptyMap()),
        )
        // Paying off both outstanding and upcoming charges uses the combination of the outstanding
        // map and the both-kinds map.
        val payAllStatuses = RxExtensions.replayLatest(
            qg.g_2.l(payOutstandingStatuses, payBothStatuses, StateCombiner(1)),
        )

        // Each pay button takes the status map that matches it. Changing the pairing here changes
        // which charges are sent for payment.
        val paymentStatusTrigger = RxExtensions.publishLatest(
            qg.g_2.D(
                RxExtensions.ignoreUntil(payForUpcoming, payBothStatuses),
                RxExtensions.ignoreUntil(payForOutstandingAndUpcoming, payAllStatuses),
                RxExtensions.ignoreUntil(payForOutstanding, payOutstandingStatuses),
            ),
        )

        val payContractInstalment = paymentStatusTrigger.P(
            cancelPaymentResultTimer,
            FunctionAdapter2(StateTransforms(19), 8),
        )

        val payFilter = RxExtensions.publishLatest(
            eh.a0_2(payContractInstalment, FunctionAdapter2(ContractChargeLambda(24), 9), 0),
        )

        // The first payment path. The retry path at line 156 builds a second poller from the same
        // function, so both follow the same request flow and differ only in their trigger.
        val paymentApiState = RxExtensions.publishLatest(
            createStatusPoller(payFilter, paymentStatesWithMessage, tokenS, cancelPaymentResultTimer, tc, scheduler),
        )

        // Only ContractEntry results move on to update state. ApiFailure results from the same
        // stream are collected in paymentFailures.
        val payContractFailureInstalment = RxExtensions.publishLatest(paymentApiState.F(ContractEntry::class.java))

        val payContractFailureStatus = RxExtensions.ignoreUntil(lastPayContractFailure, cancelPaymentResultTimer)

        // A retry reuses the current stateContainer for the contract from the latest contract id.
        // The unwrap drops the case where nothing can be retried.
        val refreshedTransactions = RxExtensions.publishLatest(
            eh.f0_2(
                RxExtensions.materializeOnSignal(
                    payContractFailureStatus.P(stateContainer, FunctionAdapter2(StateTransforms(20), 11)),
                ),
                FunctionAdapter2(ContractChargeLambda(25), 12),
                3,
            ),
        )

        val retryPaymentStatus = RxExtensions.publishLatest(
            createStatusPoller(refreshedTransactions, paymentStatesWithMessage, tokenS, cancelPaymentResultTimer, tc, scheduler),
        )

        // Results from a first attempt and from a retry are merged before they update
        // stateContainer, so both are applied the same way.
        RxExtensions.subscribeWith(
            qg.g_2.B(payContractFailureInstalment, RxExtensions.publishLatest(retryPaymentStatus.F(ContractEntry::class.java)))
                .P(stateContainer, FunctionAdapter2(StateTransforms(21), 14)),
            stateContainer,
        )

        val payStuff = qg.g_2.C(
            eh.f0_2(payForOutstandingAndUpcoming, FunctionAdapter2(ContractChargeLambda(26), 15), 3),
            eh.f0_2(payForUpcoming, FunctionAdapter2(ContractChargeLambda(27), 16), 3),
            eh.f0_2(payForOutstanding, FunctionAdapter2(ContractChargeLambda(29), 17), 3),
        )

        val brandChange = RxExtensions.ignoreUntil(onRedirectFromPayment, stateContainer)
        val brandQue = RxExtensions.replayLatest(
            brandChange.P(contractPaymentStatusesSuccessful, FunctionAdapter2(StateTransforms(22), 18)),
        )

        val redirectWithState = RxExtensions.ignoreUntil(onRedirectFromPayment, stateContainer)
        val onReturnFromPaused = RxExtensions.replayLatest(
            RxExtensions.joinWith(
                redirectWithState.P(contractPaymentStatusesFailed, FunctionAdapter2(StateTransforms(23), 19)),
                payStuff,
            ),
        )

        // A refresh runs on the user event and also whenever the contract id changes.
        val onRefreshPaymentStatusState = qg.g_2.B(onRefreshPaymentStatus, cancelPaymentResultTimer)
        val refreshWithState = RxExtensions.ignoreUntil(
            eh.f0_2(onRefreshPaymentStatusState, IndexedFunction(6), 3),
            stateContainer,
        )
        val refreshStep1 = eh.f0_2(refreshWithState, DbMappingFunction(ContractChargeLambda(7), 18), 3)
        val refreshStep2 = eh.f0_2(refreshStep1, DbMappingFunction(ContractChargeLambda(8), 19), 3)
        val refreshWithToken = RxExtensions.ignoreUntil(
            eh.f0_2(refreshStep2, DbMappingFunction(ContractChargeLambda(9), 20), 2),
            tokenS,
        )
        val refreshRequests = eh.a0_2(refreshWithToken, DbMappingFunction(ContractChargeLambda(10), 22), 0)
        // The refresh request goes through statusApi, not tc, which is used for payment links.
        val onRefreshPaymentResult = RxExtensions.publishLatest(
            eh.f0_2(refreshRequests, DbMappingFunction(BookingInfoMapper(8, statusApi), 23), 1),
        )

        val deviceErrorContinuation = onRefreshPaymentResult.F(ContractEntry::class.java)

        val switchDeviceErrorToSuccess = RxExtensions.replayLatest(
            eh.a0_2(deviceErrorContinuation, FunctionAdapter3(ContractMapper(17), 12), 0),
        )

        // A refresh result updates the successful branch from the statusPoller and stateContainer
        // values current at that moment.
        val refreshedPaymentStatus = RxExtensions.replayLatest(
            eh.f0_2(
                eh.a0_2(
                    switchDeviceErrorToSuccess.O(statusPoller, stateContainer, FunctionAdapter3(TripleMapFunction(4), 14)),
                    FunctionAdapter3(ContractMapper(20), 15),
                    0,
                ),
                FunctionAdapter3(ContractMapper(21), 16),
                3,
            ),
        )

        // The failed branch mirrors the block above, reading failedStatusPoller instead of
        // statusPoller.
        val refreshedFailedPaymentStatus = RxExtensions.replayLatest(
            eh.f0_2(
                eh.a0_2(
                    switchDeviceErrorToSuccess.O(failedStatusPoller, stateContainer, FunctionAdapter3(TripleMapFunction(5), 17)),
                    FunctionAdapter3(ContractMapper(18), 10),
                    0,
                ),
                FunctionAdapter3(ContractMapper(19), 11),
                3,
            ),
        )

        val dismissedPaymentStatus = RxExtensions.ignoreUntil(closePayContractResultDialog, refreshedPaymentStatus)
            .P(cancelPaymentResultTimer, DbMappingFunction(StateTransforms(17), 24))
        val dismissedFailedPaymentStatus = RxExtensions.ignoreUntil(closePayContractResultDialog, refreshedFailedPaymentStatus)
            .P(cancelPaymentResultTimer, DbMappingFunction(StateTransforms(18), 25))

        val paymentStatusUpdates = qg.g_2.B(refreshedPaymentStatus, brandQue)
        val failedPaymentStatusUpdates = qg.g_2.B(refreshedFailedPaymentStatus, onReturnFromPaused)
        val contractState = qg.g_2.l(stateContainer, cancelPaymentResultTimer, StateCombiner(4))

        val paymentStatusState = eh.f0_2(
            RxExtensions.combineWith(
                qg.g_2.l(payUpcomingStatuses, paymentStatusUpdates, nh.a_2.Y),
                contractState,
                ContractChargeLambda(11),
            ),
            DbMappingFunction(ContractChargeLambda(12), 26),
            3,
        )
        val failedPaymentStatusState = eh.f0_2(
            RxExtensions.combineWith(
                qg.g_2.l(payUpcomingStatuses, failedPaymentStatusUpdates, nh.a_2.Y),
                contractState,
                ContractChargeLambda(13),
            ),
            DbMappingFunction(ContractChargeLambda(14), 28),
            3,
        )
        // Each status state is re-checked after a delay, see withStatusTimeout. It is shared with
        // replay because its result is also written back into the poller.
        val paymentStatusTimeout = RxExtensions.replayLatest(
            withStatusTimeout(paymentStatusState, cancelPaymentResultTimer, scheduler),
        )
        val failedPaymentStatusTimeout = RxExtensions.replayLatest(
            withStatusTimeout(failedPaymentStatusState, cancelPaymentResultTimer, scheduler),
        )

        // Every stream that changes the successful branch's pending links is merged into a single
        // writer of statusPoller. Adding a new source means adding it here.
        RxExtensions.subscribeWith(
            qg.g_2.D(
                contractPaymentStatusesSuccessful,
                brandQue,
                refreshedPaymentStatus,
                dismissedPaymentStatus,
                paymentStatusState,
                paymentStatusTimeout,
            ),
            statusPoller,
        )
        // This is the failed branch's counterpart of the block above and writes only to
        // failedStatusPoller.
        RxExtensions.subscribeWith(
            qg.g_2.D(
                contractPaymentStatusesFailed,
                onReturnFromPaused,
                refreshedFailedPaymentStatus,
                dismissedFailedPaymentStatus,
                failedPaymentStatusState,
                failedPaymentStatusTimeout,
            ),
            failedStatusPoller,
        )

        // Both pollers are combined with the contract id before their links are applied to the
        // charges, so stateContainer reflects pending payments from either branch.
        val pollerStates = qg.g_2.Q(
            RxExtensions.replayLatest(qg.g_2.l(statusPoller, cancelPaymentResultTimer, StateCombiner(0))),
            RxExtensions.replayLatest(qg.g_2.l(failedStatusPoller, cancelPaymentResultTimer, StateCombiner(0))),
            StateCombiner(3),
        )
        RxExtensions.subscribeWith(
            RxExtensions.ignoreUntil(
                eh.a0_2(pollerStates, FunctionAdapter2(ContractMapper(1), 20), 0),
                cancelPaymentResultTimer,
            ).P(stateContainer, FunctionAdapter2(StateTransforms(24), 22)),
            stateContainer,
        )

        val contractPaymentState = RxExtensions.publishLatest(
            eh.f0_2(
                RxExtensions.materializeOnSignal(
                    stateContainer.P(cancelPaymentResultTimer, FunctionAdapter2(StateTransforms(25), 23)),
                ),
                FunctionAdapter2(ContractMapper(2), 25),
                3,
            ),
        )

        val paymentActions = RxExtensions.replayLatest(
            qg.g_2.D(
                eh.f0_2(payFilter, FunctionAdapter2(ContractMapper(3), 26), 3),
                eh.f0_2(refreshedTransactions, FunctionAdapter2(ContractMapper(4), 27), 3),
                eh.f0_2(onRefreshPaymentResult, FunctionAdapter2(ContractMapper(6), 28), 3),
                eh.f0_2(contractPaymentState, FunctionAdapter2(ContractMapper(7), 29), 3),
                eh.f0_2(paymentApiState, FunctionAdapter3(ContractMapper(8), 0), 3),
                eh.f0_2(onRedirectFromPayment, FunctionAdapter3(ContractMapper(10), 1), 3),
            ),
        )

        // Failures from the first payment attempt, the refresh and the retry all become messages.
        // ContractEntry results never reach this stream.
        val paymentFailures = qg.g_2.D(
            paymentApiState.F(ApiFailure::class.java),
            onRefreshPaymentResult.F(ApiFailure::class.java),
            retryPaymentStatus.F(ApiFailure::class.java),
        )
        val paymentMessages = RxExtensions.publishLatest(
            qg.g_2.B(
                contractPaymentState,
                RxExtensions.publishLatest(
                    RxExtensions.materializeOnSignal(eh.f0_2(paymentFailures, FunctionAdapter7(PaymentErrorMapper, 0), 3)),
                ),
            ),
        )

        // The dialog state depends on both pollers and the contract id, so it updates when any one
        // of the three changes.
        val paymentDialogState = RxExtensions.replayLatest(
            qg.g_2.k(statusPoller, failedStatusPoller, cancelPaymentResultTimer, StateCombiner(2)),
        )

        return ActivitiesOutput(
            ContractPaymentsAppOutput(paymentDialogState, paymentActions),
            paymentMessages,
        )
    }

    // Sets every charge of the given contract back to ToPay.
    @JvmStatic
    fun applyContractToPay(
        states: Map<Long, List<ContractCharge>>,
        contractId: Long,
    ): Map<Long, List<ContractCharge>> {
        // An id missing from states adds nothing, because only existing entries are mapped.
        return states.map { (id, charges) ->
            if (id == contractId) {
                // Every charge of the contract is reset, whatever its earlier status. Other
                // contracts are passed through unchanged.
                val status = PaymentStatus.ToPay
                id to charges.map { charge -> charge.copy(paymentStatus = status) }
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
        // Only charges that belong to the link's contract and are listed in its chargesIds take
        // the loaded status. For example, with chargesIds [1, 2] and charges 1, 2 and 3, charge 3
        // keeps its status.
        return map1.map { (contractId, charges) ->
            if (contractId == actionEntry.load.contractId) {
                contractId to charges.map { charge ->
                    if (actionEntry.load.chargesIds.contains(charge.id)) {
                        charge.copy(paymentStatus = loadedEntry.load.paymentStatus)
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
     * Combines the trigger with the latest values of the second, third and fourth streams, then
     * runs PaymentLinkFlow on the given scheduler with tc.
     */
    @JvmStatic
    fun createStatusPoller(
        loginContract: dg.c_2<*>,
        statusPoller: dg.c_2<*>,
        isOnline: qg.g_2<*>,
        paymentContracts: dg.c_2<*>,
        tc: PerfectGymApiBridge,
        preferencesImplementation: qg.o_2,
    ) = dh.e_2(
        loginContract.P(statusPoller, FunctionAdapter3(StateTransforms(27), 18))
            .O(isOnline, paymentContracts, DbMappingFunction(TripleMapFunction(6), 16)),
        DbMappingFunction(PaymentLinkFlow(preferencesImplementation, tc, 2), 17),
        1,
    )

    // Re-evaluates the payment statuses 5 seconds later on the given scheduler.
    @JvmStatic
    fun withStatusTimeout(
        paymentStatuses: eh.f0_2<*, *>,
        loginContract: dg.c_2<*>,
        preferencesImplementation: qg.o_2,
    ): eh.f0_2<*, *> {
        // The delay is 5000 ms on the given scheduler, so tests can drive it with a test
        // scheduler. Each delayed value is paired with the latest contract id.
        val timed = paymentStatuses.p(5000L, TimeUnit.MILLISECONDS, preferencesImplementation)
            .P(loginContract, FunctionAdapter3(StateTransforms(26), 5))
        // After the delay the value is filtered, mapped and filtered again. Any of these steps may
        // drop it, so a timeout does not always produce an update.
        val filtered = eh.a0_2(timed, FunctionAdapter3(ContractMapper(12), 6), 0)
        val mapped = eh.f0_2(filtered, FunctionAdapter3(ContractMapper(13), 7), 3)
        val refiltered = eh.a0_2(mapped, FunctionAdapter3(ContractMapper(14), 8), 0)
        return eh.f0_2(refiltered, FunctionAdapter3(ContractMapper(16), 9), 3)
    }

    // Marks the charges of contracts with a pending payment link as in progress.
    @JvmStatic
    fun markChargesInProgress(
        charges: Map<Long, List<ContractCharge>>,
        pendingPayments: Map<Long, ContractEntry<ContractPaymentLink>>,
    ): Map<Long, List<ContractCharge>> {
        return charges.map { (contractId, contractCharges) ->
            contractId to if (pendingPayments[contractId] != null) {
                contractCharges.map { charge ->
                    val chargesIds = pendingPayments[contractId]?.load?.chargesIds ?: emptyList()
                    if (chargesIds.contains(charge.id)) {
                        // Only the linked charges become InProgress. Other charges of the same
                        // contract keep their status.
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
