/*
 * Binds the views of a section layout by id, building the binding from an inflated root.
 */
package forms

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.trainer3.ViewFinder
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of the section layout: a name, a description with its separator and a content frame.
 */
class ChangePasswordBinding(
    val root: View,
    val descriptionSeparatorView: View,
    val descriptionView: TextView,
    val nameView: TextView,
    val sectionContent: FrameLayout
) {
    companion object {
        /**
         * Unlike requireViewById, this failure puts the missing id's full resource name into the
         * NullPointerException message.
         */
        private fun <T : View> View.require(id: Int): T = ViewFinder.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        /**
         * The root is kept as given. The views are looked up in constructor order, and the first
         * missing one stops bind with NullPointerException.
         */
        fun bind(root: View) = ChangePasswordBinding(
            root,
            root.require(R.id.descriptionSeparatorView),
            root.require(R.id.descriptionView),
            root.require(R.id.nameView),
            root.require(R.id.sectionContent)
        )
    }
}
