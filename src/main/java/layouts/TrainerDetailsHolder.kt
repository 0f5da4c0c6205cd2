package layouts

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** The views of trainer_details_screen.xml that the trainer details screen fills. */
class TrainerDetailsHolder(
    val toolbar: Toolbar,
    val trainerDescriptionView: TextView,
    val trainerNameView: TextView,
    val trainerPhotoView: ImageView,
    val trainerPositionView: TextView,
    val trainerScroll: ScrollView
)
