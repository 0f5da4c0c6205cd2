/*
 * One class stands in for many bound function references, and its invoke branches on a numeric
 * referenceType. FunctionReference keeps the arity, receiver, owner, name, signature and flags for
 * the Kotlin runtime. Mapper exposes invoke, so the object can be passed wherever a one-argument
 * mapping is expected. Each case casts both the receiver and the argument, so a referenceType
 * works only with its matching receiver and argument types.
 */
package app.ui.binding

import android.view.View
import app.async.FailureHandler
import app.calendar.CalendarItemViewHolder
import app.calendar.CheckItemViewHolder
import app.calendar.ProgressDashboardViewHolder
import norsalia.ChooseClubs
import app.clubs.details.ClubDetailsAction
import app.clubs.details.ClubDetailsEvent
import app.clubs.details.ClubDetailsLayout
import app.clubs.details.ClubPhotoHolder
import app.clubs.map.ClubItemHolder
import app.clubs.map.MapAction
import app.clubs.tabs.ClubAboutViewHolder
import clubdetails.ClubClassViewHolder
import clubdetails.ClubContactViewHolder
import clubdetails.ClubTrainerViewHolder
import app.functions.Mapper
import app.maps.ClubMap
import app.ui.mapping.MembershipViewHolder
import app.model.StateEventHub
import app.notifications.NotificationAction
import app.onboarding.AppEvent
import app.privacy.PrivacyAction
import app.profile.ProfileAction
import app.settings.SettingsAction
import app.support.EventMapper as SupportEventMapper
import com.talsatro.perfectgym.clubs.details.tab.ClubAboutView
import com.talsatro.perfectgym.clubs.details.tab.ClubClassesView
import com.talsatro.perfectgym.clubs.details.tab.ClubContactsView
import com.talsatro.perfectgym.clubs.details.tab.ClubTrainersView
import com.talsatro.perfectgym.clubs.map.ClubPickerView
import com.talsatro.perfectgym.clubs.map.MapView
import com.talsatro.perfectgym.membership.views.MultipleMembershipsFoundView
import com.talsatro.perfectgym.profile.referrals.tab.ReferralsPrizesView
import com.talsatro.perfectgym.widget.CalendarView
import com.talsatro.perfectgym.widget.FullProgressDashboard
import kotlin.jvm.internal.FunctionReference

// One bound function reference; referenceType selects which function is invoked on the bound receiver.
@Suppress("UNCHECKED_CAST")
class ViewBinderReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val referenceType: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Mapper<Any, Any?> {
    /**
     * View-holder cases 0, 3, 5, 7, 8, 11, 12, 13, 15 and 20 build a holder from the receiver view
     * and the item View. Cases 1, 2, 4, 6, 16, 17, 18, 21 and every value outside 0 to 22 map an
     * action or event through the receiver's EventMapper. Case 10 passes a Throwable to a
     * FailureHandler, cases 14 and 22 forward a ready ClubMap, and case 19 calls a StateEventHub's
     * accept. A mismatch throws ClassCastException, for example type 0 with a t that is not a
     * View.
     */
    override fun invoke(t: Any): Any? = when (referenceType) {
        0 -> PrizeViewHolder(this.receiver as ReferralsPrizesView, t as View)
        1 -> (this.receiver as SupportEventMapper).map(t as AppEvent)
        2 -> (this.receiver as SupportEventMapper).map(t as ClubDetailsAction)
        3 -> ClubPhotoHolder(this.receiver as ClubDetailsLayout, t as View)
        4 -> (this.receiver as SupportEventMapper).map(t as ClubDetailsEvent)
        5 -> MembershipViewHolder(this.receiver as MultipleMembershipsFoundView, t as View)
        6 -> (this.receiver as SupportEventMapper).map(t as SettingsAction)
        7 -> CalendarItemViewHolder(this.receiver as CalendarView, t as View)
        8 -> ProgressDashboardViewHolder(this.receiver as FullProgressDashboard, t as View)
        // The only case that ignores the receiver; the holder is built from the View alone.
        9 -> CheckItemViewHolder(t as View)
        10 -> (this.receiver as FailureHandler).handle(t as Throwable)
        11 -> ClubAboutViewHolder(this.receiver as ClubAboutView, t as View)
        12 -> ClubClassViewHolder(this.receiver as ClubClassesView, t as View)
        13 -> ClubContactViewHolder(this.receiver as ClubContactsView, t as View)
        14 -> (this.receiver as ClubContactsView).onMapReady(t as ClubMap)
        15 -> ClubTrainerViewHolder(this.receiver as ClubTrainersView, t as View)
        16 -> (this.receiver as SupportEventMapper).map(t as NotificationAction)
        17 -> (this.receiver as SupportEventMapper).map(t as ChooseClubs)
        18 -> (this.receiver as SupportEventMapper).map(t as ProfileAction)
        // The only case that does not cast t, so any argument value is passed to accept unchanged.
        19 -> (this.receiver as StateEventHub<Any?, Any?>).accept(t)
        20 -> ClubItemHolder(this.receiver as ClubPickerView, t as View)
        21 -> (this.receiver as SupportEventMapper).map(t as MapAction)
        22 -> (this.receiver as MapView).onMapReady(t as ClubMap)
        else -> (this.receiver as SupportEventMapper).map(t as PrivacyAction)
    }
}
