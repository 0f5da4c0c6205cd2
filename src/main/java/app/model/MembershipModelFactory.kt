/*
 * Builds the membership screen's two output streams from the app model's auth, account, company
 * and busy streams and from the raw UI event stream. Events are split by type with ofType, and
 * each type is mapped by a FunctionAdapter built on a numbered EventMapper. A derived
 * contracts-and-companies stream is shared by the MembershipEvent handling and by the state. The
 * state is a combineLatest over email, account list, remote accounts, that derived stream and a
 * busy flag. The returned Pair holds the state first and the merged actions second.
 */
package app.model

import app.mapping.AppModelOutput
import mapping.FunctionAdapter as DelegatingFunction
import app.auth.EventMapper
import app.membership.AccountsCompaniesCombiner
import app.userflow.CheckWhyNoMembershipSource as AddressEvent
import app.userflow.RefreshSource as CompanyEvent
import app.userflow.ScreenSource as ContractsEvent
import app.membership.FamilyEvent
import app.membership.LoginEvent
import app.membership.MembershipEvent
import app.mapping2.CompanySelected as MembershipFlagEvent
import mapping.FunctionAdapter as MembershipFunction
import app.membership.MembershipStateCombiner
import app.userflow.DefaultScreenSource as NameEvent
import app.userflow.ResendSource as PhotoEvent
import app.userflow.FindMembershipSource as PlanEvent
import app.userflow.OpenEmailClientSource as RemoteAccountEvent
import app.support.RxExtensions
import app.support.ValueHolder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Event types appear under import aliases (PlanEvent is app.userflow.FindMembershipSource, for
 * instance), and MembershipFunction and DelegatingFunction are both mapping.FunctionAdapter.
 */
@Suppress("UNCHECKED_CAST")
internal fun membershipModel(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<Any>, Observable<Any>> {
    val authApp = appModel.auth
    val providedEmailS = authApp.providedEmail
    val providedPasswordS = authApp.providedPassword
    val accountApp = appModel.account
    val userAccountS = accountApp.userAccountS
    val allRemoteAccountsS = accountApp.allRemoteAccountsS
    val companiesS = appModel.companies.companiesS
    val isBusyS = appModel.isBusyS
    val authInProgressS = authApp.authInProgress

    // Emits only after both remote accounts and mapped companies have emitted, then again whenever
    // either one changes.
    val contractsAndCompanies = Observable.combineLatest(
        allRemoteAccountsS,
        ObservableMap(companiesS, MembershipFunction(EventMapper(15), 0)),
        AccountsCompaniesCombiner(0)
    )
    // Passed through replayLatest because it has two readers: the MembershipEvent gate below and
    // the state combineLatest.
    val classParticipantsRequestedByParticipantsLoadedS =
        RxExtensions.replayLatest(ObservableMap(contractsAndCompanies, MembershipFunction(EventMapper(21), 5)))
    val contractSelectedEventS =
        RxExtensions.takeUntilSignal(events.ofType(MembershipEvent::class.java), classParticipantsRequestedByParticipantsLoadedS)

    val selectedMembershipEvents =
        RxExtensions.materializeOnSignal(ObservableMap(contractSelectedEventS, MembershipFunction(EventMapper(22), 6)) as Observable<ValueHolder<Any?>>)

    val activitiesToBeCheckedInS =
        Observable.merge(
            selectedMembershipEvents,
            ObservableMap(events.ofType(MembershipFlagEvent::class.java), MembershipFunction(EventMapper(23), 7))
        )
    val activitiesMembershipLoadedEventS =
        ObservableMap(activitiesToBeCheckedInS, MembershipFunction(EventMapper(24), 8))

    val familyMembersActivities =
        ObservableMap(events.ofType(ContractsEvent::class.java), MembershipFunction(EventMapper(20), 9))
    val companyEventsS: Observable<*> = events.ofType(CompanyEvent::class.java)
    // flatMap turns each CompanyEvent into an inner Observable and merges its items, so several
    // inner streams can run at once and their results interleave.
    val familyLocationActivities = (companyEventsS as Observable<Any>).flatMap(MembershipFunction(EventMapper(25), 10) as Function<Any, Observable<Any>>)
    val activtyMemberCheckInS =
        ObservableMap(events.ofType(PlanEvent::class.java), MembershipFunction(EventMapper(26), 11))
    val activitiesMembershipPageLoadedEventS =
        ObservableMap(events.ofType(AddressEvent::class.java), MembershipFunction(EventMapper(27), 12))
    val activtyMemberCheckInEventS =
        ObservableMap(events.ofType(NameEvent::class.java), DelegatingFunction(EventMapper(28), 29))

    // This stream and the next gate their event type on the email and password pair, and each
    // builds its own combinePair.
    val usersActivesTillSelectionLoadedUntilMembershipsLoadedS = ObservableMap(
        RxExtensions.takeUntilSignal(
            events.ofType(FamilyEvent::class.java),
            RxExtensions.combinePair(providedEmailS, providedPasswordS)
        ),
        MembershipFunction(EventMapper(16), 1),
    )

    val userPackagesLoadedUntilClassesLoadedS = ObservableMap(
        RxExtensions.takeUntilSignal(
            events.ofType(LoginEvent::class.java),
            RxExtensions.combinePair(providedEmailS, providedPasswordS)
        ),
        MembershipFunction(EventMapper(17), 2),
    )

    val remoteAccountEventS =
        ObservableMap(events.ofType(RemoteAccountEvent::class.java), MembershipFunction(EventMapper(18), 3))

    val photoS = ObservableMap(events.ofType(PhotoEvent::class.java), MembershipFunction(EventMapper(19), 4))

    // Ten mapped streams are merged without ordering, and each item goes out as soon as it
    // arrives.
    val userDetailsS: Observable<Any> = Observable.mergeArray(
        activitiesMembershipLoadedEventS,
        familyMembersActivities,
        familyLocationActivities,
        activtyMemberCheckInS,
        activtyMemberCheckInEventS,
        usersActivesTillSelectionLoadedUntilMembershipsLoadedS,
        userPackagesLoadedUntilClassesLoadedS,
        remoteAccountEventS,
        photoS,
        activitiesMembershipPageLoadedEventS
    )

    // Nothing is emitted until all five inputs have emitted. Email and account list are seeded, so
    // remote accounts and the replayed contracts stream decide when the first state appears. The
    // busy flag is true if either input is true, so busy false and auth true gives true.
    val userDetailsAndActionS: Observable<Any> = Observable.combineLatest(
        providedEmailS.startWith(""),
        Observable.concat(Observable.just(emptyList<Any>()), userAccountS),
        allRemoteAccountsS,
        classParticipantsRequestedByParticipantsLoadedS,
        Observable.combineLatest(
            isBusyS,
            authInProgressS,
            BiFunction<Boolean, Boolean, Boolean> { busy, auth -> busy || auth }
        ),
        MembershipStateCombiner(0)
    )

    return Pair(
        userDetailsAndActionS,
        userDetailsS
    )
}
