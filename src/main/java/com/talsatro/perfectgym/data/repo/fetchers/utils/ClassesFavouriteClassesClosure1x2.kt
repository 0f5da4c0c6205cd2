/*
 * Fetches favourite class types by forwarding a String, nullable Long and Long to
 * api.getFavouriteClassesTypes via delegation.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbFavouriteClassType
import io.reactivex.Single

internal class ClassesFavouriteClassesClosure1x2(private val api: PerfectGymApi) :
    (String, Long?, Long) -> Single<List<DbFavouriteClassType>> by api::getFavouriteClassesTypes
