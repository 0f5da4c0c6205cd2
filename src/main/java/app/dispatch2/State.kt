/*
 * Profile-editing screen state; every field has a default, so State() is the empty idle starting
 * state.
 */
package app.dispatch2

import app.support.Photo
import com.talsatro.perfectgym.data.Account

data class State(
        val userAccount: Account? = null,
        val pickedPhoto: Photo? = null,
        val isInProgress: Boolean = false,
        val isProfilePhotoChooserVisible: Boolean = false
)
