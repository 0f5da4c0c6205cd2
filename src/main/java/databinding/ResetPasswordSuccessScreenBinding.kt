package databinding

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding

/** The views of reset_password_success_screen.xml that the reset-password success screen uses. */
class ResetPasswordSuccessScreenBinding(val loaderBinding: LoaderBinding, val openMail: Button, val resendLink: TextView, val toolbar: Toolbar)
