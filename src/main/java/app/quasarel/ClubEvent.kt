package app.quasarel

import clubs.OpenClubDetails

/** A club's row tapped in the products club filter: the clubs list's row sends it, with the club's id. */
typealias FilterClubRequest = OpenClubDetails

/** The tapped row's club id, which the filter passes on as the chosen club. */
val FilterClubRequest.phrase: Long get() = clubId

/** The club chosen in the products club filter, as the filter screen sends it to its model. */
data class ClubEvent(val id: Long)
