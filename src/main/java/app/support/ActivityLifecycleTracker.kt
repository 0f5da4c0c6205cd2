/*
 * Turns every activity lifecycle callback except save-instance-state into an
 * AppEvent.System.Lifecycle on the given emitter, tagged with the screen ScreenActivityMap finds
 * for the activity. Create, start and resume also store the activity in
 * ActivityHolder.currentActivity, which PermissionRequester and ValueConverter read, and destroy
 * may clear it. Two callbacks also check permissions. Creating HomeActivity on Android 13 and up
 * asks for notification permission. Resuming a club or map screen reports the fine-location grant
 * to the app model.
 */
package app.support

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.model.AppProviders
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.util.LifecycleCallbackType
import com.talsatro.perfectgym.util.Permission
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.ObservableEmitter

class ActivityLifecycleTracker(val eventSink: ObservableEmitter<AppEvent>) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Set on create, start and resume. Pause and stop leave it alone, so a paused activity
        // stays current until another one takes its place or it is destroyed.
        ActivityHolder.currentActivity = activity
        eventSink.onNext(
                AppEvent.System.Lifecycle(
                        ScreenActivityMap.findScreen(activity),
                        LifecycleCallbackType.CREATE
                )
        )
        // The launcher is registered here, while the activity is still being created, because
        // androidx only allows registration before the activity is started. Its result callback is
        // empty.
        if (activity is HomeActivity && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val requestPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { }
            when (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                PackageManager.PERMISSION_GRANTED -> { }
                // When the system says a rationale should be shown, the request waits behind a
                // dialog. Otherwise it is launched at once.
                PackageManager.PERMISSION_DENIED -> when (
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    // The dialog cannot be cancelled, so closing it always goes through OK, and OK
                    // launches the request.
                    true -> AlertDialog.Builder(activity)
                        .setTitle(R.string.android_push_notifications_permission_rationale_title)
                        .setMessage(R.string.android_push_notifications_permission_rationale_message)
                        .setPositiveButton(R.string.android_common_dialog_button_ok) { _, _ ->
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        .setCancelable(false)
                        .show()
                    false -> requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.currentActivity = activity
        eventSink.onNext(
                AppEvent.System.Lifecycle(
                        ScreenActivityMap.findScreen(activity),
                        LifecycleCallbackType.RESUME
                )
        )
        val screen = ScreenActivityMap.findScreen(activity)
        // Only these four screens report the grant. It is checked on each resume, so a change made
        // while the screen was away is sent when it returns.
        if (screen in setOf(Screen.CHECK_IN_CLUB_SELECTION, Screen.CLUB_DETAILS, Screen.CLUBS, Screen.MAP)) {
            val granted = PackageManager.PERMISSION_GRANTED == activity
                    .checkSelfPermission(Permission.LOCATION_FINE.key)
            // This goes to the app model's relay, not to the emitter that gets the lifecycle
            // events.
            AppProviders.provideAppModel().eventS.accept(AppEvent.System.FineLocationPermissionGranted(granted))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ActivityHolder.currentActivity = activity
        eventSink.onNext(
                AppEvent.System.Lifecycle(
                        ScreenActivityMap.findScreen(activity),
                        LifecycleCallbackType.START
                )
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        eventSink.onNext(
                AppEvent.System.Lifecycle(
                        ScreenActivityMap.findScreen(activity),
                        LifecycleCallbackType.DESTROY
                )
        )
        // Classes are compared, not instances. Destroying Home while Clubs is current leaves Clubs
        // in place. Any instance of the same class as the current activity clears it.
        if (ActivityHolder.currentActivity?.javaClass == activity.javaClass) {
            ActivityHolder.currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        eventSink.onNext(
                AppEvent.System.Lifecycle(
                        ScreenActivityMap.findScreen(activity),
                        LifecycleCallbackType.PAUSE
                )
        )
    }

    /**
     * No event is emitted for this callback.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        eventSink.onNext(
                AppEvent.System.Lifecycle(
                        ScreenActivityMap.findScreen(activity),
                        LifecycleCallbackType.STOP
                )
        )
    }
}
