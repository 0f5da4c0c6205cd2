package app.model

import app.mapping.AppModelOutput
import app.auth.DelegatingFunction
import app.auth.EventMapper
import app.membership.AccountsCompaniesCombiner
import app.membership.AddressEvent
import app.membership.CompanyEvent
import app.membership.ContractsEvent
import app.membership.FamilyEvent
import app.membership.LoginEvent
import app.membership.MembershipEvent
import app.membership.MembershipFlagEvent
import app.membership.MembershipFunction
import app.membership.MembershipStateCombiner
import app.membership.NameEvent
import app.membership.PhotoEvent
import app.membership.PlanEvent
import app.membership.RemoteAccountEvent
import app.support.RxExtensions
import io.reactivex.Observable

/**
 * Builds the membership screen model. It returns the combined view state first and the merged
 * action stream second.
 */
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

    // Account and company lists are combined, so a change to either rebuilds the contract/company
    // view.
    val contractsAndCompanies = Observable.l(
        allRemoteAccountsS,
        eh.f0_2(companiesS, MembershipFunction(EventMapper(15), 0), 3),
        AccountsCompaniesCombiner(0)
    )
    // Replayed so both the membership-selection cutoff and the final state combine see the latest
    // mapped value.
    val classParticipantsRequestedByParticipantsLoadedS =
        RxExtensions.replayLatest(eh.f0_2(contractsAndCompanies, MembershipFunction(EventMapper(21), 5), 3))
    // Membership selections are accepted only until the mapped contracts emit. Any selection after
    // that is ignored.
    val contractSelectedEventS =
        RxExtensions.takeUntilSignal(events.F(MembershipEvent::class.java), classParticipantsRequestedByParticipantsLoadedS)

    val selectedMembershipEvents =
        RxExtensions.materializeOnSignal(eh.f0_2(contractSelectedEventS, MembershipFunction(EventMapper(22), 6), 3))

    val activitiesToBeCheckedInS =
        Observable.B(
            selectedMembershipEvents,
            eh.f0_2(events.F(MembershipFlagEvent::class.java), MembershipFunction(EventMapper(23), 7), 3)
        )
    val activitiesMembershipLoadedEventS =
        eh.f0_2(activitiesToBeCheckedInS, MembershipFunction(EventMapper(24), 8), 3)

    val familyMembersActivities =
        eh.f0_2(events.F(ContractsEvent::class.java), MembershipFunction(EventMapper(20), 9), 3)
    val companyEventsS: Observable<*> = events.F(CompanyEvent::class.java)
    val familyLocationActivities = companyEventsS.r(MembershipFunction(EventMapper(25), 10))
    val activtyMemberCheckInS =
        eh.f0_2(events.F(PlanEvent::class.java), MembershipFunction(EventMapper(26), 11), 3)
    val activitiesMembershipPageLoadedEventS =
        eh.f0_2(events.F(AddressEvent::class.java), MembershipFunction(EventMapper(27), 12), 3)
    val activtyMemberCheckInEventS =
        eh.f0_2(events.F(NameEvent::class.java), DelegatingFunction(29, EventMapper(28)), 3)

    // Family events are taken only until an email/password pair has been combined. The login
    // stream below follows the same rule.
    val usersActivesTillSelectionLoadedUntilMembershipsLoadedS = eh.f0_2(
        RxExtensions.takeUntilSignal(
            events.F(FamilyEvent::class.java),
            Observable.l(providedEmailS, providedPasswordS, nh.a_2.Y)
        ),
        MembershipFunction(EventMapper(16), 1),
        3
    )

    val userPackagesLoadedUntilClassesLoadedS = eh.f0_2(
        RxExtensions.takeUntilSignal(
            events.F(LoginEvent::class.java),
            Observable.l(providedEmailS, providedPasswordS, nh.a_2.Y)
        ),
        MembershipFunction(EventMapper(17), 2),
        3
    )

    val remoteAccountEventS =
        eh.f0_2(events.F(RemoteAccountEvent::class.java), MembershipFunction(EventMapper(18), 3), 3)

    val photoS = eh.f0_2(events.F(PhotoEvent::class.java), MembershipFunction(EventMapper(19), 4), 3)

    val userDetailsS: Observable<Any> = Observable.D(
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

    // The email starts as an empty string so the state can render before any input. The account
    // source is prefixed with an initial item, so the combine does not wait for a real account.
    val userDetailsAndActionS: Observable<Any> = Observable.h(
        providedEmailS.I(""),
        Observable.n(Observable.u(sh.s_2.X), userAccountS),
        allRemoteAccountsS,
        classParticipantsRequestedByParticipantsLoadedS,
        Observable.B(
            isBusyS,
            authInProgressS
        ),
        MembershipStateCombiner(0)
    )

    return Pair(
        userDetailsAndActionS,
        userDetailsS
    )
}
