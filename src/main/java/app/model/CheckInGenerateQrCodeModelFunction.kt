/*
 * Builds the check-in QR screen state from the club, progress, user and family member streams, and
 * turns screen events into code requests. The chosen member comes either from a
 * FamilyMemberRequest matched against the latest member list or from a FamilyMemberInfoAction. A
 * FamilyMemberAction requests the user's code, while choosing or dismissing a member requests that
 * member's code, each with the latest club id.
 */
package app.model

import app.checkin.family.State
import app.goal2.ActionMapper
import app.mapping.AppModelOutput
import app.support.RxExtensions
import app.support.ValueHolder
import app.support.replayLatest
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.FamilyMember
import com.talsatro.perfectgym.data.FamilyMemberQRCodeData
import com.talsatro.perfectgym.data.QrCodeData
import family.FamilyMemberAction
import family.FamilyMemberDismiss
import family.FamilyMemberInfoAction
import family.FamilyMemberRequest
import io.reactivex.Observable

/**
 * The check-in QR screen: the user's entry code for the club that it was asked for (with the user's
 * name and photo), the family members, and the code of the member chosen in the list. A tap on a code
 * asks for it again; a member's row asks for that member's code.
 */
@Suppress("UNCHECKED_CAST")
fun checkInGenerateQrCodeModel(states: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val output = states.checkInGenerateQrCode
    // The club asked for comes in a holder (empty until the first request).
    val clubIdS = RxExtensions.materializeOnSignal(output.selectedClubIdS)
    val userAccountS = states.account.userAccountS as Observable<Any>
    // Starts with an empty list, so the state combination and member lookups can run before family
    // members load.
    val familyMembersS = (states.familyMembers.familyMembersS as Observable<Any>).map { ActionMapper(12)(it)!! }
        .startWithArray(emptyList<FamilyMember>()).replayLatest()
    // Each request is resolved against the latest member list, and the result serves both as the
    // chosen member and as a code request below.
    val memberChosenS = events.ofType(FamilyMemberRequest::class.java)
        .withLatestFrom(familyMembersS) { request, members -> ActionMapper(13)(Pair(request, members))!! }
    // Starts with an empty holder, meaning no member is chosen, and in that case the state carries
    // no member code data.
    val selectedMemberS = Observable.merge<Any>(memberChosenS, events.ofType(FamilyMemberInfoAction::class.java).map { ActionMapper(14)(it)!! })
        .startWith(ValueHolder(null)).replayLatest()
    // Looks the club up by id in the full list, so a club id missing from the list gives a null
    // name.
    val clubNameS = Observable.combineLatest(clubIdS, states.clubs.currentFullListS as Observable<Any>) { clubId, clubs ->
        ValueHolder((clubs as List<DbClub>).find { it.id == clubId }?.name)
    }.startWith(ValueHolder(null))
    // Waits until all eight inputs have emitted. Values are read back by position, so the list
    // order must match the indexes in the lambda: 6 is the chosen member and 7 is that member's
    // code.
    val stateS = Observable.combineLatest(
        listOf(clubNameS, (output.generateQrCodeInProgressS as Observable<Any>).startWith(false), output.userQrCodeDataS as Observable<Any>, userAccountS.map { ActionMapper(9)(it)!! },
            userAccountS.map { ActionMapper(10)(it)!! }, familyMembersS, selectedMemberS, output.fmQrCodeDataS as Observable<Any>)
    ) { values ->
        val member = (values[6] as ValueHolder<*>).value as FamilyMember?
        State(
            (values[0] as ValueHolder<*>).value as String?,
            values[1] as Boolean,
            (values[2] as ValueHolder<*>).value as QrCodeData?,
            (values[3] as ValueHolder<*>).value as String?,
            (values[4] as ValueHolder<*>).value as String?,
            values[5] as List<FamilyMember>,
            member?.let { FamilyMemberQRCodeData(it.firstName, it.lastName, it.photoUrl, (values[7] as ValueHolder<*>).value as QrCodeData?) }
        )
    }.replayLatest()
    // Events that arrive before any club id are dropped by withLatestFrom.
    val userCodeRequestS = events.ofType(FamilyMemberAction::class.java).withLatestFrom(clubIdS) { _, clubId -> ActionMapper(11)(clubId)!! }
    // A dismiss re-requests the currently chosen member. Empty holders are filtered out, so
    // nothing is sent when no member is chosen.
    val memberCodeRequestS = Observable.merge<Any>(memberChosenS, events.ofType(FamilyMemberDismiss::class.java).withLatestFrom(selectedMemberS) { _, member -> member })
        .filter { (it as ValueHolder<*>).value != null }
        .withLatestFrom(clubIdS) { member, clubId -> ActionMapper(15)(Pair((member as ValueHolder<*>).value, clubId))!! }
    return stateS to Observable.merge<Any>(userCodeRequestS, memberCodeRequestS)
}
