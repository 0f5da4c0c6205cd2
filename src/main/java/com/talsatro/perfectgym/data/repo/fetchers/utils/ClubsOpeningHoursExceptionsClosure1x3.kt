/*
 * Adapts saving opening-hours exceptions to a one-argument function type, so code that needs a
 * list-to-Completable function can take this instead of calling saveDbOpeningHoursExceptions.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbOpeningHoursException
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClubsOpeningHoursExceptionsClosure1x3(private val db: INewPerfectGymDb) : (List<DbOpeningHoursException>) -> Completable {
    override fun invoke(items: List<DbOpeningHoursException>): Completable {
        return db.saveDbOpeningHoursExceptions(items)
    }
}
