// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, served by no registry here): asks the
// platform for the runtime permissions that are not granted yet, through the activity's result
// registry, and reports one answer per permission.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class RxPermissions(private val activity: FragmentActivity) {

    /** Granted permissions are answered at once; the others after the user's choice, in the order asked. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val pending = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Granted permissions are sent before any pending one, whereas RxPermissions sends its
        // answers in the order the permissions were asked.
        permissions.filter { it !in pending }.forEach { emitter.onNext(Permission(it, true)) }
        if (pending.isEmpty()) {
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "RxPermissions#" + requests.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { answers ->
            pending.forEach { emitter.onNext(Permission(it, answers[it] == true)) }
            emitter.onComplete()
            launcher?.unregister()
        }
        launcher.launch(pending.toTypedArray())
    }

    private companion object {
        val requests = AtomicInteger()
    }
}
