/*
 * Adapts the database's equipment save to a function type, so a list of DbEquipment passed in
 * becomes the Completable returned by saveDbEquipment.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils

import com.talsatro.perfectgym.data.DbEquipment
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Completable

internal class ClubsEquipmentClosure1x3(private val db: INewPerfectGymDb) : (List<DbEquipment>) -> Completable {
    override fun invoke(items: List<DbEquipment>): Completable {
        return db.saveDbEquipment(items)
    }
}
