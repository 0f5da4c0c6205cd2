/*
 * Wraps each ShowAlert in a Single observed on the main thread. Success runs AlertDisplayAction in
 * mode 1 with the command, an error runs it in mode 0, and each subscription is added to
 * disposables.
 */
package app.support

import io.reactivex.rxkotlin.subscribeBy
import app.mapping.ShowAlert
import disposables.DisposableBag
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers

class AlertCommandHandler {

    @JvmField
    val disposables = DisposableBag(0)

    fun handle(command: ShowAlert) {
        // With no current activity the command is dropped and nothing is subscribed.
        ActivityHolder.currentActivity?.let { act ->
            disposables.add(
                Single.just(command).subscribeOn(AppSchedulers.mainThread()).observeOn(AppSchedulers.mainThread()).subscribeBy(
                    { AlertDisplayAction(act, 0)(it) },
                    { AlertDisplayAction(act, 1)(it) }
                )
            )
        }
    }
}
