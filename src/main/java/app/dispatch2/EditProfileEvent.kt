/*
 * Defines the edit-profile screen's events as types. The object events carry nothing, and only the
 * save event carries data, the form's values as UserAccountData. BookingRequest stands outside the
 * sealed class.
 */
package app.dispatch2

/**
 * What the edit-profile screen sends: back, save with the form's values, open the photo sources,
 * or the photo sources closed without a choice.
 */
sealed class EditProfileEvent {
    object OnBackButtonEvent : EditProfileEvent()
    data class OnSaveButtonEvent(val userAccountData: UserAccountData) : EditProfileEvent()
    object OnPhotoButtonClickEvent : EditProfileEvent()
    object OnPhotoDialogCancelClickedEvent : EditProfileEvent()
}

/** A photo source of the dialog was chosen: the dialog closes while that source runs. */
object BookingRequest
