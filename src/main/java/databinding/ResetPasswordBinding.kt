package databinding

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import com.google.android.material.textfield.TextInputEditText

/** View binding of layout/reset_password_facebook_screen.xml: the views the reset-password (Facebook) screen keeps. */
class ResetPasswordBinding(
    val loader: LoaderBinding,
    val resendPasswordEmail: TextInputEditText,
    val resendPasswordResendButton: Button,
    val toolbar: Toolbar
)
