/*
 * Saves classes tags: each invocation forwards the given list to db.saveDbClassesTags and yields
 * that call's Completable.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesTagsClosure1x3(private val db: INewPerfectGymDb) :
    (List<DbClassesTag>) -> Completable by db::saveDbClassesTags
