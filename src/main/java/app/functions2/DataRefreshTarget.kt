package app.functions2

/** A refresh whose target is the member's data (AppEvent.User.Refresh's type; see DataRefreshFilter). */
interface DataRefreshTarget
