package app.model

import app.prefs.AppPreferences
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.Units

/** Forwards a value to the [AppPreferences] setter chosen by [action]. */
class ModelOutputDispatcher(
    val preferences: AppPreferences,
    val action: Int
) : (Any?) -> Unit {

    /**
     * The action code picks the preference setter. Any code outside 0 to 8 writes the device token
     * registration id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (action) {
            0 -> preferences.setClubsIds(value as List<Long>?)
            1 -> preferences.setNorsaLia(value as NorsaLiaType?)
            2 -> preferences.setActivityTypes(value as List<Long>?)
            3 -> preferences.setClubIdForPersonalTrainings(value as Long?)
            4 -> preferences.setClubIdForShopping(value as Long?)
            5 -> preferences.setFirebaseToken(value as String?)
            6 -> preferences.setUnits(value as Units?)
            7 -> preferences.setFacebookLoginDisabledDialogShown(value as Boolean?)
            8 -> {
                // The token is null after a log-out (SwitchPtAction holds a String?), which clears it.
                val token = value as String?
                preferences.setToken(token)
            }
            else -> preferences.setDeviceTokenRegistrationId(value as String?)
        }
    }
}
