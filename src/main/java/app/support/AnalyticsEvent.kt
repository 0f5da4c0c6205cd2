package app.support

/**
 * An event for the analytics log: its name and the string properties logged with it.
 */
open class AnalyticsEvent @JvmOverloads constructor(
    val name: String,
    val properties: Map<String, String>? = null
)
