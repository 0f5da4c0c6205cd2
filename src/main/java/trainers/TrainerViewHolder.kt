package trainers

import android.view.View

import com.talsatro.perfectgym.data.TrainerItem
import com.perfectgym.perfectgymgo2.oktopus.R

import app.support.BindableViewHolder
import app.support.RxExtensions.subscribeWith

import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks

import e7.BoughtProductsAdapter

import databinding.TrainerItemBinding

class TrainerViewHolder(val adapter: BoughtProductsAdapter, view: View) : BindableViewHolder(view) {
    val binding = TrainerItemBinding.bind(view)
    override fun bind(value: Any?) {
        // Throws ClassCastException if the adapter hands over anything but a TrainerItem.
        bindTrainer(value as TrainerItem)
    }

    /**
     * Runs on every rebind, so each field is overwritten rather than left from the previously
     * bound item.
     */
    fun bindTrainer(item: TrainerItem) {
        // Bind the name.
        binding.trainerName.text = item.displayName

        // Load the profile image.
        binding.trainerPhoto.loadImage(item.photoUrl,
            R.drawable.ic_photo_placeholder, circular = true,
            resolution = adapter.context.dpToPx(40))

        // Display or hide the heart icon based on whether the trainer is marked as a favourite or not.
        binding.favouriteIcon.visibility = if (item.isFavourite) View.VISIBLE else View.GONE

        // Bind the position.
        binding.trainerPosition.text = item.position

        // Map clicks to events.
        binding.root.throttledClicks().map(TrainerActionMapper(item, 0)) subscribeWith adapter.clicked
    }
}
