// The kinds of the R8-merged app.quasarel.EventMapper (2, 7, 8, 12, 13, 20, 21, 26-28) that no caller in the build
// picks (reminder errors, companies and referrals steps, class sign-up summaries), moved out unchanged: they need
// ClassReminderReceiver.REQUEST_CODE, an id of MembershipCompaniesRequest, app.referralsscreen and library
// members (qg, sh) that no file holds. Each kind goes back when its caller builds.
package app.quasarel

import androidx.room.v0_2
import app.booking.BookingCompletion
import app.booking.SignUpItem
import app.booking.Summary
import app.quanovio.LoggingUtils
import app.findmembership.MembershipCompaniesRequest
import app.mapping.ComparatorAdapter
import app.model.AppProviders
import app.referralsscreen.MainButtonClicked
import app.referralsscreen.SecondaryButtonClicked
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.classes.reminder.ClassReminderReceiver
import com.talsatro.perfectgym.data.RemoteAccountDetails

class EventMapperRest(@JvmField val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {

        // The REQUEST_CODE read has no effect on the result; the error text includes the
        // throwable.
        2 -> {
            (input as Throwable)
            ClassReminderReceiver.REQUEST_CODE
            LoggingUtils.logError("reminderReceiver error $input")
            Unit
        }

        7 -> qg.g_2.u(input as List<*>)

        8 -> AppEvent.User.Account.ChooseMembershipCompany((input as MembershipCompaniesRequest).id)

        12 -> sh.k_2.Y((input as List<RemoteAccountDetails>).map(RemoteAccountDetails::companyId))

        13 -> {
            val companies = input as List<*>
            // Sorting uses the provided collator, wrapped in ComparatorAdapter with kind 7.
            val comparator = (AppProviders.provideCollator() as v0_2).invoke() as Comparator<Any?>
            sh.k_2.Q(companies, ComparatorAdapter(comparator, 7))
        }

        20 -> {
            (input as Unit)
            MainButtonClicked
        }

        21 -> {
            (input as Unit)
            SecondaryButtonClicked
        }

        26 -> (input as BookingCompletion).result

        27 -> {
            val pair = input as Pair<*, *>
            // Both type checks must pass; kind 28 relies on this to cast first to Summary.
            pair.first is Summary && pair.second is SignUpItem
        }

        28 -> (input as Pair<*, *>).first as Summary

        // The other kinds, and the default, are in EventMapper.
        else -> throw IllegalArgumentException("EventMapper kind $kind is not one of these")
    }
}
