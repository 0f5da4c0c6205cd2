package app.prefs

import android.content.SharedPreferences

/**
 * The SharedPreferences instance is created on first access by the factory, then reused.
 */
internal class FilterPrefsFactoryU(val serializer: FilterSerializer, provider: SharedPreferencesFactory) {
    val sharedPreferences: SharedPreferences by lazy(provider)
}
