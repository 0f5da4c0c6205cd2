package refresh

/** The integrations screen's refresh. */
object IntegrationsRefreshKey : DoRefresh
