/*
 * Asks for runtime permissions through RxPermissions on the activity held in ActivityHolder. It
 * publishes one PermissionResult per permission to the shared scheduler subject. With no current
 * activity, nothing is requested. A current activity that is not an AppCompatActivity makes the
 * cast throw.
 */
package app.support

import androidx.appcompat.app.AppCompatActivity
import com.talsatro.perfectgym.util.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import events.EventSubject

class PermissionRequester : (List<Permission>) -> Unit {
    companion object {
        val instance = PermissionRequester()
        val scheduler: EventSubject<PermissionResult> = EventSubject()
    }

    override fun invoke(requestedPermissions: List<Permission>) {
        ActivityHolder.currentActivity?.let {
            val rxPermissions = RxPermissions(it as AppCompatActivity)
            rxPermissions
                .requestEach(*requestedPermissions.map { it.key }.toTypedArray())
                .map { PermissionResult(Permission.fromString(it.name), it.granted) }
                .subscribeTo(scheduler)
        }
    }
}
