/*
 * Forwards a classes-type list to db.saveDbClassesTypes, the same target as
 * ClassesClassesTypesClosure1x3, returning its Completable.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbClassesType
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClassesClassesTypesMultipleCompaniesClosure1x3(private val db: INewPerfectGymDb) :
    (List<DbClassesType>) -> Completable by db::saveDbClassesTypes
