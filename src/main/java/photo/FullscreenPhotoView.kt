/*
 * Shows a set of photos in a full-screen pager and reports back-button clicks on eventS as
 * FullscreenPhotoEvent.OnBackPressed. Each PhotoState passed to accept refills the photoUrls list,
 * which the PhotoPagerAdapter reads directly. The pager is then refreshed and moved to the
 * selected photo.
 */
package photo

import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.photo.FullscreenPhotoActivity
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.FullscreenPhotoViewBinding
import events.EventSubject
import app.quanovio.ListUpdater
import app.trainer3.inflate
import app.trainer3.throttledClicks
import app.support.subscribeWith
import app.model.StateEventHub

class FullscreenPhotoView(activity: FullscreenPhotoActivity)
    : ConstraintLayout(activity, null, 0),
    StateEventHub {

    override val eventS = EventSubject<Any>()
    private val photoUrls = ArrayList<String>()
    private val viewHolder: FullscreenPhotoViewBinding

    init {
        inflate(R.layout.fullscreen_photo_view, true)
        viewHolder = FullscreenPhotoViewBinding.bind(this).also {
            // The adapter is given this same photoUrls list, so changes made in accept reach it
            // without creating a new adapter.
            it.photosViewPager.adapter = PhotoPagerAdapter(photoUrls, activity)
            it.backButton.throttledClicks().map { FullscreenPhotoEvent.OnBackPressed }.subscribeWith(eventS)
        }
    }

    override fun accept(message: Any?) = viewHolder.run { val state = message as PhotoState?
        ListUpdater.update(photoUrls, state?.photosUrls.orEmpty())
        // This must come after the list update and before currentItem is set, so the pager uses
        // the new page count.
        photosViewPager.adapter?.notifyDataSetChanged()
        // indexOf returns -1 when the selected URL is null or not in the list.
        photosViewPager.currentItem = photoUrls.indexOf(state?.selectedPhotoUrl)
    }
}
