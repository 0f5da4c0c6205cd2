/*
 * Declares product storage operations, including a per-club observable list of available products
 * with their categories.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.AvailableProduct
import com.talsatro.perfectgym.data.DbProduct
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbProductDao {

    fun insertAll(products: List<DbProduct>)

    fun clear()

    fun loadMaxTimestamp(): Maybe<Long>

    fun clearDeleted()

    fun loadAvailableProductsWithCategories(clubId: Long): Observable<List<AvailableProduct>>
}
