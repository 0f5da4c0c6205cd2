/*
 * Persists rating summaries by forwarding each given list to db.saveDbClassesTypesRatingSummaries;
 * the returned Completable is that call's own.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesTypesRatingSummariesClosure1x3(val db: INewPerfectGymDb) :
    (List<DbClassesTypesRatingSummary>) -> Completable by db::saveDbClassesTypesRatingSummaries
