/*
 * Binds one Company row and wires its clicks to the screen. It loads the icon as a circle resized
 * to 40 dp, with a placeholder drawable as the default, and shows the name. Throttled clicks on
 * the row are mapped to an event and pushed into the owning screen's event subject.
 */
package app.findmembership

import android.view.View
import databinding.CompanyItemViewBinding as ConstraintImageTextBinding
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.Company
import com.perfectgym.perfectgymgo2.oktopus.R

class CompanyViewHolder(private val view: FindMembershipCompaniesScreen, itemView: View) : BindableViewHolder(itemView) {

    private val binding = ConstraintImageTextBinding.bind(itemView)

    override fun bind(item: Any) {
        // An item that is not a Company throws ClassCastException here.
        item as Company
        binding.apply {
            imageView.loadImage(imageUrl = item.iconUrl,
                    defaultImageResource = R.drawable.photo_placeholder,
                    circleCrop = true,
                    resizeOnWidth = view.context.dpToPx(40)
            )
            textView.text = item.name
        }

        // Mode 0 makes each click emit a MembershipCompaniesRequest with this company's id into
        // the screen's eventS.
        binding.root.throttledClicks().map(CompanySelectMapper(item, 0)).subscribeWith(view.eventS)
    }
}
