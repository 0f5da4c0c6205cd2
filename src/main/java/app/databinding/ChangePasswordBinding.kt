/*
 * Looks up the trainer screen's views by id once, when the binding is created. requireViewById
 * throws if the root lacks any of the six ids, so an incomplete layout fails at bind time rather
 * than on first use.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.pt.trainer.availability.TrainerAvailabilityView
import com.talsatro.perfectgym.pt.trainer.details.TrainerDetailsView
import com.talsatro.perfectgym.widget.OneOfLayout

/** View binding of layout/trainer_screen.xml: the personal trainer's tabs (availability, details). */
class ChangePasswordBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val tabLayout: TabLayout = root.requireViewById(R.id.tabLayout)
    val oneOfLayout: OneOfLayout = root.requireViewById(R.id.oneOfLayout)
    val trainerAvailabilityTab: TrainerAvailabilityView = root.requireViewById(R.id.trainerAvailabilityTab)
    val trainerDetailsTab: TrainerDetailsView = root.requireViewById(R.id.trainerDetailsTab)
    val bottomNavigation: BottomNavigationBar = root.requireViewById(R.id.bottomNavigation)

    companion object {
        // bind wraps an already inflated view as the root and inflates nothing itself.
        @JvmStatic
        fun bind(view: View) = ChangePasswordBinding(view)
    }
}
