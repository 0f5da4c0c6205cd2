/*
 * Calls api.getClassesTypesRatingSummaries with a String and a Long through delegation, returning
 * the summary list Single exactly as produced.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import io.reactivex.Single

internal class ClassesClassesTypesRatingSummariesClosure1x2(val api: PerfectGymApi) :
    (String, Long) -> Single<List<DbClassesTypesRatingSummary>> by api::getClassesTypesRatingSummaries
