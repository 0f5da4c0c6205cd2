/*
 * Assembles the accounts screen's reactive state and command streams from app events, database and
 * remote data streams, and four API bridges, and returns them as a ClickEvent. User events are
 * picked out of eventS by type and paired with the latest trigger value through withLatestFrom.
 * They are then sent to an API bridge through flatMap or ObservableFlatMapSingle. The shared
 * result streams feed progress flags, refetch triggers for dataRepo's fetch helpers, and a merged
 * failure and command stream. Repeated equal values are dropped with distinct-until-changed in
 * several places, and no subscription happens here: the chains run only once the returned streams
 * are subscribed.
 */
package app.accounts

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Observable

import app.mapping.AccountAppOutput
import app.mapping.ApiEffectFunction
import app.mapping.AppUpdateHandler
import app.mapping.FunctionAdapter7
import app.mapping.PerfectGymApiBridge
import app.mapping.StateTransforms
import app.mapping.TripleMapFunction
import app.reminders.ui.EventMapper
import app.reminders.ui.FunctionAdapter
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.appmodel.createScreenLifecycleStream as screenLifecycleEvents
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.util.LifecycleCallbackType
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle as ObservableMapper
import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged as ObservableCombine
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import app.model.requests.Failure
import app.model.requests.Loaded
import app.model.requests.ContractEntry as Rejected
import app.model.requests.RequestError
import app.model.requests.ContractEntry as Success
import app.quanovio.mapOptional
import app.support.filterStream
import app.support.mapStream
import app.support.replayLatest as replayStream
import app.support.publishLatest as shareStream
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.support.ValueHolder
import app.accounts.ActionMapper as AccountFunctionAdapter
import app.accounts.EventMapper as AccountMappers
import app.accounts.ListCombiner as AccountCombiners
import app.accounts.FailureMessageMapper as FailureMapper
import app.accounts.RefreshStateFilterA as FullContractsRefreshFilter
import app.accounts.RefreshStateFilterB as ContractsRefreshFilter
import app.accounts.RefreshStateFilterC as SettingsRefreshFilter
import app.accounts.RefreshStateFilterD as RemoteAccountsRefreshFilter

/**
 * Wires every input into the output state and command streams without subscribing to any of them.
 * Each API bridge parameter is used by exactly one request chain, and scheduler is passed only to
 * those ApiEffectFunction calls.
 */
