/*
 * An Rx Action that, when run, asks the activity's update provider to start a flexible update for
 * the given update info.
 */
package updates

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.talsatro.perfectgym.home.HomeActivity
import io.reactivex.functions.Action

/**
 * Starts Play's update flow over home (HomeActionMapper kind 1): a flexible update, whose download the member
 * confirms; HomeActivity hears the answer under request code 666.
 */
class AppUpdateAction(private val kind: Int, private val info: AppUpdateInfo, private val activity: HomeActivity) : Action {
    override fun run() {
        // The request code lets HomeActivity recognise this flow's result.
        activity.appUpdateProvider.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 666)
    }
}
