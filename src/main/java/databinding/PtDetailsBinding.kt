/*
 * Builds the personal-training details layout through inflate, and each property looks up one of
 * its views by id, throwing when the id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/pt_details.xml. */
class PtDetailsBinding private constructor(val root: View) {
    val name: TextView = root.requireViewById(R.id.ptDetailsName)
    val clubName: TextView = root.requireViewById(R.id.ptDetailsClubName)
    val date: TextView = root.requireViewById(R.id.ptDetailsDate)
    val startTime: TextView = root.requireViewById(R.id.ptDetailsStartTime)
    val duration: TextView = root.requireViewById(R.id.ptDetailsDuration)
    val trainerName: TextView = root.requireViewById(R.id.ptDetailsTrainerName)
    val trainerImage: ImageView = root.requireViewById(R.id.ptDetailsTrainerImage)

    companion object {
        // Inflating without attaching keeps the returned view as the layout's own root, since
        // inflate with attach set would return the parent. The root still gets layout params from
        // parent, and it is added to parent afterwards only when attachToParent is true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            PtDetailsBinding(inflater.inflate(R.layout.pt_details, parent, false).also { if (attachToParent) parent.addView(it) })
    }
}
