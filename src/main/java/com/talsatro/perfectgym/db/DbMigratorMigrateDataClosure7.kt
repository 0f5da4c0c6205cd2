/*
 * Adapts a receiver into a no-argument function that loads class reminder settings; the cast runs
 * on each call, so a wrong receiver fails only when invoked.
 */
package com.talsatro.perfectgym.db

import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb
import io.reactivex.Single

internal class DbMigratorMigrateDataClosure7(
    private val receiver: Any,
) : () -> Single<DbClassReminderDialogSettings> {

    override fun invoke(): Single<DbClassReminderDialogSettings> =
        (receiver as IPerfectGymDb).loadClassReminderSettings()
}
