/*
 * Keeps the trainer details view's scroll container, name, position and description texts and
 * photo, all found with requireViewById when bind runs; any missing id throws there, before the
 * binding exists. The private constructor makes bind the only way in.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/trainer_details_view.xml. */
class TrainerDetailsViewBinding private constructor(val root: View) {
    val trainerScroll: ScrollView = root.requireViewById(R.id.trainerScroll)
    val trainerNameView: TextView = root.requireViewById(R.id.trainerNameView)
    val trainerPositionView: TextView = root.requireViewById(R.id.trainerPositionView)
    val trainerDescriptionView: TextView = root.requireViewById(R.id.trainerDescriptionView)
    val trainerPhotoView: ImageView = root.requireViewById(R.id.trainerPhotoView)

    companion object {
        @JvmStatic
        fun bind(view: View) = TrainerDetailsViewBinding(view)
    }
}
