/*
 * Adapts a single target to the Mapper, Predicate, BiApplyFunction and SubscriptionListener
 * interfaces, with kind choosing what map casts to. Most map cases invoke the target as a
 * SwitchFunction and cast its result to the expected type. Kinds 0, 1, 12 and 21 discard that
 * result and return a fixed singleton, while kinds 2, 5 and 8 use ContactFieldMapper or
 * TrainerActionMapper. Each interface method needs its own target type, SubscriptionCounter,
 * BinaryFunction or SwitchFunction, so calling one that does not fit the target throws
 * ClassCastException.
 */
package clubdetails

import binary.BinaryFunction
import clubevents.ContactsListEvent
import clubevents.ContactsPageEvent
import app.clubs.details.Dial
import app.clubs.details.SendEmailAction
import clubevents.TrainerSelection
import norsalia.State
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.profile.settings.notifications.Item
import functions.BiApplyFunction
import functions.Mapper
import functions.Predicate
import membershipbar.MembershipBarEvent
import notifications.NotificationsEvent
import notifications.NotificationsSignal
import shared.SubscribedItem
import shared.SubscriptionListener
import app.support.ValueHolder
import tracking.SubscriptionCounter
import trainers.TrainerActionMapper

class FunctionAdapter : Mapper, Predicate, BiApplyFunction, SubscriptionListener {

    /**
     * The count is raised under counter.lock so concurrent subscriptions are all counted;
     * forwarding happens after the lock is released.
     */
    override fun onSubscribe(s: SubscribedItem) {
        val counter = target as SubscriptionCounter
        synchronized(counter.lock) {
            counter.count++
        }
        counter.forward(s)
    }

    val target: Any
    val kind: Int

    constructor(kind: Int, target: Any) {
        this.target = target
        this.kind = kind
    }

    /**
     * Every branch forces p0 non-null, so a null value throws. A kind without its own case falls
     * to else and must yield a NorsaLiaType.
     */
    override fun map(p0: Any?): Any? {
        return when (kind) {
            // The target still runs, but its result is replaced by the singleton event; kinds 1,
            // 12 and 21 follow the same pattern.
            0 -> (target as SwitchFunction).invoke(p0!!).let { ContactsListEvent.INSTANCE }
            1 -> (target as SwitchFunction).invoke(p0!!).let { ContactsPageEvent.INSTANCE }
            2 -> (target as ContactFieldMapper).invoke(p0!!) as ValueHolder<*>
            // If the target returns anything other than the cast type, ClassCastException is
            // thrown here; the same holds for every casting case.
            4 -> (target as SwitchFunction).invoke(p0!!) as Dial
            5 -> (target as ContactFieldMapper).invoke(p0!!) as ValueHolder<*>
            7 -> (target as SwitchFunction).invoke(p0!!) as SendEmailAction
            8 -> (target as TrainerActionMapper).invoke(p0!!) as TrainerSelection
            9 -> (target as SwitchFunction).invoke(p0!!) as Boolean
            10 -> (target as SwitchFunction).invoke(p0!!) as Boolean
            11 -> (target as SwitchFunction).invoke(p0!!) as AppEvent.User.Account.ValidateUserProfile
            12 -> (target as SwitchFunction).invoke(p0!!).let { MembershipBarEvent.INSTANCE }
            14 -> (target as SwitchFunction).invoke(p0!!) as ValueHolder<*>
            15 -> (target as SwitchFunction).invoke(p0!!) as AppEvent.User.Settings.UpdateNotifications
            16 -> (target as SwitchFunction).invoke(p0!!) as Item
            17 -> (target as SwitchFunction).invoke(p0!!) as Item
            18 -> (target as SwitchFunction).invoke(p0!!) as Item
            19 -> (target as SwitchFunction).invoke(p0!!) as Item
            20 -> (target as SwitchFunction).invoke(p0!!) as NotificationsEvent
            21 -> (target as SwitchFunction).invoke(p0!!).let { NotificationsSignal.INSTANCE }
            22 -> (target as SwitchFunction).invoke(p0!!) as Item
            23 -> (target as SwitchFunction).invoke(p0!!) as Item
            25 -> (target as SwitchFunction).invoke(p0!!) as State
            26 -> (target as SwitchFunction).invoke(p0!!) as AppEvent.User.Clubs.ChooseNorsaLia
            27 -> (target as SwitchFunction).invoke(p0!!) as NorsaLiaType
            28 -> (target as SwitchFunction).invoke(p0!!) as NorsaLiaType
            else -> (target as SwitchFunction).invoke(p0!!) as NorsaLiaType
        }
    }

    override fun test(p0: Any?): Boolean {
        return when (kind) {
            // Both branches do the same thing, so kind has no effect here; a non-Boolean result or
            // a null argument throws.
            3 -> (target as SwitchFunction).invoke(p0!!) as Boolean
            else -> (target as SwitchFunction).invoke(p0!!) as Boolean
        }
    }

    override fun apply(p0: Any?, p1: Any?): Any? {
        // Both arguments are forced non-null, and the target's result must be a ValueHolder.
        return (target as BinaryFunction).invoke(p0!!, p1!!) as ValueHolder<*>
    }

}
