/*
 * Builds the notifications history screen's state from the notifications, the free trial pass
 * flag, the selected notification clubs and the filters, and turns three UI event types into the
 * model's events. The notifications are first joined with the pass flag. The selected clubs are
 * mapped, and both results are joined with the filters. Every joined stream goes through
 * RxExtensions.replayLatest.
 */
package app.model

// The notifications history model of another version (free trial pass, notification clubs and filters: AppModelOutput
// fields this version lacks), moved here unchanged from NotificationsHistoryModelRef.invoke, which now hands on to
// app.notifications.NotificationsHistoryModel. Not built: see excluded-sources.txt.

import app.mapping.AppModelOutput
import app.notifications.Cancelled
import app.notifications.Done
import app.notifications.Failure
import app.notifications.NotificationsHistoryModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.RxExtensions

class NotificationsHistoryModelRefRest : (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {
    override fun invoke(
        state: AppModelOutput,
        uiEvents: qg.g_2<Any>
    ): Pair<Any, Any> {
        // The NonNull form of the free trial pass flag is used, so the join at
        // notificationsWithPass takes this stream rather than a nullable one.
        val hasFreeTrialPass = state.hasFreeTrialPassNonNull
        val notificationsAppOutput = state.notificationsAppOutput
        val notifications = notificationsAppOutput.notifications
        val selectedNotificationClubs = notificationsAppOutput.selectedNotificationClubs
        val notificationFilters = notificationsAppOutput.notificationFilters

        val notificationsWithPass =
            RxExtensions.replayLatest(qg.g_2.l(notifications, hasFreeTrialPass, jf.a_2(15)))
        val selectedClubs = eh.f0_2(selectedNotificationClubs, h6.j0_2(23, h6.i0_2(17)), 3)
        // The selected clubs are replayed on their own before joining, as well as the outer join
        // being replayed.
        val modelState = RxExtensions.replayLatest(
            qg.g_2.k(notificationsWithPass, notificationFilters, RxExtensions.replayLatest(selectedClubs), ka.u_2(15))
        )

        val failureEvents = eh.f0_2(uiEvents.F(Failure::class.java), h6.j0_2(24, h6.i0_2(18)), 3)
        val cancelledEvents = eh.f0_2(uiEvents.F(Cancelled::class.java), h6.j0_2(25, h6.i0_2(19)), 3)
        val doneEvents = eh.f0_2(uiEvents.F(Done::class.java), h6.j0_2(26, h6.i0_2(20)), 3)
        // Failure, Cancelled and Done events each get their own mapping before the three are
        // merged.
        val uiEventStream = qg.g_2.C(failureEvents, cancelledEvents, doneEvents)

        // The state comes first in the pair and the UI events second.
        return Pair(modelState, uiEventStream)
    }
}
