/*
 * Binds one club photo thumbnail. It sets a content description based on the photo's position,
 * loads the image center-cropped with rounded corners, and sends each click on it as a ChoosePhoto
 * action into the owning layout's event relay.
 */
package app.clubs.details

import android.view.View
import android.widget.ImageView
import app.binding.ImageViewBinding
import app.model.AppInjector
import app.support.ActivityHolder
import app.support.BindableViewHolder
import app.support.RxExtensions
import app.support.TextFormatter
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import android.content.Context
import com.perfectgym.perfectgymgo2.oktopus.R

class ClubPhotoHolder(private val detailsView: ClubDetailsLayout, view: View) : BindableViewHolder(view) {

    private val imageLoader = ImageViewBinding(view as ImageView)

    init {
        // Marked non-recyclable, so the RecyclerView does not reuse this holder for another
        // position.
        setIsRecyclable(false)
    }

    override fun bind(item: Any) {
        // The position is 1-based and found by first match, so duplicate URLs share the first
        // index; e.g. for [a, b, a] the third photo is labelled 1 of 3.
        val positionNumber = detailsView.photoUrls.indexOf(item as String) + 1

        val formatArgs = arrayOf<Any>(positionNumber, detailsView.photoUrls.size)
        // A globally held context is preferred; the application context is the fallback
        var context: Context? = ActivityHolder.currentActivity
        if (context == null) {
            context = AppInjector.provideApplication.application
        }
        val contentDescription = context.getString(R.string.android_wcag_club_details_photo_miniature, *formatArgs)
        imageLoader.imageView.contentDescription = TextFormatter.fromHtml(contentDescription)

        imageLoader.imageView.loadImage(item, centerCrop = true, radius = imageLoader.imageView.context.dpToPx(110))
        // Every throttled click emits ChoosePhoto(item) into the same eventS relay that carries
        // the layout's other events.
        RxExtensions.subscribeWith(imageLoader.imageView.throttledClicks().map { ChoosePhoto(item) }, detailsView.eventS)
    }
}
