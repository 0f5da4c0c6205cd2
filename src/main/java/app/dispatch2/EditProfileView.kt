/*
 * Builds the profile editing screen, turns user clicks into EditProfileEvent values on eventS, and
 * redraws itself from a State passed to accept. The init block inflates the layout, looks up each
 * required child, stores them in views and wires the click streams, and every later call relies on
 * views being filled. accept copies account fields into the inputs, picks the avatar source, and
 * shows or hides the loader and the photo dialog from flags on the state. On save,
 * getUserAccountData reads the inputs back, converting gender labels and Instagram handles the
 * reverse way from accept.
 */
package app.dispatch2

import a2.LoaderBinding
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EditProfilePhotoDialogBinding
import app.metrics.EditProfileViews
import app.model.AppProviders
import app.model.StateEventHub
import app.support.TextFormatter
import app.support.subscribeWith
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.profile.edit.EditProfileActivity
import com.talsatro.perfectgym.profile.edit.ProfileEditTextInput
import com.talsatro.perfectgym.widget.EditProfilePictureWidget
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import fb.PhotoDialog
import java.net.URI
import sections.Gender

class EditProfileView(activity: EditProfileActivity) : ConstraintLayout(activity, null, 0), StateEventHub {

    override val eventS: EventSource<Any> = EventSubject()

    /**
     * The dialog content is inflated once with no parent and kept, so the buttons exposed below
     * are the same views shown inside photoDialog.
     */
    private val photoDialogBinding =
        EditProfilePhotoDialogBinding.inflate(LayoutInflater.from(activity), null, false)
    private val photoDialog = PhotoDialog(activity).apply {
        setContentView(photoDialogBinding.root)
    }

    private val views: EditProfileViews

    init {
        inflate2(R.layout.edit_profile_screen, true)
        val birthDateInput = requireChild<ProfileEditTextInput>(R.id.birthDateInput)
        val backButton = requireChild<ImageButton>(R.id.editProfileBackButton)
        // The header and the info icon are only required to be present in the layout.
        requireChild<View>(R.id.editProfileHeader)
        val saveButton = requireChild<Button>(R.id.editProfileSaveButton)
        val editProfileWidget = requireChild<EditProfilePictureWidget>(R.id.editProfileWidget)
        val emailInput = requireChild<ProfileEditTextInput>(R.id.emailInput)
        val firstNameInput = requireChild<ProfileEditTextInput>(R.id.firstNameInput)
        val genderInput = requireChild<ProfileEditTextInput>(R.id.genderInput)
        requireChild<ImageView>(R.id.info)
        val instagramInput = requireChild<ProfileEditTextInput>(R.id.instagramInput)
        val lastNameInput = requireChild<ProfileEditTextInput>(R.id.lastNameInput)
        val loader = LoaderBinding(requireChild<FrameLayout>(R.id.loader))
        val nickNameInput = requireChild<ProfileEditTextInput>(R.id.nickNameInput)
        val phoneInput = requireChild<ProfileEditTextInput>(R.id.phoneInput)
        views = EditProfileViews().apply {
            this.birthDateInput = birthDateInput
            this.editProfileWidget = editProfileWidget
            this.emailInput = emailInput
            this.firstNameInput = firstNameInput
            this.genderInput = genderInput
            this.instagramInput = instagramInput
            this.lastNameInput = lastNameInput
            this.loader = loader
            this.nickNameInput = nickNameInput
            this.phoneInput = phoneInput
        }
        // Each click stream is throttled and mapped to an event before being pushed into eventS;
        // the save event reads the inputs at click time, so it carries whatever was typed last.
        backButton.throttledClicks()
            .map { EditProfileEvent.OnBackButtonEvent }
            .subscribeWith(eventS)
        saveButton.throttledClicks()
            .map { EditProfileEvent.OnSaveButtonEvent(getUserAccountData()) }
            .subscribeWith(eventS)
        views.editProfileWidget.throttledClicks()
            .map { EditProfileEvent.OnPhotoButtonClickEvent }
            .subscribeWith(eventS)
        // Cancelling the photo dialog is reported as its own event, separate from the photo button
        // click.
        photoDialog.canceledS
            .map { EditProfileEvent.OnPhotoDialogCancelClickedEvent }
            .subscribeWith(eventS)
    }

