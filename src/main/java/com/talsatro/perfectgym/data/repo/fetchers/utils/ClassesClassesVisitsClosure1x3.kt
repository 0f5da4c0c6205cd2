/*
 * Each invocation passes the visit list to db.saveDbClassesVisits and returns that Completable
 * without adding any work.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesVisitsClosure1x3(val db: INewPerfectGymDb) :
    (List<DbClassesVisit>) -> Completable by db::saveDbClassesVisits
