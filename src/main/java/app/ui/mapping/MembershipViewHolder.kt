/*
 * Shows one Company per list row and feeds throttled row clicks, mapped through a mapper capturing
 * that company, into the owning MultipleMembershipsFoundView's eventS. The binding is resolved
 * once at construction and bind then fills the icon and name.
 */
package app.ui.mapping

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintImageTextBinding
import mapping.FunctionAdapter as EventMapper
import app.findmembership.CompanySelectMapper
import io.reactivex.internal.operators.observable.ObservableMap
import app.support.BindableViewHolder
import app.support.RxExtensions
import app.trainer3.ViewFinder
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.Company
import com.talsatro.perfectgym.membership.views.MultipleMembershipsFoundView
import com.perfectgym.perfectgymgo2.oktopus.R

class MembershipViewHolder(private val membershipsView: MultipleMembershipsFoundView, itemView: View) :
    BindableViewHolder(itemView) {

    /**
     * Built in the initializer, so a layout lacking a required child fails when the holder is
     * created, not on bind.
     */
    private val binding: ConstraintImageTextBinding = createBinding(itemView)

    override fun bind(item: Any) {
        // Any item other than a Company throws ClassCastException.
        val company = item as Company
        binding.root.let { root ->
            binding.imageView.loadImage(
                company.iconUrl,
                centerInside = true,
                resizeOnWidth = membershipsView.context.dpToPx(64)
            )
            binding.textView.text = company.name
            val clicks = ObservableMap(root.throttledClicks(), EventMapper(CompanySelectMapper(company, 1), 24))
            RxExtensions.subscribeWith(clicks, membershipsView.eventS)
        }
    }

    // Every listed child view is required; a missing one is reported by its resource name.
    private fun createBinding(itemView: View): ConstraintImageTextBinding {
        // missingId always holds the view being looked up, so the error names the first absent
        // one; with a logo but no name view it reports membershipsItemName.
        var missingId = R.id.membershipsItemLogo
        val logo = ViewFinder.findChildView(itemView, R.id.membershipsItemLogo) as ImageView?
        if (logo != null) {
            missingId = R.id.membershipsItemName
            val name = ViewFinder.findChildView(itemView, R.id.membershipsItemName) as TextView?
            if (name != null) {
                missingId = R.id.membershipsItemNext
                // The next-arrow view must exist but is not kept in the binding.
                if (ViewFinder.findChildView(itemView, R.id.membershipsItemNext) as ImageView? != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here.
                    return ConstraintImageTextBinding(itemView as ConstraintLayout, logo, name)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
