/*
 * Exposes the app's first install time as a stream.
 */
package utils

import android.content.Context
import io.reactivex.Observable
import java.time.Instant

/** What the app model reads from the system: when this app was first installed. */
class SystemUtils(private val context: Context) {
    /**
     * fromCallable runs the package lookup at subscription, once per subscriber, and sends any
     * thrown error to onError.
     */
    val installTimeSink: Observable<Instant> = Observable.fromCallable {
        Instant.ofEpochMilli(context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime)
    }
}
