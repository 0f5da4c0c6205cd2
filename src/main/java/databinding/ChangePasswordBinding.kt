/*
 * Looks up the reset-password layout's views once, at construction. requireViewById throws if any
 * id is missing.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import com.google.android.material.textfield.TextInputEditText
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of reset_password_screen.xml that the reset-password screen uses. */
class ChangePasswordBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val emailInput: TextInputEditText = root.requireViewById(R.id.emailInput)
    val submitButton: Button = root.requireViewById(R.id.submitButton)
    val roundLoader = LoaderBinding(root.requireViewById(R.id.loader))
    /**
     * Another name for roundLoader, which returns the same LoaderBinding.
     */
    val loader: LoaderBinding get() = roundLoader

    companion object {
        @JvmStatic
        fun bind(view: View) = ChangePasswordBinding(view)
    }
}
