package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.core.BaseActivity
import app.core.provideBrowser

val errorHandler: Lazy<(String) -> Unit> = lazy(androidx.room.v0_2(11))

fun BaseActivity.enableEdgeToEdge() {
    ma.b8_2.a(window, true)
    val window = this.window
    val rootView = window.decorView.rootView

    val rootViewController = qe.u_2(rootView)

    val controller: ma.d8_2 = when {
        // The controller class depends on the API level; the newest branch must be checked first.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> t1.u1_2(window, rootViewController)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> t1.t1_2(window, rootViewController)
        else -> t1.s1_2(window, rootViewController)
    }
    // The controller is applied after the window is set to edge-to-edge in the first line.
    controller.a()
    controller.e()
}

fun g.i.enableBackCallback() {
    m()?.m(true)
}

/**
 * Opens the URL in the Instagram app when it can handle it, otherwise in the browser.
 */
fun Context.openUrl(url: String) {
    val intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage("com.instagram.android")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // API 33 and later need the ResolveInfoFlags overload; older versions take the int flag.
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

    // Reached when no activity in that package matches, including when the app is not installed.
    provideBrowser().invoke(url)
}

fun Context.startActivityOrShowError(intent: Intent, errorMessage: String) {
    // Checking resolution first avoids an ActivityNotFoundException when nothing can handle the
    // intent.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        errorHandler.value(errorMessage)
    }
}
