/*
 * Holds one referral prize row. init finds the row's child views and wraps them in an
 * ImageTextPairBinding. bind fills those views from a ReferralPrize and forwards row clicks to the
 * owning ReferralsPrizesView's eventS. The owning view also supplies the context used to size the
 * image.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.talsatro.perfectgym.data.ReferralPrize
import com.talsatro.perfectgym.profile.referrals.tab.ReferralsPrizesView
import com.perfectgym.perfectgymgo2.oktopus.R
import app.adapters.ItemMapper
import app.binding.ImageTextPairBinding
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.trainer3.ChildViews
import app.trainer3.loadImage
import app.trainer3.dpToPx
import app.trainer3.throttledClicks

class PrizeViewHolder(val view: ReferralsPrizesView, itemView: View) : BindableViewHolder(itemView) {
    val binding: ImageTextPairBinding

    init {
        requireChild(itemView, R.id.guide) as Guideline
        val description = requireChild(itemView, R.id.prizeItemDescription) as TextView
        val icon = requireChild(itemView, R.id.prizeItemIcon) as ImageView
        val name = requireChild(itemView, R.id.prizeItemName) as TextView
        // The argument order gives description to textView, icon to imageView and name to
        // valueView, matching their use in bind. The cast fails unless the item layout's root is a
        // ConstraintLayout.
        binding = ImageTextPairBinding(itemView as ConstraintLayout, description, icon, name)
    }

    private fun requireChild(itemView: View, id: Int): View =
            ChildViews.find(itemView, id)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    /**
     * Expects a ReferralPrize; any other item throws ClassCastException.
     */
    override fun bind(item: Any) {
        (item as ReferralPrize).let {
            binding.apply {
                // The image is cropped and requested at 200 dp converted to pixels, with a
                // placeholder drawable.
                imageView.loadImage(it.photoUrl, R.drawable.ic_referral_prize_placeholder, crop = true, densePixels = this@PrizeViewHolder.view.context.dpToPx(200))
                valueView.text = it.name
                textView.text = it.description
                // Each throttled click passes this prize through ItemMapper with type 16 and sends
                // the result to the owning view's eventS.
                root.throttledClicks().map { _ -> ItemMapper(16, it).invoke(null) }.subscribeWith(this@PrizeViewHolder.view.eventS)
            }
        }
    }

}
