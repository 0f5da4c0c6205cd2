/*
 * Forwards a Long argument to db.loadDbClassesTypesMaxTimestamp and returns the Single<Long> it
 * yields.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

internal class ClassesClassesTypesClosure1x1(val db: INewPerfectGymDb) :
    (Long) -> Single<Long> by db::loadDbClassesTypesMaxTimestamp
