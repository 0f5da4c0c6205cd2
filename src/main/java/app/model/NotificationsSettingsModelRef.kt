/*
 * Builds the notifications settings model inside invoke. A BehaviorRelay holds the current
 * settings and is fed by stored settings and by enable requests. It is combined with the loading
 * flag into the state stream, and load requests become UpdateNotifications app events. invoke
 * returns the state stream and the event stream as a pair.
 */
package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.RxExtensions
import app.support.ValueHolder
import x7.EnableNotifications
import x7.LoadNotificationsSettings
import x7.NotificationsSettingsModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.toAccountNotificationsSettings
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class NotificationsSettingsModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, Observable<Any>) -> Any? {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: Observable<Any>
    ): Pair<Any, Any> {
        val settingsAppOutput = state.settings
        val savedNotificationSettings = settingsAppOutput.notificationsSettingsS
        val notificationSettingsLoading = settingsAppOutput.notificationsSettingsInProgressS
        // The default empty holder gives the relay a value from the start, so the state stream can
        // emit before any stored settings arrive.
        val settingsRelay = BehaviorRelay.createDefault(ValueHolder<AccountNotificationsSettings?>(null))
        val settingsValues = RxExtensions.mapValue(settingsRelay)

        // The latest settings only gate the event and their value is dropped; the event's own
        // settings are wrapped. withLatestFrom drops enable events that come before settingsValues
        // first emits.
        val enabled = uiEvents.ofType(EnableNotifications::class.java)
            .withLatestFrom(settingsValues, BiFunction { event: EnableNotifications, _: AccountNotificationsSettings -> ValueHolder<AccountNotificationsSettings?>(event.settings) })

        // Saved settings and enable requests feed the relay that holds the current settings.
        RxExtensions.subscribeWith(
            Observable.merge(savedNotificationSettings.map { ValueHolder((it as ValueHolder<*>).value.let { saved -> if (saved is DbAccountNotificationsSettings) saved.toAccountNotificationsSettings() else saved as AccountNotificationsSettings? }) }, enabled),
            settingsRelay
        )

        // loading == true turns null or any non-Boolean into false, e.g. true gives (settings,
        // true) and null gives (settings, false).
        val newState = Observable.combineLatest(settingsRelay, notificationSettingsLoading, BiFunction { settings: ValueHolder<AccountNotificationsSettings?>, loading: Any -> Pair(settings, loading == true) })

        val loadRequests = RxExtensions.withState(uiEvents.ofType(LoadNotificationsSettings::class.java), settingsValues)
        // Each load request, joined with the current settings by withState, becomes one
        // UpdateNotifications event.
        val newUiEvent = loadRequests.map { AppEvent.User.Settings.UpdateNotifications(it) }

        return Pair(newState, newUiEvent)
    }

    companion object {
        /**
         * The reference reports NotificationsSettingsModel.notificationsSettingsModelImpl as its
         * name and signature.
         */
        @JvmField
        val INSTANCE = NotificationsSettingsModelRef(
            2, NotificationsSettingsModel::class.java, "notificationsSettingsModelImpl",
            "notificationsSettingsModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
