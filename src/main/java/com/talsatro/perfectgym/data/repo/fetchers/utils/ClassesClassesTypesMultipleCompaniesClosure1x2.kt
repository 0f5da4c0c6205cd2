/*
 * Wraps api.getClassesTypes like ClassesClassesTypesClosure1x2, but keeps the api private;
 * arguments and result pass straight through.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesType
import io.reactivex.Single

internal class ClassesClassesTypesMultipleCompaniesClosure1x2(private val api: PerfectGymApi) :
    (String, Long, Long) -> Single<List<DbClassesType>> by api::getClassesTypes
