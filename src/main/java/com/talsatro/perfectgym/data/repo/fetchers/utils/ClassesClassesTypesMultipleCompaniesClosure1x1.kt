/*
 * Same delegate as ClassesClassesTypesClosure1x1: the Long argument goes to
 * db.loadDbClassesTypesMaxTimestamp unchanged, and its Single<Long> is returned.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single

internal class ClassesClassesTypesMultipleCompaniesClosure1x1(val db: INewPerfectGymDb) :
    (Long) -> Single<Long> by db::loadDbClassesTypesMaxTimestamp
