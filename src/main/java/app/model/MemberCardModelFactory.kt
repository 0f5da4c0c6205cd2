/*
 * Builds the member card screen state from the account, home club, contracts, family members,
 * clubs and partner data. Trainer and refresh requests become app events. Account data and
 * benefits feed the monthly and weekly labels and the card state. The first card state shown is
 * the first account-data value, and after that tile clicks drive it.
 */
package app.model

import app.mapping.AppModelOutput
import app.membercard.CardTileClicked
import app.membercard.RefreshRequest
import app.membercard.TrainersRequest
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import io.reactivex.Observable

fun memberCardModelImpl(states: AppModelOutput, events: Observable<Any>): Pair<Observable<MemberCardState>, Observable<AppEvent>> {

    val userAccount = states.account.userAccountS
    val selectedAccount = states.account.selectedRemoteAccountS
    val contracts = states.account.contractsS
    val homeClub = states.homeClub.homeClubS
    val familyMembers = states.familyMembers.membersS
    val clubs = states.clubs.clubsS
    val eahPartners = states.companies.partnersS
    val dataStateS = states.data.dataStateS

    val hasLoadedTrainers = events
        .ofType(TrainersRequest::class.java)
        .shareEvents()

    // Refresh requests feed both the status-bar flag in the view state and the refresh app event.
    val shouldHideStatusBar = events
        .ofType(RefreshRequest::class.java)
        .shareEvents()

    // distinctUntilChanged drops a click equal to the previous one, so repeating the same tile
    // click has no second effect.
    val memberCardTileClicked = events
        .ofType(CardTileClicked::class.java)
        .distinctUntilChanged()
        .shareEvents()

    val activeContracts = contracts
        .map(MemberCardModel::activeContractIds)
        .shareState()

    val accountData = Observable.combineLatest(
        Observable.combineLatest(userAccount, selectedAccount, ::Pair),
        Observable.combineLatest(homeClub, activeContracts, ::Pair),
        MemberCardModel::toAccountData
    ).shareState()

    val monthlyLabel = accountData
        .map(MemberCardModel::monthlyLabel)
        .shareState()

    val benefitsContract = Observable.combineLatest(
        familyMembers,
        clubs,
        eahPartners,
        MemberCardModel::benefits
    )
        .map(MemberCardModel::benefitsContract)
        .shareState()

    val weeklyLabel = Observable.combineLatest(
        monthlyLabel,
        benefitsContract,
        MemberCardModel::weeklyLabel
    ).shareState()

    // combineLatest emits nothing until a tile has been clicked, because it waits for all three
    // sources.
    val cardState = Observable.combineLatest(
        memberCardTileClicked,
        benefitsContract,
        accountData,
        MemberCardModel::cardState
    )

    // concat shows the first account-data value at once and subscribes to cardState only after
    // that take(1) completes, so the card is not blank before any tile click.
    val memberCardState = Observable.concat(accountData.take(1), cardState).shareState()

    // Refresh requests and data state share one flag slot, so whichever emitted last wins.
    // startWith(false) lets the view emit before either has emitted.
    val viewState = Observable.combineLatest(
        memberCardState,
        weeklyLabel,
        Observable.merge(
            shouldHideStatusBar.map(MemberCardModel::isHideStatusBarNeeded),
            dataStateS
        ).startWith(false),
        MemberCardModel::reduceToViewState
    ).shareState()

    val appEvents = Observable.merge(
        hasLoadedTrainers.map(MemberCardModel::trainerClicked),
        shouldHideStatusBar.map(MemberCardModel::refreshRequested)
    ).shareEvents()

    return Pair(viewState, appEvents)
}
