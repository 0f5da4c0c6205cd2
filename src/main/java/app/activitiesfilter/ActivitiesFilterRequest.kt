package app.activitiesfilter

/** The activities filter's request, which the filter model reads under this name. */
typealias ActivitiesFilterRequest = activities.ActivitiesFilterRequest
