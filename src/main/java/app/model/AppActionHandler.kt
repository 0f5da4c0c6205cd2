/*
 * Runs app-level side effects chosen by kind. Kind 0 makes sure an installation identifier is
 * stored in the encrypted database. Kind 1 opens the system share chooser for plain text, and any
 * other kind opens a URL. The value must match the kind: a ValueHolder for 0 and a String
 * otherwise, or the cast throws.
 */
package app.model

import android.content.Intent
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.data.DbAppInstallationIdentifier
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import app.support.ActivityUtils
import app.support.ValueHolder
import java.util.UUID

class AppActionHandler(
    @JvmField val app: PerfectGymApplication,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    // Several handlers share this class; kind selects which one runs.
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val identifier = (value as ValueHolder<*>).value as DbAppInstallationIdentifier?
                if (identifier?.installationId == null) {
                    val disposables = app.disposeOnAppDestroy
                    val save = (AppProviders.providePerfectGymDb().instance as INewPerfectGymDb)
                        .saveDbAppInstallationIdentifier(DbAppInstallationIdentifier(UUID.randomUUID().toString()))
                    val observer = save.subscribe()
                    // The save subscription is kept in disposeOnAppDestroy rather than left
                    // unreferenced.
                    disposables.add(observer)
                }
            }
            1 -> {
                val text = value as String
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityUtils.startActivitySafely(app, intent, "Sharing failed")
            }
            else -> {
                val url = value as String
                ActivityUtils.openUrl(app, url)
            }
        }
    }
}
