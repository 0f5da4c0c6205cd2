package config

/**
 * Where the app finds its gym API server and which white-label brand it is.
 */
class Config(val baseUrl: String, val wlId: String)
