/*
 * Participants event that asks to open the Instagram profile at url.
 */
package classes.participants

data class ShowInstagramProfile(val url: String) : ParticipantsEvent()
