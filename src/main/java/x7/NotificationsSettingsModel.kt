/*
 * Forwards the app model output and event stream to NotificationsSettingsModelRef.INSTANCE and
 * returns its pair unchanged.
 */
package x7

import app.mapping.AppModelOutput
import app.model.NotificationsSettingsModelRef
import io.reactivex.Observable

/** Owner of the notification settings screen's model function, which [NotificationsSettingsModelRef] names. */
object NotificationsSettingsModel {
    fun notificationsSettingsModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Any, Any> =
        NotificationsSettingsModelRef.INSTANCE(appModel, events)
}
