/*
 * Holds the e-mail screen's views as late-initialized fields, assigned once the layout is bound
 * and read afterwards; reading any field before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.ui.mapping

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.loader.LoaderBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of find_membership_email_screen that FindMembershipEmailView reads and fills.
 */
class ComponentContainer {
    lateinit var email: TextInputEditText
    lateinit var emailLayout: TextInputLayout
    lateinit var description: TextView
    lateinit var loader: LoaderBinding
    lateinit var companyName: TextView
    lateinit var toolbar: Toolbar
}
