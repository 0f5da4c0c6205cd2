/*
 * Delegates to api.getClassesVisits; the middle Long may be null and reaches the api untouched, as
 * do the others.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesVisit
import io.reactivex.Single

internal class ClassesClassesVisitsClosure1x2(private val api: PerfectGymApi) :
    (String, Long?, Long) -> Single<List<DbClassesVisit>> by api::getClassesVisits
