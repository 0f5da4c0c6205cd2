/*
 * Picks one conversion by the id fixed at construction; each branch casts its input to the type it
 * needs, and ids without a branch treat the input as a DynamicFeature list. Several branches
 * ignore the input and return fixed events.
 */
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

// The mappings of ChangePasswordEventMapper that no caller picks, kept out of the build.
class ChangePasswordEventMapperRest(private val id: Int) : Mapper {

    /**
     * The provider is cast to the type its id expects; a mismatched argument throws
     * ClassCastException.
     */
    override operator fun invoke(provider: Any): Any {
        // Any id without its own branch, such as 0, falls to else and returns whether
        // containsFeature finds CLASSES in the list.
        return when (id) {
            4 -> {
                // A corrupt session configs store is logged and replaced by the defaults rather
                // than rethrown.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", provider as Throwable)
                SessionConfigs.DEFAULT
            }
            // Keeps only the details id of the wrapped bookings value; null value or details gives
            // a null id.
            7 -> BookingsState(((provider as BookingsState).value as FullQuanoVioWithBookings?)?.details?.id)
            // Only a boxed Long passes; an Integer input throws ClassCastException rather than
            // widening.
            16 -> ClubId(provider as Long)
            // -1 marks no selected club, matching the filter in 15.
            17 -> (provider as ClubSelected).id != -1L
            19 -> User.Clubs.ChooseClubDetails((provider as ClubSelected).id)
            // Wraps the selection's area, not the event, in the holder; the next branch likewise
            // wraps only the ClubId's id.
            22 -> BookingsState((provider as AreaSelected).area)
            23 -> BookingsState((provider as ClubId).id)
            24 -> AreaSelected(provider as LocationArea)
            // This and the next three branches ignore their input; 27 reads
            // ScreenActivityMap.defaultScreen anew on each call.
            25 -> ShowClubs
            26 -> ShowNorsaLia
            27 -> User.ChooseScreen(ScreenActivityMap.defaultScreen)
            28 -> DefaultScreenRequested
            else -> containsFeature(provider as List<DynamicFeature>, DynamicFeature.CLASSES)
        }
    }
}
