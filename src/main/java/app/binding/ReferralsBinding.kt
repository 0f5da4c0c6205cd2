/*
 * Holds the referrals screen's views; bind finds each by id in a root that is already inflated and
 * throws IllegalArgumentException for a missing id or ClassCastException for a view of another
 * class.
 */
package app.binding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.profile.referrals.tab.ReferralsPrizesView
import com.talsatro.perfectgym.profile.referrals.tab.ReferralsRuleView
import com.talsatro.perfectgym.widget.OneOfLayout

/** The views of referrals_screen. */
class ReferralsBinding(
    val oneOfLayout: OneOfLayout,
    val referralsPrizesView: ReferralsPrizesView,
    val referralsRuleView: ReferralsRuleView,
    val referralsSendButton: Button,
    val tabLayout: TabLayout,
    val toolbar: Toolbar
) {
    companion object {
        fun bind(root: View) = ReferralsBinding(
            root.requireViewById(R.id.oneOfLayout),
            root.requireViewById(R.id.referralsPrizesView),
            root.requireViewById(R.id.referralsRuleView),
            root.requireViewById(R.id.referralsSendButton),
            root.requireViewById(R.id.tabLayout),
            root.requireViewById(R.id.toolbar)
        )
    }
}
