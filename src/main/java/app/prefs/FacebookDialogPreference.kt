/*
 * Keeps a ValueSerializer and a public Lazy over the factory; isInitialized on that Lazy tells
 * callers whether the factory has run, without running it.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * The SharedPreferences instance is created on first access by the factory, then reused.
 */
internal class FacebookDialogPreference(@JvmField val serializer: ValueSerializer, provider: SharedPreferencesFactory) {
    @JvmField val preferences: Lazy<SharedPreferences> = lazy(provider)
    val sharedPreferences: SharedPreferences by preferences

    companion object {
        @JvmField val properties: Array<KProperty<*>> = arrayOf(FacebookDialogPreference::sharedPreferences)
    }
}
