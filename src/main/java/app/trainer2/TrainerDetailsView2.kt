/*
 * Shows one trainer's details screen: photo, name, position and description under a toolbar. The
 * init block inflates the layout, checks that the required child views exist, wraps them in a
 * TrainerDetailsHolder, and sets the background color and toolbar title. Each accept call with a
 * TrainerDetailsState rebinds all fields and scrolls back to the top.
 */
package app.trainer2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import layouts.TrainerDetailsHolder
import app.model.StateEventHub
import views.ViewFinder
import app.trainer3.colorOf
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.setTextOrHide
import app.trainer3.setTitleRes

@SuppressLint("ViewConstructor")
internal class TrainerDetailsView2(context: Context)
    : LinearLayout(context, null), StateEventHub {

    /**
     * Required by StateEventHub; nothing here publishes to it.
     */
    override val eventS = EventSubject<Any>()

    private val binding: TrainerDetailsHolder

    /**
     * Exposes the inflated toolbar so the host can wire navigation onto it.
     */
    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        inflate2(R.layout.trainer_details_screen, attachToRoot = true)
        orientation = LinearLayout.VERTICAL

        // Only checks that the app bar exists; the view itself is not kept.
        requireChild<AppBarLayout>(R.id.appBarLayout)
        val toolbarView = requireChild<Toolbar>(R.id.toolbar)
        val trainerDescriptionView = requireChild<TextView>(R.id.trainerDescriptionView)
        val trainerNameView = requireChild<TextView>(R.id.trainerNameView)
        val trainerPhotoView = requireChild<ImageView>(R.id.trainerPhotoView)
        val trainerPositionView = requireChild<TextView>(R.id.trainerPositionView)
        val trainerScroll = requireChild<ScrollView>(R.id.trainerScroll)

        binding = TrainerDetailsHolder(
                toolbar = toolbarView,
                trainerDescriptionView = trainerDescriptionView,
                trainerNameView = trainerNameView,
                trainerPhotoView = trainerPhotoView,
                trainerPositionView = trainerPositionView,
                trainerScroll = trainerScroll
        )

        setBackgroundColor(colorOf(R.color.windowBackground))
        this.toolbar.setTitleRes(R.string.trainer_details_title)
    }

    // Fails with the resource name of the first view missing from the inflated layout.
    private inline fun <reified T : View> requireChild(id: Int): T =
        ViewFinder.findChildView(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null event leaves the screen as it was, and any type other than TrainerDetailsState throws
     * ClassCastException.
     */
    override fun accept(event: Any?) {

        (event as TrainerDetailsState?)?.let { state ->
            with(binding) {
                // Resets the scroll position so a newly bound trainer starts at the top rather
                // than where the previous content was scrolled.
                trainerScroll.scrollTo(0, 0)

                trainerNameView.setTextOrHide(state.displayName)
                trainerPositionView.setTextOrHide(state.position)
                trainerDescriptionView.setTextOrHide(state.description)

                // Falls back to the photo placeholder and requests the image at 128dp converted to
                // pixels.
                trainerPhotoView.loadImage(state.photoUrl, R.drawable.ic_photo_placeholder, true, resolution = context.dpToPx(128))
            }
        }
    }
}
