/*
 * Decides which club is selected for the products screen and which for the trainers screen. Club
 * ids come from user events, from the account's home club once a timeout has elapsed, and from
 * later account switches. Each id is looked up in the club list and wrapped in a ValueHolder,
 * which may hold null. Every id also becomes a logout-side action.
 */
package com.talsatro.perfectgym.appmodel

import app.quanovio.mapOptional
import appstate.ChooseClubAppModelOutput
import app.mapping.ChooseClubAppOutput
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import events.EventSubject
import app.support.ValueHolder
import app.support.materializeOnSignal as filterValues
import app.support.publishLatest
import app.support.replayLatest
import app.mapping.SwitchReminderAction
import app.mapping.SwitchSelectedId
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.RemoteAccountDetails

fun buildClubsState(
    eventS: EventSubject<AppEvent>,
    remoteAccountsS: Observable<*>,
    clubsS: Observable<*>,
    logoutS: Observable<*>,
    timeoutMsClubs: Long?,
    timeoutMsNoClubs: Long?
): ChooseClubAppModelOutput {
    // The app model hands every stream on untyped; these are the types its account and club outputs carry.
    @Suppress("UNCHECKED_CAST") val remoteAccountsS = remoteAccountsS as Observable<List<RemoteAccountDetails>>
    @Suppress("UNCHECKED_CAST") val clubsS = clubsS as Observable<List<DbClub>>
    val clubFromTrainersS = eventS.ofType(AppEvent.User.Trainers.ChooseClub::class.java)
        .map { it.clubId }
        .publishLatest()

    val clubFromMenuS = eventS.ofType(AppEvent.User.Products.ShowProduct::class.java)
        .map { it.clubId }
        .publishLatest()

    // A products club id comes either from a ShowProduct event or from an explicit products
    // ChooseClub event.
    val chooseClubS = Observable.merge(
        clubFromMenuS,
        eventS.ofType(AppEvent.User.Products.ChooseClub::class.java)
            .map { it.clubId }
            .replayLatest()
    )
        .publishLatest()

    // Yields each account's homeClubId after filterValues, and drops a repeat of the same id.
    val mainAccountIdS = (remoteAccountsS.mapOptional() as io.reactivex.Observable<ValueHolder<RemoteAccountDetails?>>)
        .replayLatest()
        .filterValues()
        .map { it.homeClubId }
        .distinctUntilChanged()
        .replayLatest()

    // Trainers use the no-clubs timeout and products use the clubs timeout. zip pairs the timer's
    // single tick with the first account id only, so each stream emits at most once.
    val timeoutClubFromTrainersS = delayedClubsS(timeoutMsNoClubs, mainAccountIdS)
        .replayLatest()
    val timeoutMenuS = delayedClubsS(timeoutMsClubs, mainAccountIdS)
        .replayLatest()

    // skip(1) ignores the first account id. After that, each account switch becomes the
    // selected club id directly.
    val trainersClubIdS = Observable.merge(clubFromTrainersS, timeoutClubFromTrainersS, mainAccountIdS.skip(1))
        .replayLatest()
    // Unlike the trainers stream, this stream drops consecutive repeats of the same products club
    // id.
    val productsClubIdS = Observable.merge(chooseClubS, timeoutMenuS, mainAccountIdS.skip(1))
        .distinctUntilChanged()
        .replayLatest()

    // Emits a holder of null when the id is not in the list. For example, id 7 with clubs [3, 7]
    // holds club 7, and id 9 holds null. The seed gives subscribers a null holder before both
    // sources have emitted.
    val selectedProductsClubS = Observable.combineLatest(productsClubIdS, clubsS) { clubId, clubs ->
        ValueHolder(clubs.firstOrNull { it.id == clubId })
    }
        .startWith(ValueHolder(null))
        .replayLatest()
    // Compares only the selected club ids. A new club list that keeps the same selected id does
    // not re-emit, and neither does a null following a null.
    val selectedTrainersClubS = Observable.combineLatest(trainersClubIdS, clubsS) { clubId, clubs ->
        ValueHolder(clubs.firstOrNull { it.id == clubId })
    }
        .startWith(ValueHolder(null))
        .distinctUntilChanged { previous, current -> previous.value?.id == current.value?.id }
        .replayLatest()

    val chooseClubAppOutput =
        ChooseClubAppOutput(selectedProductsClubS, selectedTrainersClubS)

    // Each trainers id becomes a SwitchReminderAction and each products id becomes a
    // SwitchSelectedId.
    val logoutClubS = Observable.merge(
        trainersClubIdS.map { SwitchReminderAction(it) },
        productsClubIdS.map { SwitchSelectedId(it) },
    )
        .publishLatest()

    return ChooseClubAppModelOutput(
        chooseClubAppOutput,
        logoutClubS,
    )
}

// A missing timeout fires right away.
fun delayedClubsS(timeoutMs: Long?, mainAccountIdS: Observable<Long>): Observable<Long> =
    Observable.zip(
        Observable.timer(timeoutMs ?: -1L, TimeUnit.MILLISECONDS),
        mainAccountIdS
    ) { _, accountId -> accountId }
