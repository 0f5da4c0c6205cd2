/*
 * Calls api.getClassesTypes with a String and two non-null Longs, returning the resulting Single
 * list unchanged.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesType
import io.reactivex.Single

internal class ClassesClassesTypesClosure1x2(val api: PerfectGymApi) :
    (String, Long, Long) -> Single<List<DbClassesType>> by api::getClassesTypes
