package app.clubs.details

/** The favourite action of the club details screen's menu: adds the club shown to the favourites or removes it. */
object ListItem : ClubDetailsAction()

/** The club details screen's pull to refresh. */
object RefreshEvent : ClubDetailsAction()
