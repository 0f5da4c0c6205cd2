package clubs

/** What the clubs screen (its toolbar actions and its club rows) hands on to its model. */
sealed class ClubsAction

/** The toolbar's map action. */
object ShowMap : ClubsAction()

/** The toolbar's clubs filter action. */
object ChooseFilter : ClubsAction()

/** A new load of the club list. */
object ReloadClubs : ClubsAction()

/** A tap on a club row. */
data class OpenClubDetails(val clubId: Long) : ClubsAction()
