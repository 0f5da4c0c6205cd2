/*
 * Binds one club row of the filter list: its texts, icons and checkbox, plus a spoken description.
 * It also turns clicks on the row into events for the clubs section. The init block finds the
 * checkbox and the club item view and keeps them with the root in a FilterViews holder. bind then
 * reads a ClassesFilterClubItem and fills those views from it. Clicks go to clubsSection.eventS,
 * which ClassesFilterView forwards to its own event stream.
 */
package app.functions3

import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.adapters.ItemMapper
import app.functions3.FilterViews as Callback
import app.model.AppInjector
import app.support.ActivityHolder
import app.support.BindableViewHolder
import app.support.RxExtensions.subscribeWith
import app.text.StringResources
import app.trainer3.ViewFinder
import app.trainer3.clickEvents
import app.views.ClubItemBinding
import com.talsatro.perfectgym.classes.filter.NorsaLiaSection
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.internal.operators.observable.ObservableMap

class ClubItemViewHolder(
    val clubsSection: NorsaLiaSection,
    itemView: View
) : BindableViewHolder(itemView) {

    val binding: Callback

    /**
     * This uses the same lookup pattern as the screen: missingId names the first view not found,
     * checking the checkbox before the club item.
     */
    init {
        var missingId = R.id.checkboxView
        val checkBox = ViewFinder.findChildView<AppCompatCheckBox>(itemView, R.id.checkboxView)
        var clubItem: View? = null
        if (checkBox != null) {
            missingId = R.id.clubItem
            clubItem = ViewFinder.findChildView<View>(itemView, R.id.clubItem)
        }
        if (checkBox == null || clubItem == null) {
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
        val clubItemBinding = ClubItemBinding.bind(clubItem)
        // The row's root view must be a LinearLayout, or this cast throws ClassCastException.
        binding = Callback(itemView as LinearLayout, checkBox, clubItemBinding, 22)
    }

    override fun bind(item: Any?) {
        item as ClassesFilterClubItem
        val address = item.address
        val name = item.name
        val isChecked = item.isChecked
        val distanceFormatted = item.distanceFormatted
        val isFavourite = item.isFavourite

        // A non-favourite club contributes an empty string to the description.
        val favouriteDescription: String
        if (isFavourite) {
            AppInjector.ensureInitialized()
            val args = arrayOf<Any?>()
            // Each string lookup here uses the current activity as context when one exists and
            // falls back to the application otherwise.
            var context: ContextWrapper? = ActivityHolder.currentActivity
            if (context == null) {
                context = AppInjector.provideApplication.application
            }
            favouriteDescription = StringResources.getString(
                args, args.size, context, R.string.android_wcag_classes_filter_favourite_club
            )
        } else {
            favouriteDescription = ""
        }

        val checkedDescription: String
        if (isChecked) {
            AppInjector.ensureInitialized()
            val args = arrayOf<Any?>()
            var context: ContextWrapper? = ActivityHolder.currentActivity
            if (context == null) {
                context = AppInjector.provideApplication.application
            }
            checkedDescription = StringResources.getString(args, args.size, context, R.string.android_wcag_item_checked)
        } else {
            AppInjector.ensureInitialized()
            val args = arrayOf<Any?>()
            var context: ContextWrapper? = ActivityHolder.currentActivity
            if (context == null) {
                context = AppInjector.provideApplication.application
            }
            checkedDescription = StringResources.getString(args, args.size, context, R.string.android_wcag_item_unchecked)
        }

        AppInjector.ensureInitialized()
        // Arguments go in this order: favourite text, name, address with null turned into an empty
        // string, then checked text.
        val args = arrayOf<Any?>(favouriteDescription, name, address ?: "", checkedDescription)
        var context: ContextWrapper? = ActivityHolder.currentActivity
        if (context == null) {
            context = AppInjector.provideApplication.application
        }
        val description = StringResources.getString(
            args, args.size, context, R.string.android_wcag_classes_filter_club_item
        )

        val binding = this.binding
        val root = binding.first as LinearLayout
        root.contentDescription = description

        // A row click maps the item captured here through ItemMapper(2, item) and kind 26 into a
        // FavouriteSelectionEvent on the section's eventS.
        val clicks = clickEvents(root)
        subscribeWith(ObservableMap(clicks, CallbackAdapter(ItemMapper(2, item), 26)), clubsSection.eventS)

        clubsSection.setBackgroundResource(R.color.windowBackground)

        // Unlike the description, the address text view is given null unchanged when the item has
        // no address.
        val clubItemBinding = binding.third as ClubItemBinding
        (clubItemBinding.nameTextView as TextView).text = name
        (clubItemBinding.addressTextView as TextView).text = address
        (clubItemBinding.distanceIcon as ImageView).visibility = if (distanceFormatted != null) View.VISIBLE else View.GONE
        (clubItemBinding.favouriteIcon as ImageView).visibility = if (isFavourite) View.VISIBLE else View.GONE
        // The distance icon and text appear together, and only when a formatted distance exists.
        val distanceTextView = clubItemBinding.distanceTextView as TextView
        distanceTextView.visibility = if (distanceFormatted == null) View.GONE else View.VISIBLE
        distanceTextView.text = distanceFormatted

        val checkBox = binding.second as AppCompatCheckBox
        // The checkbox follows the section's enabled flag as it is at bind time.
        checkBox.isEnabled = clubsSection.isEnabled
        checkBox.isChecked = isChecked
    }
}
