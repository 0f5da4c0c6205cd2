package app.binding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/** The views of classes_item.xml that the timetable's class row binds. */
class ClassesItemBinding(
    val root: ConstraintLayout,
    val accessibilityReader: View,
    val cancelBookingButton: ImageButton,
    val classOpenTxt: AppCompatTextView,
    val classesDurationView: TextView,
    val classesFullView: AppCompatTextView,
    val classesIsFavourite: ImageView,
    val classesLastSpotsView: ImageView,
    val classesMainListFullView: ImageView,
    val classesNameView: TextView,
    val classesTimeView: TextView,
    val clubNameView: TextView,
    val familyMembersGroup: Group,
    val familyMembersView: TextView,
    val signUpForClassButton: ImageButton,
    val signUpForWaitingListButton: ImageButton,
    val trainerIconView: ImageView,
    val trainerNameView: TextView,
    val waitingListGroup: Group,
    val waitingListTxt: TextView
)
