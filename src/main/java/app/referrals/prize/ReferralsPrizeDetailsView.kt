/*
 * Shows the details of one referral prize. It inflates the screen, checks the required views,
 * binds the description, image, name and toolbar, sets the toolbar title, and records the
 * display's real width. accept takes a ReferralsPrizeSelectionState and fills the image, name and
 * description from its selected prize.
 */
package app.referrals.prize

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.ImageTextToolbarBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import app.trainer3.observeGlobalLayout as bindToLayout
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.setTitleRes
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R

internal class ReferralsPrizeDetailsView(context: Context) : CoordinatorLayout(context, null, 0), StateEventHub {
    override val eventS: EventSource<Any> = EventSubject()

    private val binding: ImageTextToolbarBinding
    val toolbar: Toolbar

    private val screenWidth: Int

    init {
        inflate2(this, R.layout.referrals_prize_details_screen, true)
        // Looked up only to fail at construction with a named NullPointerException if the layout
        // lacks the app bar.
        findViewById<AppBarLayout>(R.id.appBarLayout) ?: throw missingView(R.id.appBarLayout)
        val desc = findViewById<TextView>(R.id.referralsPrizeDetailsDescription) ?: throw missingView(R.id.referralsPrizeDetailsDescription)
        val image = findViewById<ImageView>(R.id.referralsPrizeDetailsImage) ?: throw missingView(R.id.referralsPrizeDetailsImage)
        val prizeName = findViewById<TextView>(R.id.referralsPrizeDetailsName) ?: throw missingView(R.id.referralsPrizeDetailsName)
        toolbar = findViewById<Toolbar>(R.id.toolbar) ?: throw missingView(R.id.toolbar)

        binding = ImageTextToolbarBinding(
                desc,
                image,
                prizeName,
                toolbar)


        // The title comes from a string resource and does not depend on the selected prize.
        toolbar.setTitleRes(R.string.android_referral_prize_details_title)

        // getRealSize reports the full display size in pixels, including areas under system bars.
        // Only the width x is kept, and it is used as the image load size.
        screenWidth = Point().run {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(this)
            x
        }
    }

    private fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(value: Any?) {
        // A null state or a null selected prize returns early, which leaves the previously shown
        // prize on screen.
        val selectedPrize = (value as ReferralsPrizeSelectionState?)?.selectedPrize ?: return
        binding.imageView.loadImage(selectedPrize.photoUrl, size = screenWidth)
        binding.subtextView.text = selectedPrize.name
        binding.subtextView.bindToLayout()
        binding.textView.text = selectedPrize.description
    }
}
