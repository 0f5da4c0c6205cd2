/*
 * Wraps Play's update-info request in an RxJava Single. Each subscription asks the update manager
 * again and emits its result or its failure.
 */
package app.actions

import app.provideAppUpdateProvider
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Home's update check (HomeActionMapper kind 0): Play's answer about an update of this app, or its failure. */
class HomeStateAction(private val kind: Int) : SingleOnSubscribe<AppUpdateInfo> {
    override fun subscribe(emitter: SingleEmitter<AppUpdateInfo>) {
        // provideAppUpdateProvider must be set before anyone subscribes, because reading an unset
        // lateinit throws.
        provideAppUpdateProvider.appUpdateInfo
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
