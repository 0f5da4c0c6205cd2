package app.prefs

import android.content.SharedPreferences

/**
 * Preferences come from the provider on first access; later reads reuse that instance.
 */
internal class FilterPrefsHolderK(val serializer: FilterSerializer, provider: SwitchingProvider) {
    val sharedPreferences: SharedPreferences by lazy(provider)
}
