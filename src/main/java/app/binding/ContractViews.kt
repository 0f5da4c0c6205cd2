/*
 * Holds views for two layouts in one class: the home club tile's fields and the contract details
 * screen's fields. Every field is lateinit and is assigned from outside after construction, so
 * reading one before it is set throws UninitializedPropertyAccessException. An instance filled for
 * one layout leaves the other layout's fields unset, and reading those throws the same way.
 */
package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The home club tile's views that it fills (layout/home_club_tile.xml). */
class ContractViews {
    lateinit var closedTomorrowText: TextView
    lateinit var clubOpenText: TextView
    lateinit var homeClubIcon: ImageView
    lateinit var homeClubName: TextView
    lateinit var openingHoursLay: LinearLayout
    lateinit var openingHoursTitle: TextView
    lateinit var openingHoursValue: TextView
    lateinit var peopleInClubLay: LinearLayout
    lateinit var peopleValue: TextView
    // The contract details screen's views (layout/contract_details_screen.xml, app.payment.ContractDetailsView).
    lateinit var contractClub: com.talsatro.perfectgym.widget.ItemWithHeader
    lateinit var swipeRefresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    lateinit var contractName: com.talsatro.perfectgym.widget.ItemWithHeader
    lateinit var contractPayment: com.talsatro.perfectgym.widget.ItemWithHeader
    lateinit var contractType: com.talsatro.perfectgym.widget.ItemWithHeader
    lateinit var contractValidity: com.talsatro.perfectgym.widget.ItemWithHeader
    lateinit var toolbar: androidx.appcompat.widget.Toolbar
    lateinit var outstandingCharges: com.talsatro.perfectgym.widget.ChargesView
    lateinit var upcomingCharges: com.talsatro.perfectgym.widget.ChargesView
}
