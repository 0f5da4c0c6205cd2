/*
 * Holds the two-factor code screen's toolbar, the code input with its TextInputLayout wrapper, the
 * confirm button and the loader, found in declaration order when bind runs.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/two_factor_code_screen.xml. */
class TwoFactorCodeScreenBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val twoFactorCodeLayout: TextInputLayout = root.requireViewById(R.id.twoFactorCodeLayout)
    val twoFactorCodeInput: TextInputEditText = root.requireViewById(R.id.twoFactorCodeInput)
    val twoFactorCodeConfirmButton: Button = root.requireViewById(R.id.twoFactorCodeConfirmButton)
    /**
     * The included loader view is found here and wrapped in app.loader.LoaderBinding, not the
     * LoaderBinding of this package.
     */
    val loader = LoaderBinding(root.requireViewById(R.id.loader))

    companion object {
        @JvmStatic
        fun bind(view: View) = TwoFactorCodeScreenBinding(view)
    }
}
