/*
 * Adapts a receiver into a no-argument function that returns the stored clubs; the receiver is
 * cast only when invoked.
 */
package com.talsatro.perfectgym.db

import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb
import io.reactivex.Single

internal class DbMigratorMigrateDataClosure9(
    private val receiver: Any,
) : () -> Single<List<DbClub>> {


    override fun invoke(): Single<List<DbClub>> = (receiver as IPerfectGymDb).loadDbClubs()

}
