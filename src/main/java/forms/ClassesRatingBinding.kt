package forms

import android.widget.TextView
import com.talsatro.perfectgym.home.tiles.ClassesToRateIcons
import com.talsatro.perfectgym.widget.SadButton

/** The views of layout/classes_rating.xml (the home's classes rating tile). */
class ClassesRatingBinding(
    val icons: ClassesToRateIcons,
    val waitingText: TextView,
    val lastTraining: TextView,
    val rateButton: SadButton
)
