/*
 * Acts as a function that hands a ratings list straight to db.saveDbClassesRatings and returns its
 * Completable.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesRating
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesRatingsClosure1x3(val db: INewPerfectGymDb) :
    (List<DbClassesRating>) -> Completable by db::saveDbClassesRatings
