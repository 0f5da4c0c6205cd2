package x7

import app.mapping.AppModelOutput
import app.support.ValueHolder
import app.support.subscribeWith
import com.jakewharton.rxrelay2.BehaviorRelay
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.toAccountNotificationsSettings
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The notification settings screen: the current settings (the stored ones, then each change at
 * once) with the busy flag; every change is saved.
 */
fun notificationsSettingsModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val settingsRelay = BehaviorRelay.createDefault(ValueHolder<AccountNotificationsSettings?>(null))
    val savedS = appModel.settings.notificationsSettingsS.map { saved ->
        when (val value = (saved as ValueHolder<*>).value) {
            is DbAccountNotificationsSettings -> ValueHolder<AccountNotificationsSettings?>(value.toAccountNotificationsSettings())
            else -> ValueHolder(value as AccountNotificationsSettings?)
        }
    }
    val enabledS = events.ofType(EnableNotifications::class.java)
    Observable.merge(savedS, enabledS.map { ValueHolder<AccountNotificationsSettings?>(it.settings) }).subscribeWith(settingsRelay)
    val stateS = Observable.combineLatest(settingsRelay, appModel.settings.notificationsSettingsInProgressS,
        BiFunction { settings: ValueHolder<AccountNotificationsSettings?>, loading: Any -> Pair(settings, loading == true) })
    return Pair(stateS, enabledS.map { AppEvent.User.Settings.UpdateNotifications(it.settings) })
}