fun BuildAccountsState(
    dataRepo: DataRepo,
    eventS: EventSubject<AppEvent>,
    trigger: Observable<*>,
    refreshTrigger: Observable<*>,
    notifyListS: Observable<*>,
    accountSetupNeededS: Observable<*>,
    remoteRepo: PerfectGymApiBridge,
    updateContractRepo: PerfectGymApiBridge,
    deleteAccountRepo: PerfectGymApiBridge,
    chargeDetailsRepo: PerfectGymApiBridge,
    dbUserAccountS: Observable<*>,
    remoteAccountsDetailsS: Observable<*>,
    remoteAccountContractsS: Observable<*>,
    contractChargesS: Observable<*>,
    scheduler: Scheduler
): ClickEvent {
    // The cast is not checked for its generic type, so callers must send ValueHolder<String?>
    // items on trigger; a different item type would only fail later, when a downstream function
    // reads it.
    @Suppress("UNCHECKED_CAST")
    val trigger = trigger as Observable<ValueHolder<String?>>

    // Only items that are Loaded instances pass ofType, so any other result from the database
    // stream is dropped before mapping.
    val dbAccountsS = ObservableMap(
        dbUserAccountS.ofType(Loaded::class.java), FunctionAdapter(EventMapper(3), 10)
    ).filterStream()
    // A refresh also pushes a mapped value into this same stream, so the account state can change
    // without any new database emission.
    val accountsS = Observable.merge(
        dbAccountsS, ObservableMap(refreshTrigger, FunctionAdapter(EventMapper(10), 20))
    )
    // The key function and equality check below are reused with ObservableDistinctUntilChanged,
    // which drops an item when it equals the one emitted just before it.
    val identity = Functions.identity<Any>()
    val equals = ObjectHelper.equalsPredicate<Any>()
    val userAccountS = ObservableCombine(accountsS, identity, equals).replayStream()

    val updateAccountS = eventS.ofType(AppEvent.User.Account.UpdateAccount::class.java)
    // ObservableFlatMapSingle with delayErrors false runs one Single per update event, so
    // overlapping requests can finish in any order, and an error from any Single ends this stream
    // at once. An update event sent before trigger has emitted is dropped by withLatestFrom.
    val updateAccountResultS = ObservableMapper(
        updateAccountS.withLatestFrom(trigger, FunctionAdapter(StateTransforms(4), 26)),
        FunctionAdapter(ApiEffectFunction(25, scheduler, remoteRepo), 27) as Function<Any, SingleSource<Any>>,
        false
    ).shareStream()

    // The same update event also starts a second request through updateContractRepo, which is
    // independent of the first one.
    val extraUpdateS = ObservableMap(updateAccountS, AccountFunctionAdapter(AccountMappers(2), 13)).mapStream()
    val extraUpdateResultS = ObservableMapper(
        extraUpdateS.withLatestFrom(trigger, AccountFunctionAdapter(StateTransforms(5), 14)),
        AccountFunctionAdapter(ApiEffectFunction(27, scheduler, updateContractRepo), 15) as Function<Any, SingleSource<Any>>,
        false
    ).shareStream()
    // The progress flag follows only the first request; extraUpdateResultS does not affect it.
    val updateInProgressS = BuildProgressState(updateAccountS, updateAccountResultS).replayStream()

    // Replayed because it feeds both the contracts list and the failure sources further down.
    val remoteContractsS = remoteAccountContractsS.replayStream()
    val contractsListS = ObservableMap(
        remoteContractsS.ofType(Loaded::class.java), FunctionAdapter(EventMapper(16), 23)
    )
    val noItems = emptyList<Any>()
    // The empty start value gives subscribers a state before any Loaded result. A later mapped
    // list that equals it, such as a first Loaded result that maps to an empty list, is dropped as
    // a repeat.
    val contractsStateS = ObservableCombine(contractsListS.startWithArray(noItems), identity, equals).replayStream()

    // Replayed so a screen that subscribes later still gets the last chosen contract.
    val chosenContractS = ObservableMap(
        eventS.ofType(AppEvent.User.Account.Contract.ChooseContract::class.java),
        FunctionAdapter(EventMapper(17), 24),
    ).filterStream().replayStream()

    // Fires when the profile edit screen is destroyed; it is shared because pickedPhotoS merges it
    // below.
    val profileEditClosedS = ObservableMap(
        eventS.screenLifecycleEvents(Screen.PROFILE_EDIT, LifecycleCallbackType.DESTROY),
        FunctionAdapter(EventMapper(19), 25),
    ).shareStream()
    val photoPickedS = ObservableMap(
        eventS.ofType(AppEvent.System.PhotoPicked::class.java), FunctionAdapter(EventMapper(8), 19)
    )
    // Closing the profile edit screen emits into the same stream as a picked photo, and replay
    // hands the latest of either to new subscribers.
    val pickedPhotoS = Observable.merge(
        ObservableFilter(photoPickedS, FunctionAdapter(EventMapper(18), 29)).filterStream(),
        profileEditClosedS
    ).replayStream()

    // Shared so that the accounts list and the failure stream below use a single upstream
    // subscription.
    val accountsDetailsS = remoteAccountsDetailsS.shareStream()
    // Starts with the empty list, so the charges state has a value before the first Loaded result.
    val contractChargesStateS = ObservableMap(
        contractChargesS.shareStream().ofType(Loaded::class.java),
        AccountFunctionAdapter(EventMapper(25), 10),
    ).startWithArray(noItems).replayStream()
    val remoteAccountsListS = ObservableMap(
        accountsDetailsS.ofType(Loaded::class.java), AccountFunctionAdapter(AccountMappers(3), 19)
    ).startWithArray(noItems)
    // A refresh pushes its mapped value into the remote accounts list as well; the replay serves
    // the selection, history and id chains below.
    val remoteAccountsS = Observable.merge(
        remoteAccountsListS, ObservableMap(refreshTrigger, FunctionAdapter(AccountMappers(8), 9))
    ).replayStream()
    // combineLatest emits nothing until notifyListS and accountSetupNeededS have each emitted
    // once. After that, any change re-emits, and equal combined results in a row are dropped.
    val remoteAccountsStateS = ObservableCombine(
        Observable.combineLatest(remoteAccountsS, notifyListS, accountSetupNeededS, AccountCombiners(0)),
        identity,
        equals,
    ).replayStream()

    val selectRemoteAccountS = eventS.ofType(AppEvent.User.Account.SelectRemoteAccount::class.java)
    // The selection is dropped unless trigger and remoteAccountsS have both emitted. flatMap runs
    // overlapping selections concurrently, so their results can arrive out of order.
    val selectRemoteAccountResultS = selectRemoteAccountS
        .withLatestFrom(trigger, remoteAccountsS, FunctionAdapter(TripleMapFunction(3), 28))
        .flatMap(AccountFunctionAdapter(ApiEffectFunction(deleteAccountRepo, scheduler, 26), 0) as Function<Any, ObservableSource<Any>>)
        .shareStream()
    // Successful results become selectedAccountS, which refetches remote accounts and also
    // produces a command further down.
    val selectedAccountS = ObservableMap(
        selectRemoteAccountResultS.ofType(Success::class.java), FunctionAdapter(EventMapper(4), 11)
    ).shareStream()
    // Request errors from a selection go only to the failure stream; they do not end the result
    // stream.
    val selectRemoteAccountErrorS = selectRemoteAccountResultS.ofType(RequestError::class.java).shareStream()
    // The selection progress flag uses the raw selection events, including any that withLatestFrom
    // dropped.
    val selectInProgressS = BuildProgressState(selectRemoteAccountS, selectRemoteAccountResultS).replayStream()

    // Pairs each remote accounts list with the one before it
    val accountsHistoryS = remoteAccountsS.startWithArray(noItems)
        .scan(Pair(noItems, noItems), AccountFunctionAdapter(StateTransforms(6), 16))
    // Each previous-and-current pair is mapped, filtered and mapped again, so only pairs that pass
    // the filter produce a value.
    val newRemoteAccountsS = ObservableMap(
        ObservableFilter(
            ObservableMap(accountsHistoryS, FunctionAdapter(EventMapper(5), 12)),
            FunctionAdapter(EventMapper(6), 13),
        ),
        FunctionAdapter(EventMapper(7), 14),
    ).shareStream()

    // Distinct-until-changed runs before the id mapping, so an unchanged accounts list does not
    // start another full contracts fetch.
    val remoteAccountIdsS = ObservableMap(
        ObservableCombine(remoteAccountsS.mapOptional().mapStream(), identity, equals),
        FunctionAdapter(EventMapper(9), 15),
    ).shareStream()
    // A full contracts fetch starts on a changed id list or on a Refresh event that passes its own
    // filter. The cast after the filter restores the event type for the merge.
    val fullContractsTriggerS = ObservableMap(
        Observable.merge(
            remoteAccountIdsS,
            ObservableFilter(
                eventS.ofType(AppEvent.User.Refresh::class.java),
                FunctionAdapter7(FullContractsRefreshFilter, 2),
            ).cast(AppEvent.User.Refresh::class.java)
        ),
        AppUpdateHandler(15),
    ).shareStream() as Observable<Unit>
    // This is another unchecked cast, so the mapper must emit ValueHolder<Long?>. The replay gives
    // each of the three fetch helpers the latest value when it subscribes.
    val remoteAccountsInputS = ObservableMap(
        remoteAccountsStateS.mapOptional(), FunctionAdapter(EventMapper(11), 16)
    ).replayStream() as Observable<ValueHolder<Long?>>
    // Each fetch helper result exposes streamS and isLoadingS, which are read below for the
    // loading flag and failures.
    val fullContractsFetch =
        dataRepo.fetchFullRemoteAccountsContracts(trigger, remoteAccountsInputS, fullContractsTriggerS)
    // Unlike the full fetch, this fetch reacts only to Refresh events that pass
    // ContractsRefreshFilter, not to account id changes.
    val contractsFetch = dataRepo.fetchRemoteAccountsContracts(
        trigger,
        remoteAccountsInputS,
        ObservableMap(
            ObservableFilter(
                eventS.ofType(AppEvent.User.Refresh::class.java),
                FunctionAdapter7(ContractsRefreshFilter, 2),
            ).cast(AppEvent.User.Refresh::class.java),
            FunctionAdapter(EventMapper(12), 17),
        ) as Observable<Unit>
    )

    // Shared because the requested flag, the request chain and the progress flag all read it.
    val discoverRemoteAccountS =
        eventS.ofType(AppEvent.User.Account.DiscoverRemoteAccount::class.java).shareStream()
    val discoverRequestedS =
        ObservableMap(discoverRemoteAccountS, FunctionAdapter(EventMapper(13), 18)).replayStream()
    // The discover event is dropped until trigger has emitted. Its successful results also refetch
    // remote accounts below.
    val discoverResultS = discoverRemoteAccountS
        .withLatestFrom(trigger, AccountFunctionAdapter(StateTransforms(7), 17))
        .flatMap(AccountFunctionAdapter(ApiEffectFunction(chargeDetailsRepo, scheduler, 28), 18) as Function<Any, ObservableSource<Any>>)
        .shareStream()
    // The progress flag follows the discover events and the result stream.
    val discoverInProgressS = BuildProgressState(discoverRemoteAccountS, discoverResultS).replayStream()

    // Account settings are refetched after every item from either update result stream, whatever
    // its outcome, and after any Refresh event that passes SettingsRefreshFilter.
    val accountSettingsS = dataRepo.fetchAccountSettings(
        trigger,
        ObservableMap(
            Observable.merge(
                updateAccountResultS,
                extraUpdateResultS,
                ObservableFilter(
                    eventS.ofType(AppEvent.User.Refresh::class.java),
                    FunctionAdapter7(SettingsRefreshFilter, 2),
                ).cast(AppEvent.User.Refresh::class.java).shareStream()
            ),
            AppUpdateHandler(16),
        ) as Observable<Unit>
    ).streamS
    // A successful discover request also refetches remote accounts, so a newly found account shows
    // up in the list.
    // A successful selection refetches them too, so the chosen one shows as selected.
    val remoteAccountsFetch = dataRepo.fetchRemoteAccounts(
        trigger,
        remoteAccountsInputS,
        ObservableMap(
            Observable.merge(
                selectedAccountS,
                ObservableFilter(
                    eventS.ofType(AppEvent.User.Refresh::class.java),
                    FunctionAdapter7(RemoteAccountsRefreshFilter, 2),
                ).cast(AppEvent.User.Refresh::class.java),
                discoverResultS.ofType(Success::class.java)
            ),
            AppUpdateHandler(17),
        ).shareStream() as Observable<Unit>
    )
    // There is no loading flag until all three fetch helpers have reported loading at least once.
    val isLoadingS = Observable.combineLatest(
        remoteAccountsFetch.isLoadingS,
        fullContractsFetch.isLoadingS,
        contractsFetch.isLoadingS,
        AccountCombiners(1)
    ).replayStream()
    // The summary needs both userAccountS and remoteAccountsStateS to have emitted before its
    // first value.
    val accountsSummaryS =
        Observable.combineLatest(userAccountS, remoteAccountsStateS, AccountCombiners(2)).replayStream()

    // Profile validation runs on an explicit event and whenever the trigger value changes;
    // repeated equal trigger values are ignored.
    val validateProfileS = Observable.mergeArray(
        ObservableMap(
            eventS.ofType(AppEvent.User.Account.ValidateUserProfile::class.java),
            FunctionAdapter(EventMapper(14), 21),
        ),
        ObservableMap(
            ObservableCombine(trigger.mapStream(), identity, equals),
            FunctionAdapter(EventMapper(15), 22),
        )
    )

    // The arguments are positional, so their order must match the AccountAppOutput constructor.
    // remoteAccountsStateS is passed both as it is and through mapOptional.
    val outputState = AccountAppOutput(
        userAccountS, remoteAccountsStateS, remoteAccountsStateS.mapOptional(), remoteAccountsS,
        updateInProgressS, selectInProgressS, contractsStateS, chosenContractS, pickedPhotoS,
        isLoadingS, discoverInProgressS, discoverResultS, discoverRequestedS, newRemoteAccountsS,
        contractChargesStateS, validateProfileS, refreshTrigger, selectedAccountS, accountsSummaryS
    )

    // Results from both update requests are merged, so rejected results and failures from either
    // one become commands.
    val updateResultS = Observable.merge(updateAccountResultS, extraUpdateResultS)
    // Each source here is subscribed once when failureS is subscribed, and each source only
    // contributes items of its error type.
    val failureSources = listOf(
        selectRemoteAccountErrorS,
        remoteContractsS.ofType(Failure::class.java),
        accountSettingsS.ofType(Failure::class.java),
        accountsDetailsS.ofType(Failure::class.java),
        remoteAccountsFetch.streamS.ofType(Failure::class.java),
        contractsFetch.streamS.ofType(Failure::class.java),
        fullContractsFetch.streamS.ofType(Failure::class.java)
    )

    // Shared because two filters below split the same errors into a command and a modal.
    val photoPickingErrorS = eventS.ofType(AppEvent.System.PhotoPickingError::class.java).shareStream()
    val photoErrorCommandS = ObservableMap(
        ObservableFilter(photoPickingErrorS, AccountFunctionAdapter(EventMapper(20), 6)),
        AccountFunctionAdapter(EventMapper(28), 8),
    )
    val photoErrorModalS = ObservableMap(
        ObservableFilter(photoPickingErrorS, AccountFunctionAdapter(EventMapper(29), 9)),
        AccountFunctionAdapter(AccountMappers(0), 11),
    )
    // The same ChooseContract event that updates chosenContractS also produces this command.
    val chooseContractCommandS = ObservableMap(
        eventS.ofType(AppEvent.User.Account.Contract.ChooseContract::class.java),
        AccountFunctionAdapter(AccountMappers(1), 12),
    )
    // Terms and why-no-membership events are mapped separately, then go through one shared final
    // mapper.
    val infoCommandS = ObservableMap(
        Observable.merge(
            ObservableMap(
                eventS.ofType(AppEvent.User.ShowTerms::class.java),
                AccountFunctionAdapter(EventMapper(21), 1),
            ),
            ObservableMap(
                eventS.ofType(AppEvent.User.Account.CheckWhyNoMembershipFound::class.java),
                AccountFunctionAdapter(EventMapper(22), 2),
            )
        ),
        AccountFunctionAdapter(EventMapper(23), 3),
    )
    val emailCommandS = ObservableMap(
        eventS.ofType(AppEvent.System.OpenEmailClient::class.java),
        AccountFunctionAdapter(EventMapper(24), 4),
    )
    val selectedAccountCommandS = ObservableMap(selectedAccountS, AccountFunctionAdapter(EventMapper(26), 5))
    val rejectedUpdateCommandS = ObservableMap(
        updateResultS.ofType(Rejected::class.java), AccountFunctionAdapter(EventMapper(27), 7)
    )
    // fromIterable followed by flatMap subscribes to every failure source at once, which behaves
    // like merging them all.
    val failureS = Observable.merge(
        Observable.fromIterable(failureSources).flatMap { it },
        updateResultS.ofType(Failure::class.java)
    )

    // Every failure passes through FailureMapper before joining the other commands. Shared so that
    // several subscribers see one command stream.
    val cmdS = Observable.mergeArray(
        chooseContractCommandS,
        rejectedUpdateCommandS,
        Observable.merge(
            ObservableMap(failureS, FunctionAdapter7(FailureMapper, 0)).mapStream(),
            photoErrorCommandS
        ),
        infoCommandS,
        emailCommandS,
        selectedAccountCommandS,
        photoErrorModalS
    ).shareStream()

    // The output state and the command stream are returned together; nothing in them is subscribed
    // yet.
    return ClickEvent(outputState, cmdS)
}

// Starts as false and changes with the request events and their results.
fun BuildProgressState(requestS: Observable<*>, resultS: Observable<*>): Observable<*> {
    // The request chain takes a request event before startedS does, so a quick answer could come before the request's
    // true (its false dropped as unchanged, true kept): results follow on the main thread, after the event's handing out.
    val resultS = resultS.observeOn(AndroidSchedulers.mainThread())
    // Each request event is mapped to the value the flag takes when a request starts.
    val startedS = ObservableMap(requestS, AppUpdateHandler(AccountMappers(4), 18))
    // The result values merge with the start values after the initial false, so the flag changes
    // in the order these events arrive.
    val progressS = Observable.merge(
        startedS, ObservableMap(resultS, AppUpdateHandler(AccountMappers(5), 19))
    ).startWith(false)
    // Consecutive equal values are dropped, so subscribers see each change of the flag only once.
    return ObservableCombine(progressS, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>())
}
