/*
 * Binds a ParticipantPhotoItem row by loading the participant's photo, with the participant
 * placeholder drawable as fallback.
 */
package classes.participants

import android.view.View
import app.support.ItemViewHolder as BindableViewHolder
import app.trainer3.dpToPx
import app.trainer3.loadImage
import com.talsatro.perfectgym.classes.details.participants.ParticipantsIcons
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ParticipantPhotoItemBinding

class ParticipantPhotoViewHolder(
        val icons: ParticipantsIcons,
        itemView: View
) : BindableViewHolder<ListItem>(itemView) {

    private val binding = ParticipantPhotoItemBinding.bind(itemView)

    override fun bind(item: ListItem) {
        // Any other ListItem type throws here.
        val photoItem = item as ParticipantPhotoItem
        // icons is used only for its context, which converts 34 dp into the pixel size of the
        // requested image.
        binding.itemPhoto.loadImage(
                photoItem.participant.photoUrl,
                R.drawable.ic_classes_participant_placeholder,
                imageSize = icons.context.dpToPx(34)
        )
    }
}
