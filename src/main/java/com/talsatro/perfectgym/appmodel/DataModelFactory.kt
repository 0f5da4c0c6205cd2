/*
 * Wires the member-data model from Rx streams: it derives the selected company and remote account,
 * builds the login, membership, membership-card, dashboard and company-free fetches on the
 * repository, and reports loading flags, refresh success, clearing work and data failures. The
 * fetches are built before anything feeds loginS, so each sees the current token before its
 * trigger. Clearing uses switchMap, so a second request of one kind disposes an unfinished clear
 * of that kind; the daily trigger removes outdated entities first and deleted rows only after that
 * completes.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.AppCallbackInvoker
import app.mapping.DataAppModelOutput
import app.mapping.DataAppOutput
import app.mapping.DbApiForwarder
import app.mapping.StateMapper
import app.support.materializeOnSignal as filterPresent
import app.support.RxExtensions.publishLatest
import app.support.RxExtensions.replayLatest
import app.model.requests.DataFailure
import app.model.requests.Success
import app.support.ValueHolder
import com.talsatro.perfectgym.data.repo.DataRepo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.time.Instant

/**
 * The member's data: it is loaded after log-in, fetched again on every data refresh, and the
 * stored data is cleared when the account model asks for it (log-out, another membership).
 */
object DataModelFactory {
    /**
     * The Observable<*> inputs are cast inside: the selected account goes through StateMapper, and
     * each dailyTriggerS item must be an Instant for clearOutdatedEntities.
     */
    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        events: Observable<AppEvent>,
        refreshRequestsS: Observable<*>,
        userTokenS: Observable<*>,
        selectedRemoteAccountS: Observable<*>,
        clearUserDataRequestS: Observable<*>,
        clearMembershipDataRequestS: Observable<*>,
        clearUserData: AppCallbackInvoker,
        clearMembershipData: AppCallbackInvoker,
        clearAllDeletedData: AppCallbackInvoker,
        clearOutdatedEntities: DbApiForwarder,
        dailyTriggerS: Observable<*>,
        scheduler: Scheduler
    ): DataAppModelOutput {
        // An unchecked cast: a value that is not a ValueHolder fails later, where it is used.
        @Suppress("UNCHECKED_CAST")
        val userTokenS = userTokenS as Observable<ValueHolder<String?>>
        // Both ids come from the same selected-account stream through StateMapper with different
        // arguments; only the company id also goes through filterPresent.
        val companyIdS = replayLatest(selectedRemoteAccountS.map { StateMapper(10)(it) as ValueHolder<Long?> }.filterPresent())
        val remoteAccountIdS = replayLatest(selectedRemoteAccountS.map { StateMapper(11)(it) as ValueHolder<Long?> })
        // A new token is a log-in: the member's accounts, settings and features are loaded once. The
        // fetches pair a trigger with the latest token, so the trigger is fed (below) after they are
        // built: they see the new token before its log-in trigger.
        val loginS = PublishSubject.create<Unit>()
        // loginS is fed by the token watcher further down: tokens A then B give pairs (null, A)
        // and (A, B); the first logs in without clearing, the second clears A's data and then logs
        // in; a later null token (log-out) gives no log-in, and concatMap keeps each clear ahead
        // of its log-in.
        val login = dataRepo.fetchLoginData(userTokenS, remoteAccountIdS, loginS)
        // Data refreshes come from the screens (Refresh with a data target) and from the relay the
        // other models feed (pushes, the home screen, the account model).
        val refreshS = publishLatest(Observable.merge(
            events.ofType(AppEvent.User.Refresh::class.java).filter { DataRefreshFilter(it) },
            refreshRequestsS,
            // and a newly chosen membership's company: its data is fetched for it.
            companyIdS.distinctUntilChanged().skip(1)
        ).observeOn(scheduler).map { Unit })
        // Membership, cards and dashboard share one refreshS, so a single refresh starts all three
        // fetches with the same token, company and account.
        val membership = dataRepo.fetchMembershipData(userTokenS, companyIdS, remoteAccountIdS, refreshS)
        val memberCards = dataRepo.fetchDigitalMembershipCardData(userTokenS, companyIdS, remoteAccountIdS, refreshS)
        // The home dashboard's data (the clubs with their opening hours, the classes and their types, the trainers, ...)
        // is fetched on the same refreshes: the home screen's start and its pull to refresh.
        val dashboard = dataRepo.fetchDashboardData(userTokenS, companyIdS, remoteAccountIdS, refreshS)
        // What does not depend on a company (the companies, clubs, memberships and the member's own
        // activity data) is loaded at log-in and on each refresh, so a membership can be chosen.
        val companyFree = dataRepo.fetchNoMembershipData(userTokenS, publishLatest(Observable.merge(loginS, refreshS)))
        // A token in place of another one is another member's (a sign-up on the sign-up step while a member is logged
        // in): the earlier member's data is cleared first, as a log-out clears it, so the log-in stores the new one's alone.
        userTokenS.startWith(ValueHolder(null)).buffer(2, 1).filter { (earlier, token) -> token.value != null && token != earlier }
            .concatMap { (earlier, _) -> (if (earlier.value == null) Completable.complete() else clearUserData() as Completable).andThen(Observable.just(Unit)) }
            .subscribe(loginS)
        // A refresh counts as done when its result is a success; a failure gives false.
        val refreshDataResultS = publishLatest(membership.streamS.map { it is Success })
        // Clearing runs once per request; the daily trigger drops data that has run out and rows
        // marked deleted.
        val clearedS = Observable.mergeArray(
            clearUserDataRequestS.switchMap { (clearUserData() as Completable).toObservable<Any>() },
            clearMembershipDataRequestS.switchMap { (clearMembershipData() as Completable).toObservable<Any>() },
            dailyTriggerS.switchMap {
                (clearOutdatedEntities(it as Instant) as Completable)
                    .andThen(clearAllDeletedData() as Completable).toObservable<Any>()
            }
        )
        // Results of all five fetches are merged and shared; only DataFailure values pass, so
        // successes and other results never reach this stream.
        val failureS = publishLatest(Observable.mergeArray(login.streamS, membership.streamS, memberCards.streamS, companyFree.streamS, dashboard.streamS)
            .ofType(DataFailure::class.java))
        // Only the login and card loading flags are exposed; refresh success is read from the
        // membership fetch alone, so a failing dashboard or card fetch still reports true when
        // membership succeeds.
        return DataAppModelOutput(
            DataAppOutput(login.isLoadingS, refreshDataResultS, memberCards.isLoadingS),
            clearedS,
            failureS
        )
    }
}
