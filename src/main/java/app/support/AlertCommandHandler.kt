package app.support

import app.quanovio.SubscriptionHelpers
import app.mapping.ShowAlert
import disposables.DisposableBag
import reactive.Single
import schedulers.AppSchedulers

/**
 * Shows ShowAlert commands over the current activity; commands arriving while no activity is held
 * are dropped.
 */
class AlertCommandHandler {

    @JvmField
    val disposables = DisposableBag(0)

    /**
     * Both scheduling steps use the main scheduler, so the view work in AlertDisplayAction runs on
     * the main thread.
     */
    fun handle(command: ShowAlert) {
        ActivityHolder.currentActivity?.let { act ->
            disposables.add(
                SubscriptionHelpers.subscribeBy(
                    Single.just(command).subscribeOn(AppSchedulers.main()).observeOn(AppSchedulers.main()),
                    AlertDisplayAction(act, 0),
                    AlertDisplayAction(act, 1)
                )
            )
        }
    }
}
