/*
 * Binds one club row in the club picker list and turns taps on that row into club-id events. The
 * holder is built with the picker it belongs to. bind stores the row's club id, colours the row by
 * whether that id matches the picker's selected id, and shows or hides the distance views. The
 * click stream set up in init reads the last stored id and pushes it into the picker's event
 * source.
 */
package app.clubs.map

import android.view.View
import com.talsatro.perfectgym.clubs.map.ClubPickerView
import com.talsatro.perfectgym.data.MapClubItem
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClubPickerItemBinding
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.BindableViewHolder
import app.support.TextFormatter
import app.support.subscribeWith
import app.trainer3.setTextIfChanged
import app.trainer3.throttledClicks

class ClubItemHolder(val clubPicker: ClubPickerView, view: View) : BindableViewHolder(view) {

    val binding = ClubPickerItemBinding.bind(view)

    /**
     * Stays -1 until bind runs, and the click filter drops that value, so a tap on a row that was
     * never bound emits nothing.
     */
    var clubId = -1L

    init {
        binding.root.throttledClicks().map {
            clubId
        }.filter {
            it != -1L
        }.subscribeWith(clubPicker.eventS)
    }

    override fun bind(item: Any) {
        with(item as MapClubItem) {
            this@ClubItemHolder.clubId = id
            val context = clubPicker.context
            binding.clubSelector.setBackgroundColor(context.getColor(if (clubPicker.selectedClubId == id) R.color.colorSecondaryAccent else R.color.colorPrimary))
            binding.clubName.setTextIfChanged(name)
            binding.clubAddress.setTextIfChanged(address)
            // When distanceFormatted is null the old distance text is left in place, but the
            // distance, pin and separator views are all set to GONE below.
            val showDistance = distanceFormatted != null
            if (showDistance) {
                AppProviders.ensureInitialized()
                val distance = distanceFormatted!!
                // Prefer the current activity context, fall back to the application
                val textContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                val formattedValues = textContext.getString(R.string.android_map_club_distance, distance)
                binding.clubDistance.setText(TextFormatter.format(formattedValues))
            }
            binding.isFavouriteView.visibility = if (isFavourite) View.VISIBLE else View.GONE
            binding.clubDistance.visibility = if (showDistance) View.VISIBLE else View.GONE
            binding.pinView.visibility = if (showDistance) View.VISIBLE else View.GONE
            binding.addressLocationSeparator.visibility = if (showDistance) View.VISIBLE else View.GONE
        }
    }
}
