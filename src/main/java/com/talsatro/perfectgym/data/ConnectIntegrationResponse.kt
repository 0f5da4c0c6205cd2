/*
 * Carries a single flag telling whether connecting an integration succeeded.
 */
package com.talsatro.perfectgym.data

data class ConnectIntegrationResponse(
    val isSuccess: Boolean,
)
