package refresh

import app.functions2.DataRefreshTarget

/** The home screen's pull to refresh: refetches the member's data. */
object HomeRefresh : DataRefreshTarget
