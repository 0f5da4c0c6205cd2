package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

/**
 * Newest stored rating-summary timestamp, taking no key; it is 0 when there is nothing
 * to compare.
 */
internal class ClassesClassesTypesRatingSummariesClosure1x1(val db: INewPerfectGymDb) :
    () -> Single<Long> by db::loadDbClassesTypesRatingSummariesMaxTimestamp
