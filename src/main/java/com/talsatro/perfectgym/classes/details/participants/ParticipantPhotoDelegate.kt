/*
 * Builds one bindable row for the participants' icons list. Its inflated item view is shared by a
 * photo holder and a leftover-count holder, and bind chooses between the photo view and the count
 * view by the item's type.
 */
package com.talsatro.perfectgym.classes.details.participants

import android.view.LayoutInflater
import android.view.View
import app.support.BindableViewHolder
import classes.participants.ListItem
import classes.participants.OverflowItem
import classes.participants.ParticipantPhotoItem
import classes.participants.ParticipantPhotoViewHolder
import classes.participants.RestOfItemsViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.LoaderBinding
import com.perfectgym.perfectgymgo2.oktopus.databinding.ParticipantPhotoItemBinding

/**
 * The one row kind of the icons' list: a photo slot that shows a participant's photo, the
 * placeholder of an anonymous participant, or the count of those left over.
 */
class ParticipantPhotoDelegate(icons: ParticipantsIcons) {

    /**
     * single is created once per delegate, and inflates participant_photo_item under icons without
     * attaching it.
     */
    val single: BindableViewHolder = object : BindableViewHolder(
            LayoutInflater.from(icons.context).inflate(R.layout.participant_photo_item, icons, false)) {
        private val photo = ParticipantPhotoViewHolder(icons, itemView)
        private val rest = RestOfItemsViewHolder(itemView)

        override fun bind(obj: Any?) {
            val photoView = ParticipantPhotoItemBinding.bind(itemView).itemPhoto
            val countView = LoaderBinding.bind(itemView).restOfItems
            // Both views are looked up again on every bind. An OverflowItem shows only the count,
            // and any other object, null included, shows the photo slot; an object of neither item
            // type gets the placeholder drawable.
            photoView.visibility = if (obj is OverflowItem) View.GONE else View.VISIBLE
            countView.visibility = if (obj is OverflowItem) View.VISIBLE else View.GONE
            when (obj) {
                is ParticipantPhotoItem -> photo.bind(obj)
                is OverflowItem -> rest.bind(obj)
                else -> photoView.setImageResource(R.drawable.ic_classes_participant_placeholder)
            }
        }
    }
}
