package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.RxExtensions
import app.support.ValueHolder
import x7.EnableNotifications
import x7.LoadNotificationsSettings
import x7.NotificationsSettingsModel

/**
 * Function reference for notificationsSettingsModelImpl: holds current settings in a relay and
 * exposes them with loading state.
 */
class NotificationsSettingsModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {

    override fun invoke(
        state: AppModelOutput,
        uiEvents: qg.g_2<Any>
    ): Pair<Any, Any> {
        val settingsAppOutput = state.settingsAppOutput
        val savedNotificationSettings = settingsAppOutput.savedNotificationSettings
        val notificationSettingsLoading = settingsAppOutput.notificationSettingsLoading
        // Seeded with an empty holder so the relay has a value before saved settings arrive.
        val settingsRelay = eg.c_2.R(ValueHolder(null))
        // Unwraps the holder for readers that need the raw settings value.
        val settingsValues = RxExtensions.mapValue(settingsRelay)

        val enabled = uiEvents.F(EnableNotifications::class.java)
            .P(settingsValues, x5.i(13, vh.b_2(11)))

        // Saved settings and enable requests feed the relay that holds the current settings.
        RxExtensions.subscribeWith(
            qg.g_2.B(eh.f0_2(savedNotificationSettings, x5.i(14, x5.a_2(13)), 3), enabled),
            settingsRelay
        )

        // The relay carries both loaded and locally changed settings, so the state reflects enable
        // requests right away.
        val newState = qg.g_2.l(settingsRelay, notificationSettingsLoading, s6.p_2(22))

        // Load requests carry the current settings at the time of the request.
        val loadRequests = RxExtensions.withState(uiEvents.F(LoadNotificationsSettings::class.java), settingsValues)
        val newUiEvent = eh.f0_2(loadRequests, x5.i(15, x5.a_2(14)), 3)

        return Pair(newState, newUiEvent)
    }

    companion object {
        @JvmField
        val INSTANCE = NotificationsSettingsModelRef(
            2, NotificationsSettingsModel::class.java, "notificationsSettingsModelImpl",
            "notificationsSettingsModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
