package app.profile

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.clubs.map.AreaSelected
import app.clubs.map.ClubId
import app.clubs.map.ClubSelected
import app.clubs.map.ShowClubs
import app.clubs.map.ShowNorsaLia
import app.model.AppProviders
import app.support.AnalyticsLogger
import app.support.ValueHolder as BookingsState
import app.support.PermissionChange
import app.support.ScreenActivityMap
import app.support.containsFeature
import com.talsatro.perfectgym.appmodel.AppEvent.System
import com.talsatro.perfectgym.appmodel.AppEvent.User
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.LocationArea
import functions.Mapper
import photo.DefaultScreenRequested
import sessions.SessionConfigs

// Several one-argument mappings, picked by id.
class ChangePasswordEventMapper(private val id: Int) : Mapper {

    /**
     * The provider is cast to the type its id expects; a mismatched argument throws
     * ClassCastException.
     */
    override operator fun invoke(provider: Any): Any {
        return when (id) {
            0 -> true
            1 -> false
            2 -> ChangePasswordClicked
            3 -> ConfirmationDialogClosed
            4 -> {
                // A corrupt session configs store is logged and replaced by the defaults rather
                // than rethrown.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", provider as Throwable)
                SessionConfigs.DEFAULT
            }
            5 -> AnalyticsLogger(provider as Activity)
            6 -> (provider as Lifecycle.Event) == Lifecycle.Event.ON_DESTROY
            // Keeps only the details id of the wrapped bookings value; null value or details gives
            // a null id.
            7 -> BookingsState(((provider as BookingsState).value as FullQuanoVioWithBookings?)?.details?.id)
            8 -> Unit
            9 -> System.PermissionUpdate(provider as PermissionChange)
            10 -> System.LocationUpdate(provider as Location)
            11 -> System.NetworkStatusUpdate(provider as Boolean)
            12 -> provider !is System.Lifecycle
            13 -> provider !is System.LocationUpdate
            // True only for zero.
            14 -> provider as Int == 0
            // Treats -1 as the "none" marker; every other value passes.
            15 -> provider as Int != -1
            16 -> ClubId(provider as Long)
            // -1 marks no selected club, matching the filter in 15.
            17 -> (provider as ClubSelected).id != -1L
            18 -> {
                // Disabling triggers AppProviders.onDisabled; the result is always false either
                // way.
                if (!(provider as Boolean)) {
                    AppProviders.onDisabled()
                }
                false
            }
            19 -> User.Clubs.ChooseClubDetails((provider as ClubSelected).id)
            20 -> User.ChooseScreen(Screen.CLUBS, false, true)
            21 -> User.ChooseScreen(Screen.CLUBS_FILTER, true, false)
            22 -> BookingsState((provider as AreaSelected).area)
            23 -> BookingsState((provider as ClubId).id)
            24 -> AreaSelected(provider as LocationArea)
            25 -> ShowClubs
            26 -> ShowNorsaLia
            27 -> User.ChooseScreen(ScreenActivityMap.defaultScreen)
            28 -> DefaultScreenRequested
            else -> containsFeature(provider as List<DynamicFeature>, DynamicFeature.CLASSES)
        }
    }
}
