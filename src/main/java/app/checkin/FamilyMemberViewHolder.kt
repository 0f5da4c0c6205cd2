/*
 * Binds one HomeState into a family-member row and turns clicks on the row into member-id events
 * sent to the adapter's eventS. The init block builds the click chain once. First, CheckInOperator
 * 25 runs MemberClickMapper kind 0, which drops clicks while memberId still holds its initial -1.
 * Then CheckInOperator 26 wraps memberId in a MemberIdWrapper. Each bind stores the row's id,
 * which enables clicks. It also uses the size of the adapter's familyMembers to set the name
 * width.
 */
package app.checkin

import android.view.View
import app.binding.FamilyMemberBinding
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R

class FamilyMemberViewHolder(val adapter: CheckInScanQrCodeView,
                             itemView: View) : BindableViewHolder(itemView) {

    val binding = FamilyMemberBinding.bind(itemView)
    /**
     * -1 blocks clicks until the first bind. After a bind, null marks the account holder's row,
     * which CheckInMapper kind 19 builds.
     */
    var memberId: Long? = -1L

    init {
        val root = binding.root
        val clicks = root.throttledClicks()
        val boundClicks = clicks.filter(CheckInOperator(25, MemberClickMapper(this, 0)))
        boundClicks.map(CheckInOperator(26, MemberClickMapper(this, 1)))
            .subscribeWith(adapter.eventS)
    }

    override fun bind(item: Any) {
        val state = item as HomeState
        val name = state.firstName
        val view = adapter
        val size = view.familyMembers.size
        val binding = this.binding
        val nameView = binding.nameView
        val photoView = binding.photoView
        val root = binding.root
        val minWidth: Int
        // With two entries the name is stretched to fill about 61.8% of the screen width
        if (size == 2) {
            // Example: a screen 1080 px wide gives 667.44. With 64 px of padding and icon plus
            // photo widths of 168 px, the minimum width is 435 px. Views not laid out yet report a
            // width of 0.
            val width = view.context.resources.displayMetrics.widthPixels * 0.618
            val padding = root.paddingLeft + root.paddingRight
            minWidth = (width - padding - (binding.iconView.width + photoView.width)).toInt()
        } else {
            minWidth = 0
        }
        nameView.minimumWidth = minWidth

        memberId = state.id
        // Rows with an id load their photo at 40 dp with a placeholder. The account holder's row
        // shows the fixed ic_you drawable instead.
        if (memberId != null) {
            val context = view.context
            photoView.loadImage(state.photoUrl, R.drawable.ic_classes_participant_placeholder, size = context.dpToPx(40))
        } else {
            photoView.loadImage(null, R.drawable.ic_you)
        }

        binding.nameView.text = name
        root.contentDescription = name
    }
}
