/*
 * Declares club limit storage operations: a bulk insert, two clear operations, a Flowable of one
 * club's limits and a per-company maximum timestamp.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbClubLimit
import io.reactivex.Maybe
import io.reactivex.Flowable

interface DbClubLimitDao {

    fun insertAll(limits: List<DbClubLimit>)

    fun clearDeleted()

    fun clear()

    fun clubLimitS(clubId: Long): Flowable<List<DbClubLimit>>

    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
