/*
 * Looks up the no-password screen's views once, when it is built from an inflated root. The
 * constructor is private, so bind is the only way to make one.
 */
package a0

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import com.google.android.material.textfield.TextInputEditText
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/no_password_screen.xml. */
class NoPasswordScreenBinding private constructor(val root: View) {
    /**
     * requireViewById throws if an id is missing, so binding the wrong layout fails here and not
     * at a later use.
     */
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val subtitle: TextView = root.requireViewById(R.id.subtitle)
    val emailInput: TextInputEditText = root.requireViewById(R.id.emailInput)
    val passwordInput: TextInputEditText = root.requireViewById(R.id.passwordInput)
    val registerButton: Button = root.requireViewById(R.id.registerButton)
    /**
     * The included loader gets its own binding, built from the loader view.
     */
    val loaderBinding = LoaderBinding(root.requireViewById(R.id.loader))

    companion object {
        @JvmStatic
        fun bind(view: View) = NoPasswordScreenBinding(view)
    }
}
