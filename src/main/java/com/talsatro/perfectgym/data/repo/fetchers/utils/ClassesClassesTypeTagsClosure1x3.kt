/*
 * Each call hands the given type-tag list to db.saveDbClassesTypesTags and returns the Completable
 * that call produces.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesTypeTag
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesTypeTagsClosure1x3(val db: INewPerfectGymDb) :
    (List<DbClassesTypeTag>) -> Completable by db::saveDbClassesTypesTags
