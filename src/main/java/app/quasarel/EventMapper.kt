/*
 * Maps one untyped input to one output, with the constructor's kind choosing the conversion. The
 * conversions build app events from club and referral inputs, convert stored companies and
 * referral details, log reminder errors, and run small Pair and null tests. Each branch casts
 * input to the type it expects and fails with ClassCastException otherwise. Kinds without a branch
 * of their own all fall to the final Pair test, which needs a Pair input.
 */
package app.quasarel

import androidx.room.v0_2
import app.booking.BookingCompletion
import app.booking.Summary
import app.quanovio.LoggingUtils
import app.quasarel.FilterClubRequest
import app.findmembership.ChangeQuery
import app.findmembership.CompaniesState
import app.findmembership.MembershipCompaniesRequest
import app.model.AppProviders
import app.referrals.ReferralsRequest
import app.referrals.ReferralsSource
import app.referrals.ReferralsStore
import app.refresh.ReferralsTarget
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.classes.reminder.ClassReminderReceiver
import com.talsatro.perfectgym.data.Company
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.ReferralsDetails
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.toCompany
import com.talsatro.perfectgym.data.toReferralPrize
import com.talsatro.perfectgym.data.toReferralRule

class EventMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {

        0 -> AppEvent.User.Products.ChooseClub((input as ClubEvent).id)

        1 -> ClubEvent((input as FilterClubRequest).phrase)

        // Kinds 3 to 5 log a fixed tag and return Unit, dropping the Throwable itself. Kind 6
        // drops it without logging.
        3 -> {
            (input as Throwable)
            LoggingUtils.logError("recreateReminders.error")
            Unit
        }

        4 -> {
            (input as Throwable)
            LoggingUtils.logError("cancelAllReminders.error")
            Unit
        }

        5 -> {
            (input as Throwable)
            LoggingUtils.logError("cancelReminder.error")
            Unit
        }

        6 -> {
            (input as Throwable)
            Unit
        }

        9 -> (input as List<DbCompany>).map(DbCompany::toCompany)

        10 -> CompaniesState(input as List<Company>)

        11 -> ValueHolder((input as ChangeQuery).query)

        14 -> ChangeQuery((input as CharSequence).toString())

        // The first cast smart-casts input, so input.rule needs no second cast. Prizes are
        // converted in list order.
        15 -> ReferralsDetails(
            (input as DbReferralsDetails).prizes.map { it.toReferralPrize() },
            input.rule.toReferralRule()
        )

        16 -> {
            (input as ReferralsRequest)
            AppEvent.User.Refresh(ReferralsTarget)
        }

        17 -> {
            (input as ReferralsSource)
            AppEvent.User.Referrals.Generate
        }

        18 -> AppEvent.User.Referrals.ChooseReferralPrizeDetails((input as ReferralsStore).id)

        19 -> {
            (input as Unit)
            ReferralsSource
        }

        22 -> (input as Sequence<*>).iterator()

        // Kinds 23 and 24 accept any input, including null, without a cast.
        23 -> input

        24 -> input == null

        25 -> {
            // Keeps first as it is and replaces second with its held value. For example, a pair of
            // 3 and a holder of null becomes a pair of 3 and null.
            val pair = input as Pair<*, *>
            Pair(pair.first, (pair.second as ValueHolder<*>).value)
        }

        else -> (input as Pair<*, *>).second != null
    }
}
