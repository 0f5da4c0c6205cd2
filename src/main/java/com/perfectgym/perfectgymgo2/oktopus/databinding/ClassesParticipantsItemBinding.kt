/*
 * Holds one participant row's photo, name and Instagram button, found once so a reused row needs
 * no new lookups. bind takes a row that is already inflated; inflate inflates
 * classes_participants_item and binds it in one step.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of classes_participants_item.xml. */
class ClassesParticipantsItemBinding(
    val root: View,
    val classesParticipantPhoto: ImageView,
    val classesParticipantName: TextView,
    val instagramButton: View
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ClassesParticipantsItemBinding(
            root,
            root.findViewById<ImageView>(R.id.classesParticipantPhoto)!!,
            root.findViewById<TextView>(R.id.classesParticipantName)!!,
            root.findViewById<View>(R.id.instagramButton)!!
        )

        /**
         * When attach is true, Android's inflate returns the parent instead of the new row, so
         * bind then searches and keeps the parent as root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.classes_participants_item, parent, attach))
    }
}
