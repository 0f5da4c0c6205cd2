package trainer

/** What a personal trainer's details tab shows; each text may be missing. */
data class TrainerDetailsModel(val photoUrl: String?, val name: String?, val role: String?, val description: String?)

/** A tap on the trainer screen's favourite action: the model adds or removes the trainer. */
typealias TrainerSelect = ToggleFavourite
