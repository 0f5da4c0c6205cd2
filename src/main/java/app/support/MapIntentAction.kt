/*
 * Two shared two-argument callbacks, chosen by kind. One takes a message and a LogLevel and
 * returns without acting. The other turns a Location into a view intent for the Maps app and
 * starts it from the current activity.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.util.LogLevel

/**
 * Two-argument callbacks shared as singletons
 * mode 0: [logger] — accepts a message with a [LogLevel] and does nothing with it
 * mode 1: [mapOpener] — opens a Google Maps intent for the given Location
 */
class MapIntentAction(@JvmField val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val message = p1 as String
                val level = p2 as LogLevel
            }

            else -> {
                val loc = p1 as Location
                val navigate = p2 as Boolean
                // With no current activity, no intent is built or started.
                ActivityHolder.currentActivity?.let {
                    val intent = run {
                        // When navigate is true this gives a navigation URI, otherwise a geo URI.
                        // For example, latitude 52.2 and longitude 21.0 with navigate false give
                        // geo:52.2,21.0.
                        val data = Uri.parse(
                            "${if (navigate) "google.navigation:q=" else "geo:"}${loc.latitude},${loc.longitude}"
                        )
                        Intent(Intent.ACTION_VIEW, data).apply {
                            // setPackage limits the intent to the Maps app rather than any
                            // activity that handles the URI.
                            setPackage("com.google.android.apps.maps")
                            addFlags(1350598656)
                        }
                    }
                    // The error text includes the location's string form.
                    ActivityUtils.startActivityOrShowError(it, intent, "Can not open map for location: $loc")
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val logger = MapIntentAction(0)

        @JvmField
        val mapOpener = MapIntentAction(1)
    }
}
