/*
 * Invoking an instance calls api.getClassesTags with the same String and Long, through interface
 * delegation by reference.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassesTag
import io.reactivex.Single

internal class ClassesClassesTagsClosure1x2(private val api: PerfectGymApi) :
    (String, Long) -> Single<List<DbClassesTag>> by api::getClassesTags
