/*
 * Opens an auth URL in whichever app handles ACTION_VIEW, using the current activity; with no
 * current activity the call does nothing.
 */
package app.integrations

import android.content.Intent
import android.net.Uri
import app.support.ActivityHolder

object OpenAuthUrlAction : (String) -> Unit {

    override fun invoke(authUrl: String) {
        ActivityHolder.currentActivity?.let { activity ->
            val urlIntent = Intent(Intent.ACTION_VIEW)
                .apply { data = Uri.parse(authUrl) }
            activity.startActivity(urlIntent)
        }
    }
}
