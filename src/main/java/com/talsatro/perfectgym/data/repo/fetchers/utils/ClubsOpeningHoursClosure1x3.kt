/*
 * Adapts saving opening hours to a function type: invoking it with a DbOpeningHours list returns
 * the Completable produced by saveDbOpeningHours.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbOpeningHours
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClubsOpeningHoursClosure1x3(private val db: INewPerfectGymDb) : (List<DbOpeningHours>) -> Completable {
    override fun invoke(items: List<DbOpeningHours>): Completable {
        return db.saveDbOpeningHours(items)
    }
}
