package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import app.trainer3.ViewFinder
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of reset_password_screen (an e-mail field, a submit button and a loader), shared by
 * the reset-password and change-password screens.
 */
class ChangePasswordBinding(
    val root: View,
    val emailInput: EditText,
    val loader: LoaderBinding,
    val submitButton: Button,
    val toolbar: Toolbar
) {
    val roundLoader: LoaderBinding get() = loader

    companion object {
        private fun <T : View> View.require(id: Int): T = ViewFinder.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        fun bind(root: View) = ChangePasswordBinding(
            root,
            root.require(R.id.emailInput),
            LoaderBinding(root.require(R.id.loader)),
            root.require(R.id.submitButton),
            root.require(R.id.toolbar)
        )
    }
}
