package refresh

/** The integrations screen's refresh. */
object IntegrationsRefreshKey : app.functions2.RemoteAccountContracts(), DoRefresh
