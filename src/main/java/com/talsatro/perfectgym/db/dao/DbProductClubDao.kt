/*
 * Declares the write, purge and newest-timestamp operations for product-club rows.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbProductClub
import io.reactivex.Maybe

interface DbProductClubDao {

    fun insertAll(productsClubs: List<DbProductClub>)

    fun clear()

    fun loadMaxTimestamp(): Maybe<Long>

    fun clearDeleted()
}
