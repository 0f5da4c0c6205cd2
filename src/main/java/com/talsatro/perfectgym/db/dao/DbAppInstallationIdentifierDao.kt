/*
 * Declares the storage operations for the app installation identifier: a blocking insert, one-shot
 * Single reads and a Flowable that tracks the stored identifier.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbAppInstallationIdentifier
import io.reactivex.Flowable
import io.reactivex.Single

interface DbAppInstallationIdentifierDao {

    fun insert(appInstallationIdentifier: DbAppInstallationIdentifier)

    fun loadAppInstallationIdentifier(): Single<List<DbAppInstallationIdentifier>>

    fun loadAppInstallationIdentifierForMigration(): Single<DbAppInstallationIdentifier>

    fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>>
}
