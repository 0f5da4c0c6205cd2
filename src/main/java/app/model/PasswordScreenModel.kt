/*
 * Supplies the password screen's parts: its LoginState, where a null password becomes an empty
 * string and an empty error becomes null so that no error shows; the Login event that a typed
 * password is sent as; and the two screens it leads to.
 */
package app.model

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import login.LoginState
import login.PasswordModel
import login.PasswordProvided

/** What the screens send to their models. */
typealias AppInput = Any

/** The password screen's state from the typed password, the busy flag and the server's error. */
fun PasswordScreenModel(contact: PasswordModel, progress: Boolean, error: String?) =
    LoginState(progress, contact.email, contact.password.orEmpty(), error?.takeIf { it.isNotEmpty() })

/** A log-in with the typed password goes to the app model as the Login event. */
typealias LoginWithPassword = AppEvent.User.Auth.Login

/** Where the password screen leads. */
object PasswordNavigation {
    val Back = AppEvent.User.ChooseScreen(Screen.LOGIN)
    val ForgotPassword = AppEvent.User.ChooseScreen(Screen.RESET_PASSWORD)
}

/** The typed password, as the model reads it. */
val PasswordProvided.text: String get() = password
