package app.booking.state

import android.view.View

/**
 * The views of the personal-training slots screen (trainings_screen.xml) that TrainingsView keeps;
 * layout is the layout variant number.
 */
class TrainingsScreenBinding(
    val bottomNavigation: View,
    val toolbar: View,
    val noTrainingsGroup: View,
    val recycler: View,
    val swipeRefresh: View,
    val layout: Int,
)

/**
 * The views of one slot row (training_slot_item.xml) that TrainingSlotViewHolder binds; layout is
 * the layout variant number.
 */
class TrainingSlotBinding(
    val accessibilityReader: View,
    val bookButton: View,
    val clubName: View,
    val duration: View,
    val trainingName: View,
    val startTime: View,
    val layout: Int,
)
