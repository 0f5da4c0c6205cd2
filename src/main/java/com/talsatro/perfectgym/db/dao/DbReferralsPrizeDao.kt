package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbReferralsPrize

/**
 * DAO for stored referral prizes, with a stream of the prizes and bulk insert.
 */
interface DbReferralsPrizeDao {

    fun referralsPrizesS(): qg.g_2

    fun loadMaxTimestamp(): qg.e_2

    fun insertAll(referralsPrizes: List<DbReferralsPrize>)

    fun clearDeleted()

    fun clear()
}
