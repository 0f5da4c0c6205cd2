package app.viewstate

import app.model.AppProviders
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.functions.Function4
import ui.nopassword.NoPasswordState

/** Builds a screen's state from its streams; [kind] selects the screen. */
class ViewStateCombiner(val kind: Int) : Function4<Any, Boolean, Any, Any, Any> {
    // The first-password screen: an account made through Facebook is told so in the subtitle.
    override fun apply(email: Any, busy: Boolean, error: Any, facebook: Any): Any =
        NoPasswordState(
            email as String,
            (error as ValueHolder<*>).value as String?,
            AppProviders.getString(if (facebook == true) R.string.android_no_password_facebook_subtitle else R.string.android_no_password_subtitle),
            busy
        )
}
