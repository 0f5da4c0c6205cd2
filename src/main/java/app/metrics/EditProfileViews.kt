/*
 * Holds late-set references to the views of two screens in one object. The edit profile views are
 * typed, and the registration views are plain Any. The holder checks nothing on its own; callers
 * assign the fields before reading them.
 */
package app.metrics

import a2.LoaderBinding
import com.talsatro.perfectgym.profile.edit.ProfileEditTextInput
import com.talsatro.perfectgym.widget.EditProfilePictureWidget

/**
 * The views of edit_profile_screen that EditProfileView reads and fills.
 */
class EditProfileViews {
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var birthDateInput: ProfileEditTextInput
    lateinit var editProfileWidget: EditProfilePictureWidget
    lateinit var emailInput: ProfileEditTextInput
    lateinit var firstNameInput: ProfileEditTextInput
    lateinit var genderInput: ProfileEditTextInput
    lateinit var instagramInput: ProfileEditTextInput
    lateinit var lastNameInput: ProfileEditTextInput
    /**
     * LoaderBinding here comes from the a2 package.
     */
    lateinit var loader: LoaderBinding
    lateinit var nickNameInput: ProfileEditTextInput
    lateinit var phoneInput: ProfileEditTextInput

    // The views of registration_screen that RegistrationView and its FormMapper read.
    lateinit var emailEditText: Any
    /**
     * Typed as Any, so readers must cast to the view type they use.
     */
    lateinit var emailLayout: Any
    lateinit var firstNameEditText: Any
    lateinit var firstNameLayout: Any
    lateinit var lastNameEditText: Any
    lateinit var lastNameLayout: Any
    lateinit var passwordEditText: Any
    lateinit var passwordLayout: Any
    /**
     * The registration toolbar, also typed as Any.
     */
    lateinit var toolbar: Any
}
