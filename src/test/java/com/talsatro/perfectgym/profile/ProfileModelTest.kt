package com.talsatro.perfectgym.profile

import app.model.ProfileModelFunction
import app.navigation.BiInvoker
import app.navigation.ChooseScreenEvent
import app.navigation.DeleteAccountEvent
import app.navigation.OverlappingEvent
import app.navigation.ScreenState
import app.refresh.ClubContracts
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.toAccount
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** The profile hub's screen model (the profile screen's view is not in the build yet): its state and the events its taps send. */
class ProfileModelTest {
    @Test
    fun theHubShowsTheMemberAndTheEnabledSectionsAndSendsWhatItsTapsAsk() {
        val member = DbAccount(1, 0, false, "anna@example.com", "Anna", "Nowak", null, null, null, null, true, null, null)
        val hub = ScreenHub(ProfileModelFunction::invoke as (app.mapping.AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>, appModelOutput(mapOf(
            "isBusyS" to Observable.just(false),
            "account.isGuestS" to Observable.just(false),
            "account.userAccountS" to Observable.just(ValueHolder(member)),
            "account.activeRemoteAccountsS" to Observable.just(listOf(
                RemoteAccountDetails(1, 2, 3, false, "Other gym", null, 1, 11, null),
                RemoteAccountDetails(2, 2, 3, true, "My gym", null, 1, 22, null))),
            "settings.featureSettingsS" to Observable.just(listOf(DynamicFeature.GOALS, DynamicFeature.DIGITAL_MEMBER_CARD)),
            "appType.isUniversalS" to Observable.just(false)
        )))
        val states = mutableListOf<Any>()
        hub.events.subscribe { states.add(it) }

        hub.eventS.accept(BiInvoker)
        hub.eventS.accept(DeleteAccountEvent)
        hub.eventS.accept(OverlappingEvent)
        hub.eventS.accept(ChooseScreenEvent(Screen.ACTIVITIES))

        assertEquals(ScreenState(false, false, member.toAccount(), false, true, 22, false, true), states.first())
        assertEquals(true, (states.last() as ScreenState).showRemoveAccountDialog)
        assertEquals(listOf(
            AppEvent.User.Auth.RequestAccountDelete, AppEvent.User.ChooseScreen(Screen.DELETE_ACCOUNT), AppEvent.User.ShowTerms,
            AppEvent.User.Refresh(ClubContracts), AppEvent.User.ChooseScreen(Screen.ACTIVITIES)
        ), hub.sent)
    }
}
