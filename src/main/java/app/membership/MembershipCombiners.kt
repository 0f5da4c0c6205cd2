/*
 * Combines account data into what the membership screen shows. One combiner keeps the memberships
 * whose company the app knows. The other derives the screen's stage and guest flag from the
 * e-mail, the account holder, the member's memberships, the memberships found and the running
 * flag.
 */
package app.membership

import app.mapping2.MembershipScreenState
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.membership.Membership.Stage
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5

/** The member's memberships in the companies the app knows (the ids of app.auth.EventMapper 15). */
class AccountsCompaniesCombiner(@JvmField val kind: Int) : BiFunction<Any, Any, Any> {
    /**
     * Accounts are kept when their companyId is in the set, so an empty set gives an empty list.
     * Every element must be a RemoteAccountDetails, or the cast throws.
     */
    override fun apply(accounts: Any, companyIds: Any): Any =
        (accounts as List<*>).filter { (it as RemoteAccountDetails).companyId in (companyIds as Set<*>) }
}

/**
 * The membership screen's state from the e-mail given, the member's account (a holder, empty until it is
 * loaded), the member's memberships, the memberships found and whether a request is running: the
 * e-mail is to be confirmed first, then none, one or several memberships were found.
 */
class MembershipStateCombiner(@JvmField val kind: Int) : Function5<Any, Any, Any, Any, Any, Any> {
    /**
     * The arguments arrive in the order the combined streams are given, which is the order the
     * casts below expect.
     */
    override fun apply(email: Any, account: Any, accounts: Any, memberships: Any, inProgress: Any): Any {
        // A value that is not a holder, or a holder without a DbAccount, counts as no account.
        val dbAccount = (account as? ValueHolder<*>)?.value as? DbAccount
        // Unchecked cast: the element types are not checked here.
        @Suppress("UNCHECKED_CAST") val found = memberships as List<Any>
        // The checks run in order and the first match wins. A confirmed e-mail with two
        // memberships found gives MANY_MEMBERSHIPS_FOUND; an unconfirmed one gives
        // EMAIL_NOT_CONFIRMED however many were found.
        val stage = when {
            // A missing account also lands here, because a null flag is not true.
            dbAccount?.isEmailConfirmed != true -> Stage.EMAIL_NOT_CONFIRMED
            found.isEmpty() -> Stage.NO_MEMBERSHIP_FOUND
            found.size == 1 -> Stage.ONE_MEMBERSHIP_FOUND
            else -> Stage.MANY_MEMBERSHIPS_FOUND
        }
        // A guest has no account or no membership, as the account model reads it.
        return MembershipScreenState(dbAccount == null || (accounts as List<*>).isEmpty(), stage, found, inProgress as Boolean, email as String)
    }
}
