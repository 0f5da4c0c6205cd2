package app.prefs

import android.content.SharedPreferences

/**
 * Preferences come from the provider on first access; later reads reuse that instance.
 */
internal class ValuePrefsHolderB(val serializer: ValueSerializer, provider: SwitchingProvider) {
    val sharedPreferences: SharedPreferences by lazy(provider)
}
