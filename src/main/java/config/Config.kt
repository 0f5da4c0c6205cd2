/*
 * Reads server settings from system properties on every access, so a changed property is picked up
 * at once. A missing base URL throws an IllegalStateException, while a missing white-label id
 * falls back to "1".
 */
package config

/**
 * Server settings the API client is built from. Both are read from system properties, so the
 * start command and the tests point the app at the server they run: "perfectgym.baseUrl" (the
 * API's base address, ending in "/") and "perfectgym.wlId" (the white-label id sent with requests).
 */
open class Config {
    open val baseUrl: String
        get() = System.getProperty("perfectgym.baseUrl") ?: error("perfectgym.baseUrl is not set")

    open val wlId: String
        get() = System.getProperty("perfectgym.wlId", "1")
}
