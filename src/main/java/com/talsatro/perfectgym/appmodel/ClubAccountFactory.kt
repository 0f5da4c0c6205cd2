/*
 * Builds the selected-club state from one event subject, a remote-account stream and a logout
 * stream. Remote accounts are mapped, seeded and deduplicated, then combined with the latest of
 * four merged selection inputs. The combined value is deduplicated again and replayed, and the
 * selected account is mapped from that replayed stream.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import lambdas.ClubAccountFunction
import app.mapping.EventMapper2 as ClubAccountLambda
import lambdas.ClubSelectionCombiner
import app.mapping.SelectedClubAppModelOutput
import app.mapping.SelectedClubAppOutput
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged as ObservableTransform
import io.reactivex.Observable as Observable2
import app.support.RxExtensions
import app.support.ValueHolder

object ClubAccountFactory {
    fun buildAccountSelection(
        e: EventSubject<AppEvent>,
        remoteAccountS: Observable2<*>,
        logoutEventS: Observable2<*>,
        list: List<*>?
    ): SelectedClubAppModelOutput {
        val clubIdListEvents = e.ofType(AppEvent.User.SelectClubIdList::class.java)
        val clubDetailsEvents = e.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java)
        val remoteAccountEvents = e.ofType(AppEvent.User.Account.SelectRemoteAccount::class.java)

        // Seeded with a ValueHolder of null so that combineLatest can emit before any remote
        // account arrives; without the seed, no selection would appear until one did.
        val remoteAccounts = ObservableMap(
            ObservableMap(remoteAccountS, ClubAccountFunction(ClubAccountLambda(23), 23)),
            ClubAccountFunction(ClubAccountLambda(28), 24),
        )
            .startWith(ValueHolder(null))

        val identity = Functions.identity<Any>()
        val equality = ObjectHelper.equalsPredicate<Any>()
        // Drops a value only when it equals the value just before it, by equals, so a repeated
        // account does not trigger a new combination.
        val distinctRemoteAccounts = ObservableTransform(remoteAccounts, identity, equality)

        // Seeded with the given list, which may be null, so the merged input has a value as soon
        // as it is subscribed.
        val clubIdLists = ObservableMap(clubIdListEvents, ClubAccountFunction(ClubAccountLambda(29), 25))
            .startWith(ValueHolder(list))

        // Each emission from any merged input is paired with the latest distinct account. Both
        // sides are seeded, so a first pair is emitted on subscription.
        val selections = Observable2.combineLatest(
            distinctRemoteAccounts,
            Observable2.merge(
                ObservableMap(logoutEventS, ClubAccountFunction(ClubAccountLambda(24), 19)),
                clubIdLists,
                ObservableMap(remoteAccountEvents, ClubAccountFunction(ClubAccountLambda(25), 20)),
                ObservableMap(clubDetailsEvents, ClubAccountFunction(ClubAccountLambda(26), 21))
            ),
            ClubSelectionCombiner(14)
        )

        val selectedClubs = RxExtensions.replayLatest(ObservableTransform(selections, identity, equality))

        // Mapped from selectedClubs rather than from selections, so it follows only the
        // deduplicated values.
        val selectedAccount = ObservableMap(selectedClubs, ClubAccountFunction(ClubAccountLambda(27), 22))

        return SelectedClubAppModelOutput(SelectedClubAppOutput(selectedClubs), selectedAccount)
    }
}
