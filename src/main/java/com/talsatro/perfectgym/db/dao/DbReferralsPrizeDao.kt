/*
 * Declares reads of referral prizes as a stream and a latest timestamp, bulk inserts, and clearing
 * operations.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbReferralsPrize
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbReferralsPrizeDao {

    fun referralsPrizesS(): Observable<List<DbReferralsPrize>>

    fun loadMaxTimestamp(): Maybe<Long>

    fun insertAll(referralsPrizes: List<DbReferralsPrize>)

    fun clearDeleted()

    fun clear()
}
