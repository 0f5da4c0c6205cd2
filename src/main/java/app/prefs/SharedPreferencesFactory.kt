/*
 * Supplies the app's default SharedPreferences as a no-argument function, usable as a lazy
 * initializer.
 */
package app.prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager

internal class SharedPreferencesFactory(
    private val provider: PreferencesStore,
    private val type: Int
) : Function0<SharedPreferences> {
    /**
     * The instance is looked up from the application on each call.
     */
    override fun invoke(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(provider.application)
}
