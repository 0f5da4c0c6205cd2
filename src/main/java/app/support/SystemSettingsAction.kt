/*
 * Three ready-made actions, chosen by kind, that open a system screen from whichever activity
 * ActivityHolder currently reports. Kind 0 opens the exact-alarm permission settings. Kind 1 opens
 * this app's details page in system settings. Any other kind opens an email app and shows an error
 * message if none resolves. Each does nothing when no activity is current.
 */
package app.support

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.model.AppProviders.ensureInitialized as ensureDependencies
import app.support.ActivityHolder as ActivityTracker
import app.model.AppProviders.provideApplication
import app.text.StringResources.getString as formatString
import com.perfectgym.perfectgymgo2.oktopus.R

class SystemSettingsAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every branch ends with this Unit, so the when expression matches the invoke return type.
        val a = Unit
        return when (kind) {
            0 -> {
                // The exact-alarm settings action exists only from API 31, so older devices do
                // nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val activity: Activity? = ActivityTracker.currentActivity
                    if (activity != null) {
                        val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        activity.startActivity(intent)
                    }
                }
                a
            }

            1 -> {
                val activity: Activity? = ActivityTracker.currentActivity
                if (activity != null) {
                    val packageName = activity.packageName
                    // Builds a package URI such as package:<this app's package name>, which the
                    // details settings screen uses to pick the app.
                    val uri = Uri.fromParts("package", packageName, null)
                    val intent = Intent()
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = uri
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // NEW_TASK with CLEAR_TASK starts settings in a fresh task, and NO_HISTORY
                    // with EXCLUDE_FROM_RECENTS keep it out of the back stack and recent apps
                    // after the user leaves.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    activity.startActivityForResult(intent, 0)
                }
                a
            }

            else -> {
                val activity: Activity? = ActivityTracker.currentActivity
                if (activity != null) {
                    val intent =
                        Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_APP_EMAIL)
                            .also { intent ->
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                            }
                    // Providers are initialized here, before provideApplication is used as the
                    // fallback context for resources.
                    ensureDependencies()
                    val args = arrayOf<Any>()
                    // Prefer the current activity for resources, fall back to the application
                    val context: ContextWrapper = ActivityTracker.currentActivity ?: provideApplication()
                    with(activity) {
                        // The error text is formatted with an empty argument array and is shown
                        // only if no email app resolves the intent.
                        startActivityOrShowError(
                            intent,
                            formatString(args, args.size, context, R.string.android_open_email_app_error),
                        )
                    }
                }
                a
            }
        }
    }

    companion object {
        @JvmField
        val REQUEST_EXACT_ALARM = SystemSettingsAction(0)

        @JvmField
        val OPEN_APP_DETAILS = SystemSettingsAction(1)

        @JvmField
        val OPEN_EMAIL_APP = SystemSettingsAction(2)
    }
}
