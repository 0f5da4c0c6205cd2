/*
 * Pairs a goal with its progress list, wrapping the result in a ValueHolder so that the absence of
 * a goal can be emitted.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.DbGoalWithProgresses
import com.talsatro.perfectgym.data.Goal
import app.support.ValueHolder
import io.reactivex.functions.BiFunction

class RoomPerfectGymDbGoalWithProgressesSInlinedCombineLatestClosure<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // An empty goal list yields ValueHolder(null); otherwise only the first goal is used, and
        // any further goals are ignored.
        return when ((t1 as List<Goal>).isEmpty()) {
            true -> ValueHolder(null)
            else -> ValueHolder(DbGoalWithProgresses(t1[0], t2 as List<Nothing>))
        } as R
    }
}
