package app.binding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

/** The views of a booked training's row (booked_training_item.xml). */
class ScreenBinding(
    val accessibilityReader: View,
    val cancelBookingButton: ImageButton,
    val clubNameView: TextView,
    val trainerIconView: ImageView,
    val trainerNameView: TextView,
    val trainingDurationView: TextView,
    val trainingNameView: TextView,
    val trainingTimeView: TextView,
)
