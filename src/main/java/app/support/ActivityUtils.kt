/*
 * Extension helpers that an activity or context calls directly, plus an object that forwards to
 * them. openUrl first tries to hand the URL to one fixed app package through
 * startActivityOrShowError. When no activity in that package matches, it falls back to the
 * provided browser. Intents that nothing can handle are reported through errorHandler, which is
 * built the first time it is used.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.model.AppProviders
import app.model.AppProviders.provideBrowser

/**
 * Lazy, so the notifier is fetched from AppProviders only when an error is first reported, not
 * when the file is loaded.
 */
val errorHandler: Lazy<(String) -> Unit> = lazy { AppProviders.provideNotifier.instance }

fun BaseActivity.enableEdgeToEdge() {
    // Turning off decor fitting lets the content lay out under the system bars, which the next
    // steps then hide.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val window = this.window
    val rootView = window.decorView.rootView

    // The controller picks its implementation by API level.
    val controller = WindowInsetsControllerCompat(window, rootView)
    controller.hide(WindowInsetsCompat.Type.systemBars())
    // Hidden bars come back for a moment on a swipe from the screen edge, then hide again.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun BaseActivity.enableBackCallback() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun Context.openUrl(url: String) {
    val intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage("com.instagram.android")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // API 33 added the ResolveInfoFlags overload and older levels take int flags, so both branches
    // make the same check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())).isNotEmpty()) {
            startActivityOrShowError(intent, "Can not open $url")
            return
        }
    } else {
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
            startActivityOrShowError(intent, "Can not open $url")
            return
        }
    }

    // Reached only when no activity in that package accepts the intent, so the URL opens through
    // the provided browser instead.
    provideBrowser().invoke(url)
}

fun Context.startActivityOrShowError(intent: Intent, errorMessage: String) {
    // The intent is resolved first so startActivity is never called on an intent nothing can
    // handle; in that case the message goes to errorHandler.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        errorHandler.value(errorMessage)
    }
}

/**
 * The same helpers for callers that name them through ActivityUtils.
 */
object ActivityUtils {
    val errorHandler get() = app.support.errorHandler

    fun enableEdgeToEdge(activity: BaseActivity) = activity.enableEdgeToEdge()

    fun enableBackCallback(activity: BaseActivity) = activity.enableBackCallback()

    fun setUpActionBar(activity: BaseActivity) = activity.enableBackCallback()

    fun openUrl(context: Context, url: String) = context.openUrl(url)

    fun startActivityOrShowError(context: Context, intent: Intent, errorMessage: String) =
        context.startActivityOrShowError(intent, errorMessage)

    fun startActivitySafely(context: Context, intent: Intent, errorMessage: String) =
        context.startActivityOrShowError(intent, errorMessage)
}
