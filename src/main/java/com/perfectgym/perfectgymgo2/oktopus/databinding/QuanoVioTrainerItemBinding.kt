/*
 * Holds one trainer row's photo, name, position and favourite mark, found once by bind from the
 * row's root so a reused row needs no new lookups. Every lookup ends in !!, so a row missing an id
 * throws NullPointerException.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of classes_details_trainer_item.xml. */
class QuanoVioTrainerItemBinding(
    val root: View,
    val trainerPhotoView: ImageView,
    val trainerNameView: TextView,
    val trainerPositionView: TextView,
    val trainerFavouriteView: View
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = QuanoVioTrainerItemBinding(
            root,
            root.findViewById<ImageView>(R.id.trainerPhotoView)!!,
            root.findViewById<TextView>(R.id.trainerNameView)!!,
            root.findViewById<TextView>(R.id.trainerPositionView)!!,
            root.findViewById<View>(R.id.trainerFavouriteView)!!
        )
    }
}
