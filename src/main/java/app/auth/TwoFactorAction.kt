/*
 * Declares the actions the two-factor screens send, with skipping setup as a single shared object,
 * and a plain holder for the setup screen's views, which the caller passes in already looked up.
 */
package app.auth

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** What the two-factor screens send to their models. */
sealed class TwoFactorAction

/** The user skipped setting up two-factor authentication. */
data object SkipVerification : TwoFactorAction()

/**
 * SkipClicked is only a second name, so it and SkipVerification are the same object and compare
 * equal.
 */
typealias SkipClicked = SkipVerification

/** The looked-up views of the two-factor setup screen. */
class TwoFactorSetupBinding(
    val loader: LoaderBinding,
    val toolbar: Toolbar,
    val codeInput: TextInputEditText,
    val codeLayout: TextInputLayout,
    val confirmButton: Button,
    val manualKey: TextView,
    val qrCode: ImageView,
    val skipButton: Button,
)
