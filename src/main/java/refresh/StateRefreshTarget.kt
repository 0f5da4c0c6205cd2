package refresh

/** A refresh that reloads the activities (see RefreshStateFilter2). */
interface StateRefreshTarget
