package app.pttrainers

/** A club chosen in the personal trainers' club filter. */
data class ClubIdHolder(val clubId: Long)
