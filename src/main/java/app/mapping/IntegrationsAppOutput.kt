/*
 * Bundles Observable streams of tracking services and the selected one, with Boolean streams for
 * token, connect, disconnect and configuration-switch progress, plus a busy flag.
 */
package app.mapping

import io.reactivex.Observable


data class IntegrationsAppOutput(
    val trackingServicesS: Observable<*>,
    val selectedTrackingServiceS: Observable<*>,
    val requestTokenInProgressS: Observable<Boolean>,
    val connectIntegrationInProgressS: Observable<Boolean>,
    val disconnectIntegrationInProgressS: Observable<Boolean>,
    val switchConfigurationInProgressS: Observable<Boolean>,
    val isBusyS: Observable<Boolean>,
)
