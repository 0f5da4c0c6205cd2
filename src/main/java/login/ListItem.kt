/*
 * The password screen's events and model, with type aliases that give some of them a second name.
 */
package login

/** What the password screen's view sends to its model. */
sealed class ListItem

/** The user asked to reset the password. */
data object ForgotPasswordClicked : ListItem()

/** The user left the password screen. */
data object BackClicked : ListItem()

/**
 * An alias, so both names refer to the one object and compare equal.
 */
typealias PasswordBackClicked = BackClicked

/** The reset-password choice under the name the view's lambda group gives it. */
typealias ContactModel = ForgotPasswordClicked

/** The typed password and the e-mail it goes with; the password is null until typed. */
data class PasswordModel(val password: String?, val email: String)

/** The password screen's state is a LoginState. */
typealias LoginState = State
