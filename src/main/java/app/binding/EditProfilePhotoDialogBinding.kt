/*
 * Inflates the edit-photo dialog and wraps the result with its two option buttons, found by id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of edit_profile_photo_dialog: take a photo, or use an existing one.
 */
class EditProfilePhotoDialogBinding(val root: View, val takePhotoButton: TextView, val useExistingPhotoButton: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditProfilePhotoDialogBinding {
            // With a parent and attachToParent true, inflate returns the parent, so root and both
            // lookups then start from the parent; a missing id makes requireViewById throw
            // IllegalArgumentException.
            val root = inflater.inflate(R.layout.edit_profile_photo_dialog, parent, attachToParent)
            return EditProfilePhotoDialogBinding(root, root.requireViewById<TextView>(R.id.takePhotoButton), root.requireViewById<TextView>(R.id.useExistingPhotoButton))
        }
    }
}
