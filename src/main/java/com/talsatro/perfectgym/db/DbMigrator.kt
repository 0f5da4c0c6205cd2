/*
 * Copies each stored entity type from one IPerfectGymDb to another. migrateData builds one
 * load-then-save Completable per entity and merges them, so all copies are subscribed together and
 * finish in no fixed order. Each copy turns its own failure into a logged completion, so one
 * broken entity never stops the others.
 */
package com.talsatro.perfectgym.db

import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb
import io.reactivex.Completable
import io.reactivex.Single
import app.quanovio.log
import com.talsatro.perfectgym.util.LogLevel

internal object DbMigrator {
    /**
     * Nothing runs until the result is subscribed. Every source ends in onErrorComplete, so an
     * error from any load or save never reaches the merge. Callers therefore see completion even
     * when every entity failed. A new entity needs one more migrate call here, with a load whose
     * type matches its save.
     */
    fun migrateData(oldDb: IPerfectGymDb, newDb: IPerfectGymDb): Completable =
        Completable.merge(
            listOf(
                migrate("DbAccount", oldDb::loadDbUserAccount, newDb::saveDbAccounts),
                migrate("DbAppInstallationIdentifier", oldDb::loadDbAppInstallationIdentifierToMigrate, newDb::saveDbAppInstallationIdentifier),
                migrate("DbClassReminder", oldDb::loadDbClassReminders, newDb::saveDbClassReminders),
                migrate("DbClassReminderDialogSettings", DbMigratorMigrateDataClosure7(oldDb), DbMigratorMigrateDataClosure8(newDb)),
                migrate("DbClub", DbMigratorMigrateDataClosure9(oldDb), newDb::saveDbClubs),
                migrate("DbCompany", oldDb::loadDbCompanies, newDb::saveDbCompanies),
                migrate("DbFavouritesSettings", oldDb::loadDbFavouritesSettings, newDb::saveDbFavouritesSettings),
                migrate("DbFeatureSetting", oldDb::loadDbFeatureSettings, newDb::saveDbFeatureSettings),
                migrate("DbPendingOrders", oldDb::loadDbPendingOrders, newDb::saveDbPendingOrders),
                migrate("DbPerfectScoreSettings", oldDb::loadDbPerfectScoreSettings, newDb::saveDbPerfectScoreSettings),
                migrate("DbRateAppPromptSettings", oldDb::loadRateAppPromptSettings, newDb::saveRateAppPromptSettings),
                migrate("DbRemoteAccount", oldDb::loadDbRemoteAccounts, newDb::saveDbRemoteAccounts)
            )
        )

    // Copies one entity from the old db to the new one; a failure is logged and skipped.
    private fun <T> migrate(entityName: String, dbLoad: () -> Single<T>, dbSave: (T) -> Completable): Completable =
        dbLoad()
            .flatMapCompletable { dbSave(it) }
            .doOnError { error -> log("pg $entityName migration error $error", LogLevel.ERROR, "db migration") }
            .onErrorComplete()
}
