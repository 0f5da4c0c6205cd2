/*
 * Adapts saving URLs to a function type: a DbUrl list passed in is handed to saveDbUrls, and its
 * Completable is returned.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbUrl
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClubsUrlsClosure1x3(private val db: INewPerfectGymDb) : (List<DbUrl>) -> Completable {
    override fun invoke(items: List<DbUrl>): Completable {
        return db.saveDbUrls(items)
    }
}
