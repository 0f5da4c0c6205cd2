/*
 * Shows one class tag in the club's classes list. The constructor resolves the icon and label
 * views once. Each bind loads the tag's icon and name and sends throttled row clicks to the
 * classes view's event stream as ChooseClubClasses, carrying the club id and the tag. Clicks made
 * while the classes view has no clubId are dropped.
 */
package clubdetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConstraintImageTextBinding
import app.clubs.details.ChooseClubClasses
import com.talsatro.perfectgym.clubs.details.tab.ClubClassesView
import com.talsatro.perfectgym.data.ViewClassTag
import com.perfectgym.perfectgymgo2.oktopus.R
import app.support.BindableViewHolder
import app.support.RxExtensions
import app.trainer3.ViewExtensions
import viewutils.ViewFinder

class ClubClassViewHolder(
        val clubClassesView: ClubClassesView,
        view: View) : BindableViewHolder(view) {

    // Binds the item views, failing with the id of the first missing one
    val binding: ConstraintImageTextBinding = run {
        // missingId moves forward just before each lookup, so the error names the first absent
        // view; a missing icon reports classTypeIcon.
        var missingId = R.id.classTypeIcon
        val imageView = ViewFinder.findChildViewById(view, R.id.classTypeIcon) as ImageView?
        if (imageView != null) {
            missingId = R.id.classTypeLabel
            val textView = ViewFinder.findChildViewById(view, R.id.classTypeLabel) as TextView?
            if (textView != null) {
                // The root view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return@run ConstraintImageTextBinding(view as ConstraintLayout, imageView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        val clubClass = item as ViewClassTag

        binding.apply {
            // The tag's own icon and name, the default class tag icon while the icon loads or where it has none.
            ViewExtensions.loadImage(imageView, clubClass.iconUrl, R.drawable.class_tag_default, false, false, true, null, 32)
            textView.text = clubClass.name
            // The filter and the !! read clubId when the row is tapped, not at bind time, so a tap
            // uses the id current at that moment.
            val clicks = ViewExtensions.throttledClicks(root).filter { clubClassesView.clubId != null }.map { clubClassesView.clubId!! }
            RxExtensions.subscribeWith(clicks.map { ChooseClubClasses(it, clubClass) }, clubClassesView.eventS)
        }
    }
}
