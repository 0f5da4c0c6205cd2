/*
 * Looks up the company search screen's views once, when bind is called. requireViewById throws if
 * the layout lacks any of them.
 */
package databinding

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of find_membership_companies_screen.xml that the company search uses. */
class FindMembershipCompaniesScreenBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val findMembershipCompaniesDescription: TextView = root.requireViewById(R.id.findMembershipCompaniesDescription)
    val searchView: SearchView = root.requireViewById(R.id.searchView)
    val recyclerView: RecyclerView = root.requireViewById(R.id.recyclerView)

    companion object {
        // @JvmStatic lets Java call bind on the class itself rather than through Companion.
        @JvmStatic
        fun bind(view: View) = FindMembershipCompaniesScreenBinding(view)
    }
}
