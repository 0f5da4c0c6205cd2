package app.prefs

import android.content.SharedPreferences

/**
 * The SharedPreferences instance is created on first access by the factory, then reused.
 */
internal class FactoryPrefsHolder(provider: SharedPreferencesFactory) {
    val sharedPreferences: SharedPreferences by lazy(provider)
}
