package app.prefs

import android.content.SharedPreferences

/**
 * Preferences come from the provider on first access; later reads reuse that instance.
 */
internal class AppPrefsHolder(provider: SwitchingProvider) {
    val sharedPreferences: SharedPreferences by lazy(provider)
}
