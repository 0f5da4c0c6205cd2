/*
 * Models the first-password screen's events; NoPasswordInput names the same class as
 * NoPasswordClicked.
 */
package ui.nopassword

/** What the first-password screen sends to its model. */
sealed class NoPasswordEvent

/** The user gave the first password of the account. */
class NoPasswordClicked(text: CharSequence?) : NoPasswordEvent() {
    /**
     * A null text gives an empty password, so password is never null.
     */
    val password: String = text?.toString().orEmpty()
}

typealias NoPasswordInput = NoPasswordClicked

/** The user went back to the e-mail step. */
data object NoPasswordSource : NoPasswordEvent()
