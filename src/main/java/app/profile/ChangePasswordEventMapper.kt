/*
 * Maps a provider value to an event, flag or object, chosen by the id fixed at construction.
 * ChangePasswordView uses id 2 for submit clicks and id 3 for dialog events.
 */
package app.profile

import android.app.Activity
import androidx.lifecycle.Lifecycle
import app.model.AppProviders
import app.support.AnalyticsLogger
import app.support.PermissionChange
import com.talsatro.perfectgym.appmodel.AppEvent.System
import com.talsatro.perfectgym.appmodel.AppEvent.User
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.Location
import functions.Mapper

// Several one-argument mappings, picked by id.
class ChangePasswordEventMapper(private val id: Int) : Mapper {

    /**
     * Many branches ignore the provider. The others cast it, so a provider of the wrong type
     * throws ClassCastException, and an id with no branch throws IllegalArgumentException.
     */
    override operator fun invoke(provider: Any): Any {
        return when (id) {
            0 -> true
            1 -> false
            2 -> ChangePasswordClicked
            3 -> ConfirmationDialogClosed
            5 -> AnalyticsLogger(provider as Activity)
            6 -> (provider as Lifecycle.Event) == Lifecycle.Event.ON_DESTROY
            8 -> Unit
            9 -> System.PermissionUpdate(provider as PermissionChange)
            10 -> System.LocationUpdate(provider as Location)
            11 -> System.NetworkStatusUpdate(provider as Boolean)
            // Ids 12 and 13 work as filters: they are true for any value that is not the named
            // event type.
            12 -> provider !is System.Lifecycle
            13 -> provider !is System.LocationUpdate
            14 -> provider as Int == 0
            15 -> provider as Int != -1
            // Calls AppProviders.onDisabled only when the flag is false, and returns false in both
            // cases.
            18 -> {
                if (!(provider as Boolean)) {
                    AppProviders.onDisabled()
                }
                false
            }
            20 -> User.ChooseScreen(Screen.CLUBS, false, true)
            21 -> User.ChooseScreen(Screen.CLUBS_FILTER, true, false)
            else -> throw IllegalArgumentException("Unknown mapping $id")
        }
    }
}
