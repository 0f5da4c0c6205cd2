/*
 * Holds the display values for a personal training booking confirmation. Every field except the
 * background drawable id is already formatted text, and the controller builds one from a slot.
 */
package galridex.dialog

import androidx.annotation.DrawableRes

data class BookingConfirmationState(
    val trainingName: String,
    val clubName: String,
    val trainerName: String,
    val trainerImageUrl: String?,
    val date: String,
    val time: String,
    val wcagTime: String,
    val duration: String,
    @DrawableRes
    val backgroundRes: Int,
) {
    /**
     * Prints every field under the label State rather than the class name.
     */
    override fun toString(): String =
        "State(trainingName=$trainingName, clubName=$clubName, trainerName=$trainerName, " +
            "trainerImageUrl=$trainerImageUrl, date=$date, time=$time, wcagTime=$wcagTime, " +
            "duration=$duration, backgroundRes=$backgroundRes)"
}
