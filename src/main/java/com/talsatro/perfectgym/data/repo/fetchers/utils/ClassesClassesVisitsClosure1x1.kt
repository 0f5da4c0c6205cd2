package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

/**
 * Yields the newest stored classes-visit timestamp; it is 0 when there is nothing to
 * compare.
 */
internal class ClassesClassesVisitsClosure1x1(val db: INewPerfectGymDb) :
    () -> Single<Long> by db::loadDbClassesVisitsMaxTimestamp
