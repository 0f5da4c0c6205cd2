/*
 * Action carrying the club web address to open, labelled ShowClubUrl in toString.
 */
package app.clubs.details

data class ShowClubUrlAction(val url: String) : ClubDetailsAction() {
    override fun toString(): String = "ShowClubUrl(url=$url)"
}
