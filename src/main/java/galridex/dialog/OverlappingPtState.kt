/*
 * Carries the user and trainer names, their optional photo URLs and the training name shown in the
 * overlapping-training dialog body.
 */
package galridex.dialog

data class OverlappingPtState(
    val userName: String,
    val userPhotoUrl: String?,
    val trainerName: String,
    val trainerPhotoUrl: String?,
    val ptName: String,
) {
    /**
     * Prints every field under the label State rather than the class name.
     */
    override fun toString(): String =
        "State(userName=$userName, userPhotoUrl=$userPhotoUrl, trainerName=$trainerName, " +
            "trainerPhotoUrl=$trainerPhotoUrl, ptName=$ptName)"
}
