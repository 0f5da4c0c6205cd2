/*
 * Builds the API client the same way RetrofitPerfectGymApiTest's setUp does. It points the
 * base-URL system property at the given server, sets the AppProviders members, and returns the
 * client from createApi. The property and providers stay set for the rest of the process.
 */
package com.talsatro.perfectgym.api

import app.model.AppProviders
import app.time.TimeProvider
import config.Config
import gymserver.GymServer
import java.util.Locale

/** The app's API client pointed at [server], with the AppProviders members its factory reads set as a test needs them. */
fun testApi(server: GymServer): PerfectGymApi {
    System.setProperty("perfectgym.baseUrl", server.baseUrl)
    AppProviders.provideConfig = { Config() }
    AppProviders.provideUserAgentHeader = { "PerfectGym test" }
    AppProviders.provideLocale = { Locale.US }
    AppProviders.provideTimeProvider = { TimeProvider() }
    AppProviders.provideRequestsTimestampsCache = { MapRequestTimestampsCache }
    return RetrofitPerfectGymApi.createApi()
}
