/*
 * Holds a trainer's name, optional photo URL, position and favourite flag; toString labels it
 * State rather than TrainerState.
 */
package app.classes3

data class TrainerState(
    val trainerName: String,
    val trainerPhotoUrl: String?,
    val trainerPosition: String,
    val isFavourite: Boolean
) {
    override fun toString(): String {
        return "State(trainerName=$trainerName, trainerPhotoUrl=$trainerPhotoUrl, trainerPosition=$trainerPosition, isFavourite=$isFavourite)"
    }
}
