package app.support

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(activity: Activity) {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

    /**
     * Null events are skipped, so mappers that return null can be passed straight in.
     */
    fun logEvents(vararg analyticsEvents: AnalyticsEvent?) {
        analyticsEvents.asList().filterNotNull().forEach { event ->
            analytics.logEvent(event.name, Bundle().apply {
                // Every property is stored as a string; events without properties are logged with
                // an empty bundle.
                event.properties?.forEach { (key, value) -> putString(key, value) }
            })
        }
    }

    /**
     * Turns domain events into analytics events; a null result means the event is not logged.
     */
    companion object EventMapper {
        /**
         * Every subscription state maps to an event, so this never returns null.
         */
        fun mapSubscriptionEvent(event: SubscriptionEvent): AnalyticsEvent =
            when (event) {
                is Empty -> NoSubscriptionEvent
                is Ready -> when (event.isActive) {
                    true -> SubscriptionActiveEvent
                    false -> SubscriptionInactiveEvent
                }
            }

        /**
         * Only the Google Maps provider logs a map-init event; scroll, location-granted and map
         * init start and finish events are never logged.
         */
        fun mapLocationEvent(event: LocationEvent): AnalyticsEvent? =
            when (event) {
                is LocationEvent.SearchDone -> SearchDoneEvent
                is LocationEvent.ClubSearched -> ClubSearchedEvent
                is LocationEvent.Permission -> PermissionEvent(event.app_scr_type)
                is LocationEvent.BeaconSearched -> BeaconSearchedEvent(event.event_source)
                is LocationEvent.MapInited -> when (event.isGoogleMapsProvider) {
                    true -> GoogleMapInitedEvent
                    false -> null
                }
                is LocationEvent.MapScrollDone -> null
                is LocationEvent.GpsTurnedOn -> GpsTurnedOnEvent
                is LocationEvent.LocationClicked -> LocationClickedEvent
                is LocationEvent.LocationGranted -> null
                is LocationEvent.ListMapChanged -> ListMapChangedEvent
                is LocationEvent.SortingOptionChanged -> SortingOptionChangedEvent
                is LocationEvent.PinClicked -> PinClickedEvent
                is LocationEvent.MapInitStarted -> null
                is LocationEvent.MapInitFinished -> null
                is LocationEvent.SearchSorted -> SearchSortedEvent
                else -> null
            }

        /**
         * After PIN verification, a plain login is logged only when MFA is enabled.
         */
        fun mapAccountEvent(event: AccountEvent): AnalyticsEvent? =
            when (event) {
                is AccountEvent.PinVerificationComplete -> {
                    val userType = event.userType
                    when (userType) {
                        is TrustedDeviceLogin -> TrustedDeviceLoginEvent
                        is DeviceNotTrustedLogin -> DeviceNotTrustedLoginEvent
                        is NoSpecialLogin -> when (userType.isMfaEnabled) {
                            true -> MfaEnabledLoginEvent
                            false -> null
                        }
                    }
                }
                is AccountEvent.Logout -> LogoutEvent
                is AccountEvent.OpenInfoActivity -> OpenInfoEvent
                is AccountEvent.SmartcardPinValidated -> SmartcardPinValidatedEvent
                is AccountEvent.SmartcardTimeout -> SmartcardTimeoutEvent
                is AccountEvent.RfidChanged -> RfidChangedEvent
                is AccountEvent.PasswordChanged -> PasswordChangedEvent
                is AccountEvent.PinChanged -> PinChangedEvent
                is AccountEvent.UnfreezeAccountButtonClicked -> UnfreezeAccountClickedEvent
                is AccountEvent.PauseMembershipButtonClicked -> PauseMembershipClickedEvent
                is AccountEvent.PaymentStateButtonClicked -> null
                is AccountEvent.ChangeSubscriptionButtonClicked -> ChangeSubscriptionClickedEvent
                is AccountEvent.Invited -> InvitedEvent
                is AccountEvent.PrivacyPolicyUpdated -> PrivacyPolicyUpdatedEvent
                is AccountEvent.ClubSelectButtonPressed -> null
            }
    }
}