    /**
     * Throws with the resource name when the id is absent, so a layout missing any required view
     * fails during construction rather than on first use.
     */
    private fun <T : View> requireChild(id: Int): T =
        findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Gender is stored by name after mapping through GenderNames, matching how accept
     * reads it back.
     */
    private fun getUserAccountData() =
        UserAccountData(
            firstName = views.firstNameInput.value,
            lastName = views.lastNameInput.value,
            birthdate = views.birthDateInput.value,
            phoneNumber = views.phoneInput.value,
            gender = (Gender.entries.firstOrNull {
                // The gender input is first matched against each Gender's formatted label; if no
                // label matches, the raw text goes to GenderNames.fromName instead.
                TextFormatter.format(AppProviders.getString(it.labelRes)) == views.genderInput.value
            } ?: GenderNames.fromName(views.genderInput.value)).name,
            instagramUrl = views.instagramInput.value
                ?.trim()
                ?.let {
                    var handle = it
                    while (handle.startsWith("/")) {
                        handle = handle.removePrefix("/")
                    }
                    handle
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let { "https://instagram.com/$it" },
            nickName = views.nickNameInput.value
        )


    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun accept(state: Any?) {
        // A non-null state of another type makes this cast throw; a null state skips the field
        // updates, hides the loader and dismisses the dialog.
        val viewState = state as State?

        val userAccount = viewState?.userAccount
        val localUserAvatar = viewState?.pickedPhoto

        if (userAccount != null) {
            views.firstNameInput.value = userAccount.firstName
            views.lastNameInput.value = userAccount.lastName
            views.emailInput.value = userAccount.email
            views.phoneInput.value = userAccount.phoneNumber

            views.instagramInput.value = userAccount.instagramUrl
                ?.takeIf { it.startsWith("https://instagram.com/") }
                ?.let {
                    try {
                        URI.create(it)
                            .path
                            .replace("/", "")
                            .takeIf { handle -> handle.isNotBlank() }
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }

            views.nickNameInput.value = userAccount.nickName
            views.genderInput.value = TextFormatter.format(
                AppProviders.getString(GenderNames.fromName(userAccount.gender).labelRes)
            )
            views.birthDateInput.value = userAccount.birthDate

            // A picked local photo takes priority over the account photo URL, and the 60 dp resize
            // width is applied only when loading the remote URL.
            val localImageUri = localUserAvatar?.file?.let { Uri.fromFile(it) }
            val hasLocalImage = localImageUri != null
            views.editProfileWidget.binding.imageView.loadImage(
                imageUrl = if (hasLocalImage) localImageUri.toString() else userAccount.photoUrl,
                defaultImageResource = R.drawable.ic_classes_participant_placeholder,
                resizeOnWidth = if (!hasLocalImage) views.editProfileWidget.context.dpToPx(60) else null
            )
        }

        views.loader.root.visibility =
            if (viewState?.isInProgress == true) VISIBLE
            else GONE

        // Showing or dismissing on every render keeps the dialog in step with
        // isProfilePhotoChooserVisible whichever way the flag changes.
        if (viewState?.isProfilePhotoChooserVisible == true)
            photoDialog.show()
        else photoDialog.dismiss()

    }

    /**
     * These dialog buttons get no event mapping here, so their clicks are not routed through
     * eventS by this class.
     */
    val photoPickerButton: TextView get() = photoDialogBinding.useExistingPhotoButton

    val photoTakerButton: TextView get() = photoDialogBinding.takePhotoButton

    /**
     * Dismissing here keeps the dialog from staying on screen after the view has left its window.
     */
    override fun onDetachedFromWindow() {
        photoDialog.dismiss()
        super.onDetachedFromWindow()
    }

}
