package selection

/** A trainer chosen from a list, by id. */
data class TrainerSelected(val trainerId: Long)
