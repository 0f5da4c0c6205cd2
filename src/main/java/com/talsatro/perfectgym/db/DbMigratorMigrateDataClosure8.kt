/*
 * Adapts a receiver into a function that saves the given class reminder settings as a Completable;
 * the cast to IPerfectGymDb runs on every invocation.
 */
package com.talsatro.perfectgym.db

import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb
import io.reactivex.Completable

internal class DbMigratorMigrateDataClosure8(
    private val receiver: Any,
) : (DbClassReminderDialogSettings) -> Completable {
    override fun invoke(settings: DbClassReminderDialogSettings): Completable =
        (receiver as IPerfectGymDb).saveDbClassReminderSettings(settings)

}
