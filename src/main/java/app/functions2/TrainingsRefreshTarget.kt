package app.functions2

/** What AppEvent.User.Refresh reloads: the member's booked personal trainings (after a booking or cancel). */
data object TrainingsRefreshTarget
