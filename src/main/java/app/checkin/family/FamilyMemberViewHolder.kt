/*
 * Binds one FamilyMember into a row whose width depends on how many members the adapter holds,
 * fills in the photo and first name, sets an accessibility description, and turns clicks on the
 * row into FamilyMemberSelected events sent to the adapter's eventS.
 */
package app.checkin.family

import android.view.View
import android.view.ViewGroup
import app.binding.FamilyMemberBinding
import app.support.BindableViewHolder
import app.support.Translator.getString as localized
import app.support.subscribeTo
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.setContentDescriptionDelegate
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.FamilyMember
import com.perfectgym.perfectgymgo2.oktopus.R
import family.FamilyMemberRequest as FamilyMemberSelected

class FamilyMemberViewHolder(
    private val adapter: CheckInQrCodeView,
    itemView: View
) : BindableViewHolder(itemView) {
    override fun bind(item: Any) {
        val familyMember = item as FamilyMember
        val numberOfFamilyMembers = adapter.familyMembers.size
        // A single member stretches across the parent, and any other count wraps its content.
        itemView.layoutParams.width =
            if (numberOfFamilyMembers == 1) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        // With exactly two members on a 1080 px wide screen, 1080 * 0.618 = 667.44; subtracting 32
        // px of padding and 160 px of photo and icon leaves 475 after toInt truncation. Any other
        // count sets no minimum.
        val minWidth =
            if (numberOfFamilyMembers == 2) {
                // Golden-ratio share of the screen width, less the row's padding, photo and icon
                val maxWidth =
                    adapter.context.resources.displayMetrics.widthPixels * 0.618
                (maxWidth -
                    (binding.root.paddingLeft + binding.root.paddingRight) -
                    (binding.photoView.width + binding.iconView.width)).toInt()
            } else {
                0
            }
        itemView.minimumWidth = minWidth
        binding.photoView.loadImage(
            familyMember.photoUrl,
            R.drawable.ic_classes_participant_placeholder,
            cornerRadius = adapter.context.dpToPx(40),
        )
        binding.nameView.text = familyMember.firstName
        binding.root.setContentDescriptionDelegate(
            R.string.android_wcag_check_in_qr_code_family_member_action,
            localized(R.string.android_wcag_check_in_qr_code_family_member_description, familyMember.firstName),
        )
        // Every bind call subscribes the row's clicks again, and each click maps to an event that
        // carries the member bound here.
        itemView.throttledClicks().map { FamilyMemberSelected(familyMember) }.subscribeTo(adapter.eventS)
    }

    /**
     * Runs in the constructor, so binding is ready before any call to bind.
     */
    val binding = FamilyMemberBinding.bind(itemView)
}
