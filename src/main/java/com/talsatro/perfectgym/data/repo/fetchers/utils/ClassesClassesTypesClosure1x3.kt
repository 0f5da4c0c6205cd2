/*
 * Invoking it stores a classes-type list through db.saveDbClassesTypes, completing or failing as
 * that Completable does.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesType
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesTypesClosure1x3(val db: INewPerfectGymDb) :
    (List<DbClassesType>) -> Completable by db::saveDbClassesTypes
