/*
 * Turns typed text into a query event, and a chosen company id into the account event that selects
 * that company.
 */
package app.findmembership

import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.functions.Function

/** What the company search sends to its model. */
sealed class FindMembershipEvent

/** The typed search text, as a query. */
object QueryEventMapper : Function<CharSequence, ChangeQuery> {
    override fun apply(text: CharSequence) = ChangeQuery(text.toString())
}

/** The user chose the company to find a membership in. */
data class MembershipCompaniesRequest(val companyId: Long) : FindMembershipEvent() {
    /**
     * The account event is built anew on every read of state, not stored.
     */
    val state get() = AppEvent.User.Account.ChooseMembershipCompany(companyId)
}
