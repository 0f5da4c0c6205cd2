/*
 * Acts as a function whose calls Kotlin delegation forwards to api.getClassesRatings, with the
 * nullable middle argument passed through as given.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesRating
import io.reactivex.Single

internal class ClassesClassesRatingsClosure1x2(val api: PerfectGymApi) :
    (String, Long?, Long) -> Single<List<DbClassesRating>> by api::getClassesRatings
