/*
 * Builds the member card screen's state and the app events it sends, from the account, contract,
 * club and family-member streams of the app state and from the screen's events. The sources meet
 * twice in Observable.combineLatest: first into the own card and the family cards, then with the
 * last tapped card and the refresh flag into one FamilyMembersState. The combiners call
 * MemberCardModel's plain functions, so a card rule can change without touching the stream wiring.
 * Booking and refresh taps become a contract refresh for the app model.
 */
package app.model

import app.functions2.ContractRequest
import app.mapping.AppModelOutput
import app.membercard.FamilyMembersState
import app.membercard.MemberCardClicked
import app.membercard.MemberCardItem
import app.membercard.RefreshUi
import app.support.ActivityHolder
import app.support.ValueHolder
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import membercard.BookingRequest

/**
 * The member card: the member's own card (name, photo, member number as the code, home club, the
 * membership's company logo and current contract) and the family members' cards, the shown card
 * chosen from the family list; opening the card and pulling it refetch the member's data.
 */
@Suppress("UNCHECKED_CAST")
fun memberCardModelImpl(states: AppModelOutput, events: Observable<Any>): Pair<Observable<FamilyMembersState>, Observable<AppEvent>> {
    // Holders with a null account are dropped, so nothing downstream emits until an account is
    // present.
    val account = (states.account.userAccountS as Observable<ValueHolder<DbAccount?>>).filter { it.value != null }.map { it.value!! }
    // This stream has no starting value, so the own card and the family cards wait for its first
    // holder; a holder with a null value still lets them through.
    val remoteAccount = states.account.selectedRemoteAccountS as Observable<ValueHolder<RemoteAccountDetails?>>
    // This stream and the three below start with an empty list or false, so the combined state
    // shows before they load.
    val contracts = (states.account.contractsS as Observable<List<RemoteAccountContract>>).startWithArray(emptyList())
    val clubs = (states.clubs.currentFullListS as Observable<List<DbClub>>).startWithArray(emptyList())
    val familyMembers = (states.familyMembers.familyMembersS as Observable<List<DbFamilyMember>>).startWithArray(emptyList())
    val inProgress = (states.data.refreshDigitalMemberCardsS as Observable<Boolean>).startWithArray(false)

    // The own card is recomputed whenever the account, the remote details, the contracts or the
    // clubs change.
    val ownCard = Observable.combineLatest(account, remoteAccount, contracts, clubs,
        Function4 { user: DbAccount, remote: ValueHolder<RemoteAccountDetails?>, list: List<RemoteAccountContract>, clubList: List<DbClub> ->
            MemberCardModel.ownCard(user, remote.value, list, clubList)
        }).shareState()
    val familyCards = Observable.combineLatest(familyMembers, clubs, remoteAccount,
        Function3 { members: List<DbFamilyMember>, clubList: List<DbClub>, remote: ValueHolder<RemoteAccountDetails?> ->
            MemberCardModel.familyCards(members, clubList, remote.value)
        })
    // The own card leads the list under the word for "you"; a tapped card is shown in full until another is tapped.
    val shownRelationId = events.ofType(MemberCardClicked::class.java).map { ValueHolder(it.item.relationId) }
        .startWithArray(ValueHolder(null))
    // The shown card is the family card whose relationId matches the last tap, or else the own
    // card. A tap on relation 7, with family ids 3 and 7, shows card 7; if member 7 later leaves
    // the list, the own card shows again. The own card shown here keeps its full name; only the
    // list entry goes through asYou.
    val viewState = Observable.combineLatest(ownCard, familyCards, shownRelationId, inProgress,
        Function4 { own: MemberCardItem, family: List<MemberCardItem>, relationId: ValueHolder<Long?>, busy: Boolean ->
            FamilyMembersState(listOf(MemberCardModel.asYou(own)) + family, family.firstOrNull { it.relationId == relationId.value } ?: own, busy)
        }).shareState()

    // Both a BookingRequest and a RefreshUi ask the app model to refresh the contracts.
    val appEvents = Observable.merge(events.ofType(BookingRequest::class.java), events.ofType(RefreshUi::class.java))
        .map { AppEvent.User.Refresh(ContractRequest) as AppEvent }
        .shareEvents()
    return Pair(viewState, appEvents)
}

/** The member card's rules. */
object MemberCardModel {
    /** The member's own card: the current contract is the first current one that is not an add-on. */
    fun ownCard(user: DbAccount, remote: RemoteAccountDetails?, contracts: List<RemoteAccountContract>, clubs: List<DbClub>): MemberCardItem {
        // The status must equal the exact string "Current"; with no match, the contract name and
        // the end date stay null.
        val contract = contracts.firstOrNull { it.status == "Current" && !it.isAdditional }
        // The club from the full list wins; the contract's club name is used when the remote
        // details are null or their club is not in the list.
        val homeClub = clubs.firstOrNull { it.id == remote?.homeClubId }?.name ?: contract?.homeClubName
        return MemberCardItem(null, user.firstName, user.lastName, user.photoUrl, remote?.businessNumber, homeClub,
            remote?.companyPhotoUrl, contract?.name, contract?.endDate)
    }

    /** The family members' cards, by first and then last name; their company is the member's. */
    fun familyCards(members: List<DbFamilyMember>, clubs: List<DbClub>, remote: RemoteAccountDetails?): List<MemberCardItem> =
        members.filter { !it.isDeleted }.sortedWith(compareBy({ it.firstName }, { it.lastName })).map { member ->
            MemberCardItem(member.id, member.firstName, member.lastName, member.photoUrl, member.businessNumber,
                clubs.firstOrNull { it.id == member.homeClubId }?.name, remote?.companyPhotoUrl, member.membershipName,
                member.membershipExpirationDate)
        }

    /** The own card as the family list shows it: named with the word for "you", without the last name. */
    fun asYou(own: MemberCardItem): MemberCardItem {
        // The string is read from the current activity when one is held, and from the application
        // otherwise.
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        return own.copy(firstName = context.getString(R.string.glossary_you), lastName = null)
    }
}
