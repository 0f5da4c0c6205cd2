/*
 * Delegates its function type to the bound reference api::getClassesTypeTags, so calls pass both
 * arguments through unchanged.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesTypeTag
import io.reactivex.Single

internal class ClassesClassesTypeTagsClosure1x2(private val api: PerfectGymApi) :
    (String, Long) -> Single<List<DbClassesTypeTag>> by api::getClassesTypeTags
