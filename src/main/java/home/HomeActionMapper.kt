package home

import app.actions.HomeStateAction
import app.actions.InstallStatusAction
import app.support.RxExtensions
import com.talsatro.perfectgym.home.HomeActivity
import updates.AppUpdateAction

// kind selects which of the mappings below is applied
class HomeActionMapper(
    private val activity: HomeActivity,
    private val kind: Int
) : fi.b_2<Any?, Any?> {
    /**
     * Any other kind treats the input as a failure, posts UpdateFailedEvent to the view model and
     * returns rh.p_2.a.
     */
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> (input as State).requestForUpdate(activity)
            1 -> (input as cc.a_2).checkResultsAndShowDialog(activity)
            else -> {
                input as Throwable
                RxExtensions.acceptValue(activity.viewModel.eventS, UpdateFailedEvent)
                rh.p_2.a
            }
        }

    private fun State.requestForUpdate(activity: HomeActivity): Any {
        // The property is read only for its side effect; its value is discarded.
        activity.appUpdateHandler
        return eh.s1_2(2, HomeStateAction(29))
    }

    private fun cc.a_2.checkResultsAndShowDialog(activity: HomeActivity): Any {
        val availability = a
        // Only availability 2 with d at least 3 and c at least 5 starts the update flow; otherwise
        // it falls through to the install check.
        if (availability == 2 && d >= 3) {
            val count = c
            // A null c never qualifies, whatever d is.
            if (count != null && count >= 5) {
                return ah.b_2(3, AppUpdateAction(0, this, activity))
            }
        }
        // Availability 3 with b equal to 11 maps to the install status action; every other
        // combination returns ah.d_2.b.
        return if (availability == 3 && b == 11) {
            ah.b_2(3, InstallStatusAction(4))
        } else {
            ah.d_2.b
        }
    }
}
