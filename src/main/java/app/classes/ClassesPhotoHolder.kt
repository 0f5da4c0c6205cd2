/*
 * Shows a class photo in a list row: construction finds the photo view and wraps it in a binding,
 * then each bind loads the item's tag code into it.
 */
package app.classes

import android.view.View
import android.widget.FrameLayout
import app.binding.ShapeImageBinding
import app.support.BindableViewHolder
import app.trainer3.ViewLookup
import app.trainer3.loadImageWithDefaults
import com.google.android.material.imageview.ShapeableImageView
import com.perfectgym.perfectgymgo2.oktopus.R.id as ViewIds

class ClassesPhotoHolder(itemView: View) : BindableViewHolder<ClassesItem>(itemView) {

    val binding: ShapeImageBinding

    init {
        // Throws with the view's resource name when the row layout has no photo view, so a wrong
        // layout fails at construction.
        val photoView = ViewLookup.findChildViewById(itemView, ViewIds.classPhoto) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(ViewIds.classPhoto))
            )
        // the item layout root has to be a FrameLayout
        itemView as FrameLayout
        binding = ShapeImageBinding(photoView)
    }

    /**
     * Only photo items may reach this holder; any other ClassesItem throws ClassCastException on
     * the cast.
     */
    override fun bind(item: ClassesItem) {
        (item as ClassesPhotoItem).run {
            binding.imageView.loadImageWithDefaults(classesTag.code)
        }
    }
}
