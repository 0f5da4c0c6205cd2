package app.checkin

/** A club's row tapped in the check-in club selection (the clubs list's row sends it). */
typealias ItemClicked = clubs.OpenClubDetails
