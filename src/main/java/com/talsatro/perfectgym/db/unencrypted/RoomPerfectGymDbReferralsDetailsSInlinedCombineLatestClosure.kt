/*
 * Combines a referral list with its referral rule into one DbReferralsDetails.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.DbReferralsRule
import io.reactivex.functions.BiFunction

class RoomPerfectGymDbReferralsDetailsSInlinedCombineLatestClosure<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // Only the first rule is used; when no rule exists, a fixed default DbReferralsRule is
        // substituted, so the result is never missing a rule.
        return DbReferralsDetails(t1 as List<Nothing>, (t2 as List<DbReferralsRule>).firstOrNull()
                ?: DbReferralsRule(0L, 0L, false, "", "")) as R
    }
}
