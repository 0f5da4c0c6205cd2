/*
 * Carries out each AppCommand by handing it to one collaborator: a platform callback, the reminder
 * repository, the geofence registry or one of the ModelOutputDispatcher sinks. The handler keeps
 * no state of its own and is called as a function, one command at a time. Most branches pass the
 * command's payload, or fields of it, straight through. AddReminder and RegisterGeofenceEvents
 * choose between two outcomes. Notify has the most logic: it picks the text to show, then logs any
 * attached throwable together with its stack trace.
 */
package app.mapping

import com.talsatro.perfectgym.util.LogLevel
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.ModelOutputDispatcher
import app.model.requests.isUnauthorized
import app.model.requests.isClientVersionError
import java.time.Instant
import app.support.AlertCommandHandler
import app.support.ApplicationHolder
import app.support.PushNotificationSender
import app.support.ServiceRegistry
import reminders.AppRepository
import app.quanovio.log
import app.quanovio.getReminderTimeMillis
import app.support.Translator.string

class AppCommandHandler(
    private val appEvaluator: ApplicationHolder,
    private val authorizeIntegration: (String) -> Unit,
    private val browse: (String) -> Unit,
    private val dialPhone: (String) -> Unit,

    private val locationRequester: ServiceRegistry,
    private val navigate: (Any?, Any?, Any?) -> Unit,
    private val notify : (String) -> Unit,
    private val openAlarmSettings: () -> Unit,
    private val openAppSettings: () -> Unit,
    private val openEmailClient: () -> Unit,
    private val openMap: (Double, Double) -> Unit,
    private val openPlayStore: () -> Unit,
    private val reminderManager: AppRepository,
    private val requestPermissions: (Array<String>) -> Unit,
    private val restartDatabase: () -> Unit,
    private val showNotification: PushNotificationSender,
    private val onMuteToggle: ModelOutputDispatcher,
    private val onPtAction: ModelOutputDispatcher,
    private val onSelectionSwitch: ModelOutputDispatcher,
    private val onVisibilitySwitch: ModelOutputDispatcher,
    private val onStateSwitch: ModelOutputDispatcher,
    private val onModeSwitch: ModelOutputDispatcher,
    private val onReminderAction: ModelOutputDispatcher,
    private val onSelectedIdSwitch: ModelOutputDispatcher,
    private val onValueSwitch: ModelOutputDispatcher,
    private val onUnitsSwitch: ModelOutputDispatcher,
    private val sendEmail: (String) -> Unit,
    private val share: (String) -> Unit,
    private val showAlert: AlertCommandHandler,
    private val showDialog: (ShowDialog) -> Unit,
    private val showInstagramProfile: (String) -> Unit
) : (AppCommand) -> Unit {
    // The when is the expression body and has no else branch, so every AppCommand subtype needs
    // its own branch here. Each branch must also yield Unit to match the function type this class
    // implements.
    override fun invoke(command: AppCommand) = when (command) {
        is AddReminder -> {
            // The reminder time is compared with the current instant in epoch milliseconds. With
            // now at 1,000,000 ms, a reminder at 1,000,001 is scheduled, but one at exactly
            // 1,000,000 or earlier is dropped without any notice.
            Instant.now().let { now ->
                // Reminders whose time has already passed are not scheduled
                if (command.reminder.getReminderTimeMillis() > now.toEpochMilli()) {
                    reminderManager.schedule(command.reminder)
                }
            }
        }
        is CheckInAppReviewAvailability -> {
            appEvaluator.checkAppReview()
        }
        is AuthorizeIntegration -> {
            authorizeIntegration.invoke(command.authUrl)
        }
        // Matched by equality rather than with is, like OpenAlarmSettings and OpenAppSettings, so
        // each of these is a single value that carries no data.
        CleanUpDatabase -> {
            reminderManager.cleanUpReminders()
        }
        is DialPhone -> {
            dialPhone.invoke(command.phoneNumber)
        }
        is NavigateCommand -> {
            navigate.invoke(command.destination, command.stack, command.clear)
        }
        is Notify -> {
            // The text is chosen in order. An unauthorized error wins over a client version error,
            // and the command's own message is used only when neither check matches. In those two
            // cases a translated string replaces the message.
            notify.invoke(when {
                isUnauthorized(command.throwable) ->
                    string(R.string.android_error_unauthorized)

                isClientVersionError(command.throwable) ->
                    string(R.string.android_error_update_needed)

                else -> command.message
            })
            // Logging runs only when a throwable is attached, while the notice above is sent
            // either way. Everything is logged at ERROR: the throwable, the message, an empty
            // marker entry, then one entry per stack frame.
            command.throwable?.let { throwable ->
                val level = LogLevel.ERROR
                log(throwable, level, "error")
                log(command.message, level, "error message")
                log("", level, "error stack trace")
                throwable.stackTrace.iterator().forEach {
                    log(it, LogLevel.ERROR, "error stack trace")
                }
            }
            // The safe-call let yields a nullable value, so Unit is returned explicitly to keep
            // this branch's type Unit.
            Unit
        }
        OpenAlarmSettings -> {
            openAlarmSettings.invoke()
        }
        OpenAppSettings -> {
            openAppSettings.invoke()
        }
        is OpenBrowser -> {
            browse.invoke(command.url)
        }
        is OpenEmailClient -> {
            openEmailClient.invoke()
        }
        is OpenMap -> {
            // The location is split into latitude and longitude to fit the two-Double callback.
            openMap.invoke(command.location.latitude, command.location.longitude)
        }
        is OpenPlayStore -> {
            openPlayStore.invoke()
        }
        is RegisterGeofenceEvents -> {
            // The register flag picks the call: true registers geofence events, false unregisters
            // them.
            if (command.register)
                locationRequester.register()
            else
                locationRequester.unregister()
        }
        is RequestPermissions -> {
            // The permission collection is copied into an array because the callback takes
            // Array<String>.
            requestPermissions.invoke(command.permissions.toTypedArray())
        }
        is RestartDatabase -> {
            restartDatabase.invoke()
        }
        is SwitchSelection -> {
            onSelectionSwitch.invoke(command.data)
        }
        is SwitchPtAction -> {
            onPtAction.invoke(command.data)
        }
        is SwitchVisibility -> {
            onVisibilitySwitch.invoke(command.data)
        }
        is SwitchState -> {
            onStateSwitch.invoke(command.data)
        }
        is SwitchMode -> {
            onModeSwitch.invoke(command.data)
        }
        is SwitchReminderAction -> {
            onReminderAction.invoke(command.data)
        }
        is SwitchSelectedId -> {
            onSelectedIdSwitch.invoke(command.data)
        }
        is SaveFirebaseToken -> {
            // The token is sent through the onValueSwitch dispatcher, since this handler has no
            // separate sink for tokens.
            onValueSwitch.invoke(command.token)
        }
        is SwitchUnits -> {
            onUnitsSwitch.invoke(command.data)
        }
        is OnMuteItemSelected -> {
            // Always passes true to the mute dispatcher and reads nothing from the command.
            onMuteToggle.invoke(true)
        }
        is SendEmail -> {
            sendEmail.invoke(command.email)
        }
        is Share -> {
            share.invoke(command.text)
        }
        is ShowAlert -> {
            showAlert.handle(command)
        }
        is ShowDialog -> {
            showDialog.invoke(command)
        }
        is ShowNotification -> {
            showNotification.invoke(command.message)
        }
        is ShowInstagramProfile -> {
            showInstagramProfile.invoke(command.url)
        }
    }
}
