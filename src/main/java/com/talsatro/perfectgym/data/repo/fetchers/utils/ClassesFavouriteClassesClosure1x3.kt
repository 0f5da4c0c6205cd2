/*
 * Takes favourite class types and hands them to db.saveDbFavouriteClasses, returning the
 * Completable that call gives back.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbFavouriteClassType
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesFavouriteClassesClosure1x3(private val db: INewPerfectGymDb) :
    (List<DbFavouriteClassType>) -> Completable by db::saveDbFavouriteClasses
