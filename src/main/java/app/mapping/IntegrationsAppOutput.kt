package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Each property is a stream; the Boolean ones report whether that request is in flight.
 */
data class IntegrationsAppOutput(
    val trackingServicesS: g_2<*>,
    val selectedTrackingServiceS: g_2<*>,
    val requestTokenInProgressS: g_2<Boolean>,
    val connectIntegrationInProgressS: g_2<Boolean>,
    val disconnectIntegrationInProgressS: g_2<Boolean>,
    val switchConfigurationInProgressS: g_2<Boolean>,
    val isBusyS: g_2<Boolean>,
)
