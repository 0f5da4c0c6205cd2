/*
 * Pairs a participant photo row's root with its itemPhoto image, looked up once in bind; a missing
 * id throws NullPointerException.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.ImageView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The photo of participant_photo_item.xml. */
class ParticipantPhotoItemBinding(val root: View, val itemPhoto: ImageView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ParticipantPhotoItemBinding(root, root.findViewById<ImageView>(R.id.itemPhoto)!!)
    }
}
