/*
 * Binds one member card into a family member tile, inside a list whose adapter supplies the member
 * list, context and event source. The tile is sized from the number of family members, shows the
 * photo and name, and gets an accessibility description. Throttled taps become MemberCardClicked
 * events pushed into the adapter's event source.
 */
package app.membercard

import android.view.View
import android.view.ViewGroup
import c3.setAccessibilityDescription
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.FamilyMemberBinding
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import app.support.ActivityHolder
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.model.AppProviders

class MemberCardViewHolder(val adapter: MemberCardView, itemView: View) : BindableViewHolder(itemView) {

    val binding: FamilyMemberBinding = FamilyMemberBinding.bind(itemView)

    override fun bind(item: Any) {
        // Throws ClassCastException if the adapter passes anything other than a MemberCardItem.
        item as MemberCardItem
        val name = item.firstName
        // One member makes the tile fill the row width; otherwise it wraps its content.
        val isSinglePersonLayout = adapter.familyMembers.size == 1
        itemView.layoutParams.width =
            if (isSinglePersonLayout) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // With exactly two members, each tile is at least 0.618 of the screen width; on a 1080 px
        // screen that is 667 px. Other counts reset the minimum to 0, which matters because view
        // holders are reused.
        itemView.minimumWidth = if (adapter.familyMembers.size == 2) (itemView.context.resources.displayMetrics.widthPixels * 0.618).toInt() else 0
        with(binding.root) {
            setBackgroundColor(context.getColor(R.color.colorWhiteOpacity10))
        }
        binding.photoView.loadImage(
            imageUrl = item.photoUrl,
            defaultImageResource = R.drawable.ic_classes_participant_placeholder,
            size = adapter.context.dpToPx(40)
        )
        binding.iconView.setColorFilter(binding.root.context.getColor(R.color.colorPrimary))
        binding.nameView.apply {
            setTextColor(binding.root.context.getColor(R.color.colorPrimary))
            text = name
        }
        AppProviders.provideTranslator()
        // Prefer the current activity's resources, fall back to the application
        val resourceContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // A null first name becomes an empty string in both the action description and the spoken
        // label.
        val actionDescription = resourceContext.getString(R.string.android_wcag_membership_card_bottom_cards_action, name ?: "")
        binding.root.setAccessibilityDescription(actionDescription, name ?: "")

        // Each throttled tap emits an event that carries the item bound at this call.
        itemView.throttledClicks()
            .map { MemberCardClicked(item) }
            .subscribeWith(adapter.eventS)
    }

}
