/*
 * Immutable snapshot of one trainer's details that a view binds.
 */
package app.trainer2

internal data class TrainerDetailsState(
    val photoUrl: String?,

    val displayName: String?,

    val position: String?,

    val description: String?,

    val isFavourite: Boolean
)
