package home

import app.actions.HomeStateAction
import app.actions.InstallStatusAction
import app.support.RxExtensions
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.Completable
import io.reactivex.Single
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.home.Home.Event.Activity.AppUpdateFailed as UpdateFailedEvent
import updates.AppUpdateAction

// kind selects which of the mappings below is applied
class HomeActionMapper(
    private val activity: HomeActivity,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Any other kind treats the input as a failure, posts UpdateFailedEvent to the view model and
     * returns Unit.
     */
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> (input as State).requestForUpdate(activity)
            1 -> (input as AppUpdateInfo).checkResultsAndShowDialog(activity)
            else -> {
                input as Throwable
                RxExtensions.acceptValue(activity.viewModel.eventS, UpdateFailedEvent)
                Unit
            }
        }

    private fun State.requestForUpdate(activity: HomeActivity): Any {
        // The property is read only for its side effect; its value is discarded.
        activity.appUpdateProvider
        return Single.create(HomeStateAction(29))
    }

    private fun AppUpdateInfo.checkResultsAndShowDialog(activity: HomeActivity): Any {
        val availability = updateAvailability()
        // Only availability 2 with priority at least 3 and 5 days of staleness starts the update flow; otherwise
        // it falls through to the install check.
        if (availability == 2 && updatePriority() >= 3) {
            val count = clientVersionStalenessDays()
            // An unknown staleness never qualifies, whatever the priority is.
            if (count != null && count >= 5) {
                return Completable.fromAction(AppUpdateAction(0, this, activity))
            }
        }
        // Availability 3 with install status 11 (downloaded) maps to the install status action; every other
        // combination completes at once.
        return if (availability == 3 && installStatus() == 11) {
            Completable.fromAction(InstallStatusAction(4))
        } else {
            Completable.complete()
        }
    }
}
