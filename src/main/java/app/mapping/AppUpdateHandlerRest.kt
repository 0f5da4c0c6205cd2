/*
 * Groups several small roles under one kind number: an RxJava mapper running one of three
 * converters, an error listener, a Firebase component factory, and a subscribe action that bridges
 * the Play in-app update info task to a stream emitter. A companion function builds the in-app
 * update alert from three string resources and dispatches it. Which role applies depends on the
 * interface a caller uses; the kind only chooses within a role.
 */
package app.mapping

import app.actions.ButtonActions
import app.adapters.ConvertedData
import app.adapters.ConvertedDetails
import app.adapters.DataConverter
import app.adapters.DetailsConverter
import app.adapters.TaskListener
import app.alerts.AlertTrigger
import app.di.AppInjector
import app.emitters.StreamEmitter
import app.listeners.ErrorListener
import app.lists.ListConverter
import app.update.AppUpdates
import com.talsatro.perfectgym.data.ButtonData
import com.talsatro.perfectgym.data.TitleData
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import com.perfectgym.perfectgymgo2.oktopus.R
import app.streams.SubscribeAction
import io.reactivex.functions.Function as Mapper

// The members of the R8-merged AppUpdateHandler that no caller picks (Play in-app update alert and
// listeners, Firebase transport registrar factory, converters of kinds 22 and up); moved out unchanged.
class AppUpdateHandlerRest(val kind: Int) : Mapper<Any, Any>, ErrorListener, ComponentFactory<Any>, SubscribeAction {

    /**
     * Errors are swallowed on purpose here, and nothing is logged or rethrown.
     */
    override fun onError(e: Exception) {}

    /**
     * Kinds 22 and 23 choose the list and data converters, and every other kind falls to the
     * details converter. Each result is cast, so a converter returning another type throws here.
     */
    override fun apply(o: Any): Any =
        when (kind) {
            22 -> ListConverter.invoke(o) as List<*>
            23 -> DataConverter.invoke(o) as ConvertedData
            else -> DetailsConverter.invoke(o) as ConvertedDetails
        }

    /**
     * Each subscription reads appUpdateInfo again, so every subscriber gets its own task and its
     * own pair of listeners.
     */
    override fun subscribe(emitter: StreamEmitter) {
        // Both listeners run on the main thread, so the emitter is only ever called there.
        val appUpdateInfo = AppUpdates.appUpdateManager.appUpdateInfo
        val callback = EmitterCallback(19, emitter)
        // Success goes through an EmitterCallback built with kind 19, while failure is passed
        // straight to the emitter.
        val successListener = TaskListener(21, callback)
        val executor = TaskExecutors.MAIN_THREAD
        // A Play Services Task also calls listeners added after it has completed, so a result that
        // arrives before this line is not lost.
        appUpdateInfo.addOnSuccessListener(executor, successListener)
        appUpdateInfo.addOnFailureListener(executor, TaskListener(22, emitter))
    }

    /**
     * Only kinds 25 and 26 pick a specific registrar factory, and every other kind uses a.
     */
    override fun create(container: ComponentContainer): Any =
        when (kind) {
            25 -> TransportRegistrar.c(container)
            26 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }

    companion object {
        @JvmStatic
        fun showInAppUpdateAlert(trigger: AlertTrigger) {
            val alertDispatcher = AppUpdates.alertDispatcher
            // ensureInitialized is called before each string lookup, and it repeats the same setup
            // call every time.
            AppInjector.ensureInitialized()
            val strings = StringProvider
            val title = strings.getString(R.string.android_inappupdate_alert_title, null)
            val titleData = TitleData(title, R.style.AlertTextTitle)
            AppInjector.ensureInitialized()
            val message = strings.getString(R.string.android_inappupdate_alert_msg, null)
            AppInjector.ensureInitialized()
            val buttonText = strings.getString(R.string.android_inappupdate_alert_btn, null)
            val buttonAction = ButtonActions(28)
            // ButtonData takes the action, then the style, then the text, an order unlike
            // TitleData's text then style.
            val buttonData = ButtonData(buttonAction, R.style.AlertButton, buttonText)
            // The alert's single button runs ButtonActions kind 28, and the alert itself is
            // created with kind 18.
            alertDispatcher.dispatch(ShowAlert(message, titleData, buttonData, 18))
        }
    }
}
