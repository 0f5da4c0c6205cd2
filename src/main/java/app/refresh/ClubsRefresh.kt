package app.refresh

/** The club list's refresh. */
object ClubsRefresh

/** The refresh of who is in the home club. */
object WhoIsInHomeClubRefresh
