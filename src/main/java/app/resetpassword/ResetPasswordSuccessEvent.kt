package app.resetpassword

/** What the reset-password success screen sends to its model. */
sealed class ResetPasswordSuccessEvent {
    /** The user didn't get the e-mail and asks for the link again. */
    data object ResendPasswordEvent : ResetPasswordSuccessEvent()

    /** The user opens the mail app to find the link. */
    data object OpenMailApp : ResetPasswordSuccessEvent()
}

/** The reset-password success screen's state: whether the loader shows. */
data class ListItem(val showLoader: Boolean)
