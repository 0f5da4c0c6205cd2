/*
 * Builds the reactive model for generating check-in QR codes, both for the signed-in user and for
 * a family member, from app events, the token, accounts and rxSchedulers streams and several API
 * adapters. Each trigger event passes a tokenS gate, becomes a request, and its Single result is
 * split with ofType into ContractEntry successes and CodedFailure failures. Filtered failures
 * start a contract reload through ItemLoader, and a ListHolder result picks a contract that
 * zipWithLatest sends as a second API call. Successes from both attempts, together with
 * failModalContract emissions, merge into one data stream per person. Every stage also feeds one
 * deduplicated flag, while error and view events merge into a single message stream returned next
 * to the state.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

import io.reactivex.Observable
import io.reactivex.Scheduler

import app.mapping.ApiCallAdapter
import app.mapping.ActionMapper as ApiCallFunction
import app.mapping.ApiEffectFunction
import app.mapping.CheckInGenerateQrCodeAppModelOutput
import app.mapping.CheckInGenerateQrCodeAppOutput
import app.mapping.DbApiForwarder
import app.mapping.ErrorMessageMapper
import app.mapping.ErrorMessages
import app.mapping.FunctionAdapter3 as FunctionAdapter
import app.mapping.ItemLoader
import app.mapping.MapperAdapter
import app.mapping.PairMapFunction
import app.mapping.PerfectGymApiBridge
import app.mapping.MappingFunction as QrCodeMappers
import app.mapping.ResultMappers
import app.mapping.TripleMapFunction
import app.mapping.ClubEntranceMappers as VerificationMappers
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import app.support.ValueHolder as NullableValue
import app.support.RxExtensions
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object CheckInModelFactory {
    /**
     * The user and family-member pipelines have the same shape: trigger, token-gated request,
     * success and failure split, contract reload on accepted failures, then a retry through
     * zipWithLatest; they share tokenS, rxSchedulers, failModalContract and rxScheduler.
     */
    @JvmStatic
    fun createCheckInModel(
        appEvents: EventSubject<AppEvent>,
        failModalContract: Observable<*>,
        tokenS: Observable<*>,
        rxSchedulers: Observable<*>,
        remoteAccountsS: Observable<*>,
        apiBridge: PerfectGymApiBridge,
        apiCall2: ApiCallAdapter,
        generativeApi: ApiCallAdapter,
        rxScheduler: DbApiForwarder,
        scheduler: Scheduler
    ): CheckInGenerateQrCodeAppModelOutput {
        // One shared source of user trigger events that fans out to qrCodeForUser, the first
        // request, the failure gate, the loadState inputs and viewReady.
        val checkInGenerateQrCodeForUser = RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.CheckInUserGenerateQrCode::class.java))

        // Family-member counterpart that feeds createSession3, the failure gate, the trigger value
        // passed to zipWithLatest and the loadState inputs.
        val checkInGenerateQrCodeForFamilyMember = RxExtensions.publishLatest(appEvents.ofType(AppEvent.User.CheckInFamilyMemberGenerateQrCode::class.java))

        val qrCodeForUser = RxExtensions.replayLatest(
            RxExtensions.recoverFromError(ObservableMap(checkInGenerateQrCodeForUser, MapperAdapter(ResultMappers(29), 2)))
        )

        // User request: triggers pass only through the tokenS gate, then switchMapSingle sends
        // them through apiBridge; a newer trigger disposes the pending Single, so only the latest
        // request's result is emitted, and delayErrors false lets a stream error end the chain at
        // once.
        val contract = RxExtensions.replayLatest(
            ObservableSwitchMapSingle(
                ObservableMap(RxExtensions.ignoreUntil(checkInGenerateQrCodeForUser, tokenS), FunctionAdapter(QrCodeMappers(28), 8)),
                FunctionAdapter(ApiEffectFunction(6, scheduler, apiBridge), 9) as Function<Any, SingleSource<Any>>,
                false
            )
        )

        // Success branch only, because ofType drops every result that is not a ContractEntry.
        val createSession = RxExtensions.publishLatest(
            ObservableMap(contract.ofType(ContractEntry::class.java), MapperAdapter(QrCodeMappers(5), 14))
        )
        // withLatestFrom drops each session emitted before rxSchedulers has produced its first
        // value, then pairs every later session with rxSchedulers' most recent value.
        val checkInGenerateQrCodeForUserData = RxExtensions.replayLatest(
            createSession.withLatestFrom(rxSchedulers, MapperAdapter(PairMapFunction(5), 26))
        )
        // Account data used by the retry step, which cannot fire until this stream has emitted at
        // least once.
        val observable = RxExtensions.replayLatest(
            ObservableMap(RxExtensions.materializeOnSignal(remoteAccountsS as Observable<NullableValue<Any?>>), FunctionAdapter(QrCodeMappers(25), 0))
        )
        // Failure branch: CodedFailure results that pass the filter, gated by the user trigger
        // stream, become the input of the contract reload.
        val checkInGenerateQrCodeForUserIsLoading = RxExtensions.replayLatest(
            ObservableMap(
                RxExtensions.ignoreUntil(
                    ObservableFilter(contract.ofType(CodedFailure::class.java), FunctionAdapter(QrCodeMappers(26), 1)),
                    checkInGenerateQrCodeForUser
                ),
                MapperAdapter(QrCodeMappers(3), 11),
            )
        )
        // Each accepted failure reloads contracts through ItemLoader on rxScheduler;
        // switchMapSingle keeps only the newest reload, and its result is split below into a
        // ListHolder success and a SimpleFailure failure.
        val delayed = RxExtensions.publishLatest(
            ObservableSwitchMapSingle(checkInGenerateQrCodeForUserIsLoading, FunctionAdapter(ItemLoader(rxScheduler, 0), 2) as Function<Any, SingleSource<Any>>, false)
        )
        val delayedSelectedContract = RxExtensions.publishLatest(
            ObservableMap(delayed.ofType(ListHolder::class.java), MapperAdapter(QrCodeMappers(13), 22))
        )
        // A failed reload becomes a userContractsError message on the message stream.
        val listItemDeleteWithMessage = RxExtensions.publishLatest(
            RxExtensions.materializeOnSignal(
                ObservableMap(delayed.ofType(SimpleFailure::class.java), ErrorMessageMapper(ErrorMessages.userContractsError, 0))
            )
        )
        // The chosen contract is retried as a new generativeApi call, once observable and
        // rxSchedulers have both emitted.
        val delayedSelectedContract2 = RxExtensions.publishLatest(
            zipWithLatest(delayedSelectedContract, observable, rxSchedulers, generativeApi)
        )
        // Successful retries become user data, again paired with the latest rxSchedulers value.
        val checkInGenerateQrCodeForUserIsLoading2 = RxExtensions.replayLatest(
            ObservableMap(delayedSelectedContract2.ofType(ContractEntry::class.java), FunctionAdapter(QrCodeMappers(23), 4))
                .withLatestFrom(rxSchedulers, FunctionAdapter(PairMapFunction(6), 14))
        )

        val checkInGenerateQrCodeForUserData2 = ObservableMap(checkInGenerateQrCodeForUserData, MapperAdapter(VerificationMappers(5), 1))
        val checkInGenerateQrCodeForUserData3 = ObservableMap(checkInGenerateQrCodeForUserIsLoading2, MapperAdapter(QrCodeMappers(0), 3))
        val createSession2 = ObservableMap(failModalContract, MapperAdapter(QrCodeMappers(1), 4))
        // Merges first-attempt data, retry data and failModalContract emissions, and startWith
        // hands every subscriber an empty NullableValue before any of them fires.
        val user_ = RxExtensions.replayLatest(
            Observable.mergeArray(checkInGenerateQrCodeForUserData2, checkInGenerateQrCodeForUserData3, createSession2)
                .startWith(NullableValue(null))
        )
        // Family-member request with the same shape as contract, but sent through apiCall2; a
        // newer trigger again discards a pending response.
        val createSession3 = RxExtensions.replayLatest(
            ObservableSwitchMapSingle(
                ObservableMap(RxExtensions.ignoreUntil(checkInGenerateQrCodeForFamilyMember, tokenS), FunctionAdapter(QrCodeMappers(27), 3)),
                FunctionAdapter(ApiEffectFunction(5, scheduler, apiCall2), 5) as Function<Any, SingleSource<Any>>,
                false
            )
        )
        val generateQrCodeForFamilyMemberContractEntries = RxExtensions.replayLatest(
            ObservableMap(createSession3.ofType(ContractEntry::class.java), MapperAdapter(QrCodeMappers(2), 5))
        )
        // Pairs each family-member success with the latest rxSchedulers value; successes that
        // arrive before its first value are dropped.
        val generateQrCodeForFamilyMemberData = RxExtensions.replayLatest(
            generateQrCodeForFamilyMemberContractEntries.withLatestFrom(rxSchedulers, MapperAdapter(PairMapFunction(3), 6))
        )
        // Family-member failures that pass the filter, gated by the family-member trigger stream,
        // drive the family contract reload.
        val generateQrCodeForFamilyMemberErrors = RxExtensions.publishLatest(
            ObservableMap(
                RxExtensions.ignoreUntil(
                    ObservableFilter(createSession3.ofType(CodedFailure::class.java), MapperAdapter(QrCodeMappers(4), 7)),
                    checkInGenerateQrCodeForFamilyMember
                ),
                MapperAdapter(QrCodeMappers(6), 8),
            )
        )
        // Same loader setup as the user path, and only the newest reload survives.
        val listItemDeleteWithMessageContracts = RxExtensions.publishLatest(
            ObservableSwitchMapSingle(generateQrCodeForFamilyMemberErrors, FunctionAdapter(ItemLoader(rxScheduler, 0), 2) as Function<Any, SingleSource<Any>>, false)
        )
        val selectedFamilyMemberContract = RxExtensions.publishLatest(
            ObservableMap(listItemDeleteWithMessageContracts.ofType(ListHolder::class.java), MapperAdapter(QrCodeMappers(7), 9))
        )
        // A failed family reload becomes a familyMemberContractsError message.
        val listItemDeleteWithMessageErrors = RxExtensions.publishLatest(
            RxExtensions.materializeOnSignal(
                ObservableMap(listItemDeleteWithMessageContracts.ofType(SimpleFailure::class.java), ErrorMessageMapper(ErrorMessages.familyMemberContractsError, 0))
            )
        )
        // Family-member retry: the picked contract is combined with the latest mapped
        // family-member trigger and rxSchedulers before the generativeApi call.
        val createSession4 = RxExtensions.replayLatest(
            zipWithLatest(
                selectedFamilyMemberContract,
                ObservableMap(checkInGenerateQrCodeForFamilyMember, MapperAdapter(QrCodeMappers(8), 10)),
                rxSchedulers,
                generativeApi
            )
        )

        val checkInGenerateQrCodeForUserData4 = RxExtensions.replayLatest(
            ObservableMap(createSession4.ofType(ContractEntry::class.java), MapperAdapter(QrCodeMappers(9), 12))
                .withLatestFrom(rxSchedulers, MapperAdapter(PairMapFunction(4), 13))
        )

        val checkInGenerateQrCodeForUserData5 = ObservableMap(generateQrCodeForFamilyMemberData, MapperAdapter(QrCodeMappers(10), 15))
        val checkInGenerateQrCodeForUserData6 = ObservableMap(checkInGenerateQrCodeForUserData4, MapperAdapter(QrCodeMappers(11), 16))
        val createSession5 = ObservableMap(failModalContract, MapperAdapter(QrCodeMappers(12), 17))
        // Family-member data stream, built like user_ and also starting from an empty
        // NullableValue.
        val user_2 = RxExtensions.replayLatest(
            Observable.mergeArray(checkInGenerateQrCodeForUserData5, checkInGenerateQrCodeForUserData6, createSession5)
                .startWith(NullableValue(null))
        )
        // These eight maps each turn one stage into a loadState input: both triggers, both failure
        // gates, both first requests and both retries.
        val qrCodeForUserContracts = ObservableMap(checkInGenerateQrCodeForUser, MapperAdapter(QrCodeMappers(14), 18))
        val generateQrCodeForFamilyMemberContracts = ObservableMap(checkInGenerateQrCodeForFamilyMember, MapperAdapter(QrCodeMappers(15), 19))
        val failedContractsForFailureModals = ObservableMap(checkInGenerateQrCodeForUserIsLoading, MapperAdapter(QrCodeMappers(16), 20))
        val familyMemberFailedContracts = ObservableMap(generateQrCodeForFamilyMemberErrors, MapperAdapter(QrCodeMappers(17), 21))
        val checkInGenerateQrCodeForUserData7 = ObservableMap(contract, MapperAdapter(QrCodeMappers(18), 23))
        val generateQrCodeForFamilyMemberData2 = ObservableMap(delayedSelectedContract2, MapperAdapter(QrCodeMappers(19), 24))
        val scanStateForPrimaryContract = ObservableMap(createSession3, MapperAdapter(QrCodeMappers(20), 25))
        val familyMemberSessionState = ObservableMap(createSession4, MapperAdapter(QrCodeMappers(21), 27))
        // The eight sources are merged into one loading flag that starts at false. The ObservableDistinctUntilChanged wrapper
        // with Functions.identity<Any>() and ObjectHelper.equalsPredicate<Any>() works on the merged booleans before they are replayed.
        val loadState = RxExtensions.replayLatest(
            ObservableDistinctUntilChanged(
                Observable.mergeArray(
                    qrCodeForUserContracts,
                    generateQrCodeForFamilyMemberContracts,
                    failedContractsForFailureModals,
                    familyMemberFailedContracts,
                    checkInGenerateQrCodeForUserData7,
                    generateQrCodeForFamilyMemberData2,
                    scanStateForPrimaryContract,
                    familyMemberSessionState
                ).startWith(false),
                Functions.identity<Any>(),
                ObjectHelper.equalsPredicate<Any>()
            )
        )
        // Coded failures from all four request streams, covering first attempts and retries for
        // both people, share one error path.
        val contractErrorEvents = Observable.merge(contract, delayedSelectedContract2, createSession3, createSession4)
            .ofType(CodedFailure::class.java)
        // Only failures accepted by this filter become a generateQrCodeError message.
        val filtered = ObservableFilter(contractErrorEvents, MapperAdapter(QrCodeMappers(22), 28))
        val materializeOnSignal = RxExtensions.materializeOnSignal(
            ObservableMap(filtered, ErrorMessageMapper(ErrorMessages.generateQrCodeError, 0))
        )
        // Each user trigger also emits a view event onto the message stream.
        val viewReady = RxExtensions.publishLatest(
            ObservableMap(checkInGenerateQrCodeForUser, MapperAdapter(QrCodeMappers(24), 29))
        )

        // State streams go into CheckInGenerateQrCodeAppOutput, and the four event streams are
        // merged into the second argument.
        return CheckInGenerateQrCodeAppModelOutput(
            CheckInGenerateQrCodeAppOutput(qrCodeForUser, loadState, user_, user_2),
            Observable.merge(materializeOnSignal, viewReady, listItemDeleteWithMessageErrors, listItemDeleteWithMessage)
        )
    }

    /**
     * Makes one API call per source emission, using the latest values of secondSource and latest;
     * source items that arrive before both have emitted are dropped, not queued. flatMapSingle
     * runs the calls concurrently, so results can come back out of order, and with delayErrors
     * false the first stream error ends the output.
     */
    @JvmStatic
    fun zipWithLatest(
        source: Observable<*>,
        secondSource: Observable<*>,
        latest: Observable<*>,
        apiCall: ApiCallAdapter
    ): Observable<*> {
        val combined = source.withLatestFrom(secondSource, latest, FunctionAdapter(TripleMapFunction(0), 6))
        return ObservableFlatMapSingle(combined, FunctionAdapter(ApiCallFunction(14, apiCall), 7) as Function<Any, SingleSource<Any>>, false)
    }

    /**
     * Returns true for a null code or for exactly "ApiError" or "timeout"; the match is
     * case-sensitive, so "Timeout" gives false.
     */
    @JvmStatic
    fun isRetryableError(failure: CodedFailure): Boolean {
        return failure.code == null || failure.code == "ApiError" || failure.code == "timeout"
    }
}
