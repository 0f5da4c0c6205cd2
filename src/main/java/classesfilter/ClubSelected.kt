package classesfilter

/** A club row of the classes filter tapped (ItemMapper 2). */
data class ClubSelected(val clubId: Long)
