/*
 * Pairs a ValueSerializer with a Lazy from the provider; properties holds the KProperty of
 * sharedPreferences, and every read of that property goes straight to the Lazy's value.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Preferences come from the provider on first access; later reads reuse that instance.
 */
internal class FirebaseTokenHolder(@JvmField val serializer: ValueSerializer, provider: SwitchingProvider) {
    @JvmField val preferences: Lazy<SharedPreferences> = lazy(provider)
    val sharedPreferences: SharedPreferences by preferences

    companion object {
        @JvmField val properties: Array<KProperty<*>> = arrayOf(FirebaseTokenHolder::sharedPreferences)
    }
}
